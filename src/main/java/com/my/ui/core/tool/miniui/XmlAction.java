/*
 * Builds one scene2d Action and hands it the finish callback so that the action can report back.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * 由配置生成动作
 */
public interface XmlAction {
	Action createAction(Table p, Object o, XmlActionFinish xf);
}
