/*
 * Implementers do the click's work in click, which takes no arguments and returns nothing.
 */
package com.my.ui.core.tool;

/**
 * Called by BigClick once its bounce has finished.
 */
public interface OnlyClick {
	void click();
}
