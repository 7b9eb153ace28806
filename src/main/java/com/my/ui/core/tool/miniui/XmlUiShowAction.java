/*
 * An instant action that sets the visible flag on the actor it is attached to and on the table
 * given through setTable, skipping whichever is null. It finishes in a single act.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

/**
 * 控件显示
 * 
 * 
 */
public class XmlUiShowAction extends Action {
	private boolean visible;
	private Actor table;

	@Override
	public boolean act(float delta) {
		// The pool is detached while visibility changes, so that if the action is removed from its
		// actor during act it is not freed back to the pool mid-call. The finally block restores
		// the pool even if an exception is thrown.
		Pool p = getPool();
		setPool(null);
		try {
			if (getActor() != null) {
				getActor().setVisible(visible);
			}
			if (table != null) {
				table.setVisible(visible);
			}
		} finally {
			setPool(p);
		}

		return true;
	}

	/**
	 * Only Action.reset runs, so visible and table survive pooling. uiShowAction sets both again
	 * each time it obtains an instance.
	 */
	@Override
	public void reset() {
		super.reset();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;

	}

	public void setTable(Actor a) {
		table = a;
	}
}
