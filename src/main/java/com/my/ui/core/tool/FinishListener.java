/*
 * Callback that SpriteStage.loadSprites invokes once a layout file has been read.
 */
package com.my.ui.core.tool;

public interface FinishListener {
	public abstract void onFinish();
}
