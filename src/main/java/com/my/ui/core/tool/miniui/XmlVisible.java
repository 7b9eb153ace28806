/*
 * Action factory that ignores the container and the property value, and returns an action applying
 * the visibility preset through setVisible.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlVisible implements XmlAction {
	private boolean visible;

	@Override
	public Action createAction(Table container, Object propValue, XmlActionFinish actionFinishCallBack) {
		return XmlActionsEx.visibleAction(visible, actionFinishCallBack);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
