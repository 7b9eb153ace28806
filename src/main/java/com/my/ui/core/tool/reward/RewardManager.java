/*
 * Tracks a weekly daily-reward cycle in a saved settings record. Slot 0 holds the week of the
 * year, and the later slots hold the weekdays already claimed, in claim order.
 */
package com.my.ui.core.tool.reward;

import com.my.ui.core.tool.Settings;

import java.util.Calendar;

public class RewardManager {
	private static final String MODE = "reward_config_v1";
	private static final int C_WEEK = 0;
	private static RewardManager instance;

	private RewardManager() {
		this.init();
	}

	public static RewardManager inst() {
		if (instance == null) {
			instance = new RewardManager();
		}
		return instance;
	}

	private void init() {
		Settings.inst().registerMode(MODE, 8);
		int[] datas = Settings.inst().getLevelData(MODE);
		Calendar cal = Calendar.getInstance();
		int curWeek = cal.get(Calendar.WEEK_OF_YEAR);
		// Any change of week number clears every claimed slot.
		if (datas[C_WEEK] != curWeek) {
			datas[C_WEEK] = curWeek;
			for (int i = 1; i < datas.length; i++) {
				datas[i] = 0;
			}
			Settings.inst().SaveMode(MODE);
		}
	}

	public int[] getData() {
		return Settings.inst().getLevelData(MODE);
	}

	public boolean shouldShow() {
		int[] datas = Settings.inst().getLevelData(MODE);
		Calendar cal = Calendar.getInstance();
		int todayIdx = cal.get(Calendar.DAY_OF_WEEK);
		for (int i = 1; i < datas.length; i++) {
			int v = datas[i];
			if (v == todayIdx) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns today's zero-based position in the claim order. If today is new, it is recorded in
	 * the first empty slot and saved. Returns 0 when no slot is free. DAY_OF_WEEK runs from 1 to
	 * 7, so 0 marks an empty slot.
	 */
	public int rewardLastDay() {
		int[] datas = Settings.inst().getLevelData(MODE);
		Calendar cal = Calendar.getInstance();
		int todayIdx = cal.get(Calendar.DAY_OF_WEEK);
		for (int i = 1; i < datas.length; i++) {
			int v = datas[i];
			if (v == todayIdx) {
				return i - 1;
			} else if (v == 0) {
				datas[i] = todayIdx;
				Settings.inst().SaveMode(MODE);
				return i - 1;
			}
		}
		return 0;
	}
}
