/*
 * Holds the settings for a fade step. createAction builds a new libGDX alpha action from the
 * stored alpha, duration and interpolation, and ignores the table, object and finish callback.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * 透明度设置
 * 
 */
public class XmlAlpha implements XmlAction {
	private float alpha;// 0 -1
	private float duration;
	private Interpolation interpolation = Interpolation.linear;

	/**
	 * Returns a fresh action on every call, so one XmlAlpha can drive several actors.
	 */
	public Action createAction(Table p, Object o, XmlActionFinish xf) {
		return Actions.alpha(alpha, duration, interpolation);
	}

	/**
	 * @param duration
	 */
	public void setDuration(float duration) {
		this.duration = duration;
	}

	/**
	 * @param alpha
	 */
	public void setA(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * @param interpolation
	 */
	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}
}
