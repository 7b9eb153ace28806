/*
 * The layout passes the clicked UiSprite itself, so a listener can tell buttons apart by getName.
 */
package com.my.ui.core.tool;

/**
 * 布局中按钮被点击时通知
 */
public interface UiSpriteListen {
	void clickedJsonSprite(UiSprite sprite);
}
