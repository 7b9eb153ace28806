/*
 * Repeats the sequence that XmlSequence builds. times is passed to Actions.repeat, and its default
 * of -1 equals RepeatAction.FOREVER, so without setTimes the sequence never stops.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlRepeat extends XmlSequence {
	private int times = -1;

	public void setTimes(int t) {
		times = t;
	}

	public Action createAction(Table p,Object o,XmlActionFinish xf) {
		Action action = super.createAction(p,o,xf);
		RepeatAction gs = Actions.repeat(times, action);
		return gs;
	}

}
