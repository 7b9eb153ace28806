/*
 * Template for SimpleScaleAnimation read from XML. It holds the source animation and scale and
 * hands out pooled instances. createAnimation takes from POOl, which builds a new instance through
 * create only when it has no idle one. Each instance keeps a reference to the pool so
 * AnimationManagerEx can free it back. dispose drops the pool's idle objects.
 */
package com.my.ui.core.tool.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleScaleAnimation;

public class XmlScaleAnimation extends XmlAnimation<SimpleScaleAnimation> {
    public  float scale = 1;
    public  Animation animation;

    public Pool<SimpleScaleAnimation> POOl = new Pool<SimpleScaleAnimation>() {

        @Override
        protected SimpleScaleAnimation newObject() {
            if(Settings.DEBUG_ANIMATION_MEMEORY){
                System.err.println("XmlScaleAnimation " + name + " newObject");
            }
            return create();
        }

    };

    @Override
    public SimpleScaleAnimation createAnimation() {
        return  POOl.obtain();
    }

    @Override
    protected SimpleScaleAnimation create() {
        // Scale and sound are applied only when an object is first built. Reused objects keep
        // whatever state the pool returns them with.
        SimpleScaleAnimation scsAnimation = new SimpleScaleAnimation(animation);
        scsAnimation.setScale(scale);
        scsAnimation.setSound(soundid);
        scsAnimation.pool = POOl;
        return scsAnimation;
    }


    @Override
    public void dispose() {
        POOl.clear();
    }

    @Override
    public void reset() {

    }

}
