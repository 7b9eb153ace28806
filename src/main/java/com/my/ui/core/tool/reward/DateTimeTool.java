/*
 * Counts whole days between two dates, truncated toward zero: 36 hours gives 1.
 */
package com.my.ui.core.tool.reward;

import java.util.Date;

public class DateTimeTool {
	public static int getDayDiff(Date lastTime, Date curTime) {
		int dia = 24 * 60 * 60 * 1000;
		int diff = (int) ((curTime.getTime() - lastTime.getTime()) / dia);
		return diff;
	}
}
