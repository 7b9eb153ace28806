package com.my.ui.core.tool;

/**
 * callback when animation ends/refreshes
 *
 *
 */
public interface AnimationListener {
    /**
     * on reach end of animation
     */
    void onFinished();

    /**
     * on reaching the callback frame
     */
    void onThresholdReached();
}
