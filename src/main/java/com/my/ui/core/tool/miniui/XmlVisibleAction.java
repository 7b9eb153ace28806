/*
 * One-shot action that sets its actor's visibility and finishes at once.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public class XmlVisibleAction extends Action {
	private boolean visible;

	@Override
	public boolean act(float delta) {
		// The pool is detached while the actor changes, so the action can't be freed back to it
		// mid-call.
		final Pool pool = getPool();
		setPool(null);
		try {
			getActor().setVisible(visible);
		} finally {
			setPool(pool);
		}
		return true;
	}

	public void reset() {
		super.reset();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
