/*
 * The list reports a back press, a chosen level number and a down press through three separate
 * methods.
 */
package com.my.ui.core.tool;

/**
 * 翻页列表的点击通知
 */
public interface PageListen {
	void clickBack();

	void clickItem(int level);

	void clickDown();
}
