/*
 * Holds an object, a target x/y and an optional chained AnimationFinish, with setters that return
 * this for chaining; its own haveFinish does nothing, so the chained callback is only stored here.
 */
package com.my.ui.core.tool;

public class AnimationFinishPos implements AnimationFinish {

	@Override
	public void haveFinish(int depth) {
	}

	private Object obj;
	private float x;
	private float y;
	private AnimationFinish animationFinish;

	public AnimationFinishPos(Object obj) {
		this.obj = obj;
	}

	public AnimationFinish getAnimationFinish() {
		return animationFinish;
	}

	public AnimationFinishPos setAnimationFinish(AnimationFinish animationFinish) {
		this.animationFinish = animationFinish;
		return this;
	}

	public Object getObj() {
		return obj;
	}

	public float getX() {
		return x;
	}

	public AnimationFinishPos setX(float x) {
		this.x = x;
		return this;
	}

	public float getY() {
		return y;
	}

	public AnimationFinishPos setY(float y) {
		this.y = y;
		return this;
	}
}
