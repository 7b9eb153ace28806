/*
 * Pool of BaseAnimation objects whose new instances come from the supplied factory, which Pool
 * calls whenever obtain finds no free object.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.utils.Pool;

/**
 * 缓冲池
 *
 */
public class AnimationPool extends Pool<BaseAnimation> {
	
	public interface NewAnimation {
		public BaseAnimation newOneAnimation();
	}

	private NewAnimation newTool;
	
	public AnimationPool(NewAnimation newTool) {
		this.newTool = newTool;
	}

	@Override
	protected BaseAnimation newObject() {
		return this.newTool.newOneAnimation();
	}
}
