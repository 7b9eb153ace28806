/*
 * Receives the name and object an action was configured with, so one listener can serve many
 * actions.
 */
package com.my.ui.core.tool.miniui;

/**
 * 动作执行到通知点时调用
 */
public interface XmlActionFinish {
	void actionFinish(String name, Object o);
}
