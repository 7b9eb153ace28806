/*
 * Listeners receive the id passed to haveFinish, so one listener can tell several animations
 * apart.
 */
package com.my.ui.core.tool;

/**
 * 动画播放完成通知
 */
public interface AnimationFinish {
	void haveFinish(int id);
}
