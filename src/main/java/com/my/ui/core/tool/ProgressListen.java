/*
 * Three argument-free callbacks tell a listener only that the bar entered or left its warning zone
 * or was emptied.
 */
package com.my.ui.core.tool;

/**
 * 进度条警戒、解除警戒和清空的通知
 */
public interface ProgressListen {
	void progressWarn();

	void progressNotWarn();

	void progressClear();
}
