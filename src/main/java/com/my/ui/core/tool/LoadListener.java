/*
 * Single-method callback that is handed a LoadedResource through loadFinish.
 */
package com.my.ui.core.tool;

public interface LoadListener {
	void loadFinish(LoadedResource data);
}
