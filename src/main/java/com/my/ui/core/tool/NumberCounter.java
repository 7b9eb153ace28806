/*
 * Holds an int and keeps a reusable text buffer of prefix, optional leading zero and value,
 * rebuilt on every change; animateTo moves the value toward a target a little on each call.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StringBuilder;

public class NumberCounter {
	public interface ChangeListener {
		void onChanged();
	}
	
	private StringBuilder textBuffer;
	private boolean enabled = true;
	private int value = 0;
	private int step = 1;	
	private boolean padZero = false;
	private String prefix;
	float elapsed = 0;
	private ChangeListener listener;
	
	public NumberCounter(String prefix) {
		this.textBuffer = new StringBuilder();
		this.prefix = prefix;
		rebuild();
	}
	
	public StringBuilder getTextBuffer() {
		return textBuffer;
	}
	
	public void setValue(int value) {
		this.value = value;
		rebuild();
	}
	
	public void animateTo(int target) {
		elapsed += Gdx.graphics.getDeltaTime();
		if (value == target)
			return;
		
		if (value < target) {
			// Climbs an eighth of the gap per call, at least 1: from 0 toward 100 it goes 12, 23,
			// 32 and snaps to the target once a step would reach it. A lower target is taken at
			// once.
			step = (target - value) / 8;
			if (step <= 0) step = 1;
			if (value + step < target) {
				value += step;
				if (listener != null && elapsed > 0.1f) {
					elapsed = 0;
					listener.onChanged();
				}
			} else {
				value = target;
			}
		} else {
			value = target;
		}
		rebuild();
	}
	
	private void rebuild() {
		textBuffer.setLength(0);
		textBuffer.append(prefix);
		if (padZero && value < 10) {
			textBuffer.append("0");
		}
		textBuffer.append(value);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getValue() {
		return this.value;
	}

	public void enablePadding() {
		padZero = true;
	}
}
