/*
 * Receives clicks on a button and selection of an item by index.
 */
package com.my.ui.core.tool;

public interface ItemListener {
	void onButtonClick();
	
	void onItemSelected(int index);
}
