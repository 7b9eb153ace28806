/*
 * Waits a fixed number of seconds. createAction returns a new libGDX delay each time and ignores
 * its arguments.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlDelay implements XmlAction {

	private float duration;

	/**
	 * If this is never set, the duration is 0 and the delay ends on its first act.
	 */
	public void setDuration(float duration) {
		this.duration = duration;
	}

	public Action createAction(Table p,Object o,XmlActionFinish xf) {
		return Actions.delay(duration);
	}

}
