/*
 * A template for animations of type T that subclasses build from the public settings. soundid
 * starts at -1, and the other settings start at zero or false.
 */
package com.my.ui.core.tool.animation;

import com.my.ui.core.tool.BaseAnimation;

/**
 * 配置中读出的动画模板
 */
public abstract class XmlAnimation<T extends BaseAnimation> {
	public String name;
	public int soundid = -1;
	public boolean loop;
	public int msgId;
	public float msgDelay;
	public float delay;

	public abstract T createAnimation();

	public abstract void dispose();

	protected abstract T create();

	public abstract void reset();
}
