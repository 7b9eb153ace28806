/*
 * Counts down from 60 whole seconds. update adds up frame deltas, and once more than a second has
 * built up it subtracts one from sumTime and rewrites stringBuilder with the new value. The
 * listener gets timeWarn once, when the count drops below 10. It gets timeOver on every tick that
 * reaches zero, so it repeats about once a second after time runs out.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.utils.StringBuilder;

public class Watch {
    private int sumTime = 60;
    /**
     * Starting at 60 makes the first update tick at once: 60 plus any delta exceeds 1, so sumTime
     * becomes 59.
     */
    private float curentTime = 60;
    private boolean warn = false;

    private TimeOut timeOut;
    private StringBuilder stringBuilder = new StringBuilder();

    public Watch(TimeOut timeOut) {
        this.timeOut = timeOut;
        warn = false;
    }

    public void update(float delta)
    {
        curentTime += delta;
        if(curentTime > 1)
        {
            // Any time beyond one second is discarded rather than carried over. With a delta of
            // 0.5 the tick arrives every third update.
            curentTime = 0;
            sumTime--;

            stringBuilder.setLength(0);
            stringBuilder.append(sumTime);
            if(sumTime <= 0)
            {
                sumTime = 0;
                this.timeOut.timeOver();
                return;
            }
            if( !warn && sumTime < 10)
            {
                warn = true;
                this.timeOut.timeWarn();
            }
        }
    }
    
    public static interface TimeOut {
        void timeOver();
        void timeWarn();
    }
}
