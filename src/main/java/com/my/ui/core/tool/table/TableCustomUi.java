/*
 * Implementers place their own cells inside the given rectangle of x, y, width and height.
 */
package com.my.ui.core.tool.table;

/**
 * A table that lays out its own cells at a position and size.
 */
public interface TableCustomUi {
	void uiLayout(float px, float py, float width, float height);
}
