/*
 * A step that sends a notification under a stored name. createAction passes that name, the shared
 * object and the finish callback unchanged to XmlActionsEx.notAction.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * 接收消息，执行下一个动作
 * 
 * 
 */
public class XmlEvent implements XmlAction {
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Action createAction(Table p, Object o, XmlActionFinish xf) {
		return XmlActionsEx.notAction(name, o, xf);
	}

}
