/*
 * Tracks an integer progress between 0 and a total, raised by addStep and optionally drained over
 * time by update. setSumProgress fills progress to the total, setAutoSub makes each elapsed gap
 * subtract step, and every addStep restarts that gap timer. A warn threshold can notify a
 * ProgressListen when progress climbs past it.
 */
package com.my.ui.core.tool.ui;

import com.my.ui.core.tool.ProgressListen;

public class MiniProgressEx {

    private ProgressListen listen;
    /**
     * 当前进度
     */
    private int curProgress = 0;
    /**
     * 总进度
     */
    private int sumProgress = 0;
    /**
     * 进度步骤
     */
    private int step = 1;
    /**
     * 警戒线
     */
    private float warn = -1;
    /**
     * 警戒值备份
     */
    private float warnBak = -1;

    private float time = 1;

    private boolean autoSub = false;

    private float sumTime = 0;

    float elapsed = 0;

    public void setGapUpdateTime(float time) {
        this.time = time;
    }

    public void setListen(ProgressListen listen) {
        this.listen = listen;
    }

    public void setWarnTime(float warn) {
        this.warn = warn;
        this.warnBak = this.warn;
    }

    /**
     * 设置总进度
     *
     * @param sumProgress
     */
    public void setSumProgress(int sumProgress) {
        this.sumProgress = sumProgress;
        this.curProgress = this.sumProgress;
    }

    /**
     * 手动设置进度(单进度)
     *
     * @param curProgress
     */
    public void setLastProgress(int curProgress) {
        // Once auto-drain is on, manual sets are ignored; setLastProgressDirect still applies.
        if (autoSub) return;
        this.curProgress = curProgress;
    }

    /**
     * 设置当前进度(设置进度最后界面)
     */
    public void setLastProgressDirect(int curProgress) {
        this.curProgress = curProgress;
    }

    /**
     * 初始化进度
     */
    public void setInitClean() {
        this.curProgress = 0;
    }

    /**
     * 递进 进度
     */
    public void addStep() {
        sumTime = 0;
        curProgress++;
        if (curProgress > sumProgress) {
            curProgress = sumProgress;
        }
        warnUpdate();
    }

    private void warnUpdate() {
        // Needs a positive backup, a negative warn and progress past the backup; warn is restored
        // only when a listener exists.
        if (warnBak > 0 && warn < 0 && curProgress > warnBak) {
            if (null != listen) {
                listen.progressNotWarn();
                warn = warnBak;
            }
        }
    }

    /**
     * 递进 进度
     *
     * @param step
     */
    public void addStep(int step) {
        sumTime = 0;
        curProgress += step;
        if (curProgress > sumProgress) {
            curProgress = sumProgress;
        }
        warnUpdate();
    }

    public void subStep() {
        curProgress--;
    }

    /**
     * 更新进度
     */
    public void update(float delta) {
        // Example: time 1, step 1, delta 0.4 per frame: sumTime goes 0.4, 0.8, 1.2, and on the
        // third frame progress drops by 1 and the timer restarts at 0.
        sumTime += delta;
        if (sumTime > time) {
            sumTime = 0;
            if (autoSub) {
                curProgress -= step;
            }
            // Clamps to [0, sumProgress] only on ticks; addStep clamps only the top and subStep
            // not at all.
            if (curProgress >= sumProgress) {
                curProgress = sumProgress;
            }
            if (curProgress <= 0) {
                curProgress = 0;
            }
        }
    }

    public void resetProgress(int progress) {
        setSumProgress(progress);
        curProgress = progress;
        sumProgress = progress;
    }

    public void setAutoSub() {
        autoSub = true;
    }

    public int getCurrentProgress() {
        return curProgress;
    }


    public float getFinishProgress() {
        // Float division, so with sumProgress 0 this is NaN when progress is also 0 and an
        // infinity otherwise.
        return (float) curProgress / sumProgress;
    }

}
