/*
 * Shows or hides UI. createAction passes the stored flag and the table it receives to
 * XmlActionsEx.uiShowAction, which sets visibility on both the running actor and that table.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * 控件显示
 * 
 * 
 */
public class XmlUiShow implements XmlAction {
	private boolean visible;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Action createAction(Table p, Object o, XmlActionFinish xf) {

		return XmlActionsEx.uiShowAction(p, visible, xf);
	}

}
