/*
 * A single callback, initUi, with no arguments. Implementers build their interface from a layout
 * that has already been read.
 */
package com.my.ui.core.tool;

/**
 * 布局文件读完后调用
 */
public interface LayoutInterface {
	void initUi();
}
