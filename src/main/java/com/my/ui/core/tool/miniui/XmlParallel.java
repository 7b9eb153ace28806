/*
 * A composite step whose children all run at once. createAction builds each child's action with
 * the same table, object and finish callback, and adds it to a new parallel action. That action
 * ends when its last child ends; with no children it ends on its first act.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class XmlParallel implements XmlAction {
	Array<XmlAction> childs = new Array<XmlAction>();

	public Array<XmlAction> getChilds() {
		return childs;
	}

	public Action createAction(Table p,Object o,XmlActionFinish xf) {
		ParallelAction sai = Actions.parallel();

		for (int i = 0; i < childs.size; i++) {
			sai.addAction(childs.get(i).createAction(p,o,xf));
		}
		return sai;
	}

}
