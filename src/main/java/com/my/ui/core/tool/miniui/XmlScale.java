package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlScale implements XmlAction {
	/**
	 * Absolute scale targets; an unset axis is 0, shrinking the actor to nothing.
	 */
	private float x, y, duration;
	private Interpolation interpolation = Interpolation.linear;

	/**
	 * Linear by default; a zero duration applies the scale at once.
	 */
	public Action createAction(Table p,Object o,XmlActionFinish xf) {
		return Actions.scaleTo(x, y, duration, interpolation);
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(float duration) {
		this.duration = duration;
	}

	/**
	 * @param x
	 *            the x to set
	 */
	public void setX(float x) {
		this.x = x;
	}

	/**
	 * @param y
	 *            the y to set
	 */
	public void setY(float y) {
		this.y = y;
	}

	/**
	 * @param interpolation
	 *            the interpolation to set
	 */
	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

}
