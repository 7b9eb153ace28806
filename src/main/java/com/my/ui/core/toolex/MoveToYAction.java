/*
 * Tweens only an actor's y toward endY, recording the start height in begin and keeping whatever x
 * the actor has on each frame.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * 垂直移动
 */
public class MoveToYAction extends TemporalAction {
	private float startY, endY;

	protected void begin() {
		startY = actor.getY();
	}

	protected void update(float percent) {
		// Linear blend by percent, e.g. startY 100, endY 300 and percent 0.25 give 150.
		actor.setPosition(actor.getX(), startY + (endY - startY) * percent);
	}

	/**
	 * 重置目标值
	 * @param y
	 */
	public void setPosition(float y) {
		// Same as setY: only the target changes, so a call during a run redirects from the
		// original start.
		this.endY = y;
	}

	public float getY() {
		return endY;
	}

	public void setY(float y) {
		this.endY = y;
	}
}
