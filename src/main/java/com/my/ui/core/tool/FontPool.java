/*
 * Pools BaseAnimation objects, asking the supplied NewAnimation factory for a new one whenever the
 * pool is empty.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.utils.Pool;

public class FontPool extends Pool<BaseAnimation> {

	private NewAnimation newTool;

	public FontPool(NewAnimation newTool) {
		super();
		this.newTool = newTool;
	}

	@Override
	protected BaseAnimation newObject() {

		return newTool.newOneAnimation();
	}

	public interface NewAnimation {
		BaseAnimation newOneAnimation();
	}
}
