/*
 * Moves the target to a fixed position over a set time, using the chosen interpolation.
 * createAction builds a new moveTo on each call and ignores its arguments.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlMoveTo implements XmlAction {
	/**
	 * dx and dy are the absolute target position handed to moveTo, not offsets. time is the
	 * duration in seconds.
	 */
	private float dx, dy, time;
	private Interpolation inter = Interpolation.linear;

	public Action createAction(Table p,Object o,XmlActionFinish xf) {
		return Actions.moveTo(dx, dy, time, inter);
	}

	public void setDx(float dx) {
		this.dx = dx;
	}

	public void setDy(float dy) {
		this.dy = dy;
	}

	public void setTime(float time) {
		this.time = time;
	}

	public void setInterpolation(Interpolation inter) {
		this.inter = inter;
	}

}
