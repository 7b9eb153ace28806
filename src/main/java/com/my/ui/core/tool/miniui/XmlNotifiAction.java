/*
 * A scene2d action that calls its callback with the stored name and object the first time it acts,
 * then completes.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 执行到时发出通知
 */
public class XmlNotifiAction extends Action {
	private XmlActionFinish finish;
	private String name;
	private Object object;

	public void setFinish(XmlActionFinish finish) {
		this.finish = finish;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	@Override
	public boolean act(float delta) {
		if (finish != null)
			finish.actionFinish(name, object);
		// Returning true ends the action after one act call. In a sequence it fires once and lets
		// the next action start, and with no callback set it simply completes.
		return true;
	}
}
