/*
 * A composite step that adds its children's actions, in list order, into one new sequence. Every
 * child receives the same table, object and finish callback. When actor is set, setActor binds the
 * sequence and its children to that actor. XmlRepeat reuses this method through super.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * 
 * 功能:执行动画序列
 * 
 * 
 */
public class XmlSequence implements XmlAction {
	public Actor actor;
	Array<XmlAction> childs = new Array<XmlAction>();

	public Array<XmlAction> getChilds() {
		return childs;
	}

	public Action createAction(Table p, Object o, XmlActionFinish xf) {
		SequenceAction sai = Actions.sequence();

		for (int i = 0; i < childs.size; i++) {
			sai.addAction(childs.get(i).createAction(p, o, xf));
		}
		if (actor != null) {
			sai.setActor(actor);
		}

		return sai;
	}

}
