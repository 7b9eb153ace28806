/*
 * Keeps per-level score, best-score and star arrays in Settings under keys built from a base name
 * plus a user string, and derives totals and the last open level from them. initData must run
 * before the other methods, since it suffixes the keys and registers each array with the level
 * count; calling it again appends the user a second time.
 */
package com.my.ui.core.tool;

public class GameData {

	private static String BEST = "best";
	private static String SCORE = "score";
	private static String STAR = "star";

	public static void initData(String user, int level) {
		BEST = BEST + user;
		SCORE = SCORE + user;
		STAR = STAR + user;
		Settings.inst().registerMode(BEST, level);
		Settings.inst().registerMode(SCORE, level);
		Settings.inst().registerMode(STAR, level);
	}

	public static void setScore(int level, int value) {
		Settings.inst().updateLevelData(SCORE, level, value);
	}

	public static int updateBest(int level, int score) {

		return Settings.inst().updateLevelData(BEST, level, score, true);
	}

	public static final int[] getScore() {
		return Settings.inst().getLevelData(SCORE);
	}

	public static int getLastOpenId() {

		int lastOpen = 0;
		// Returns the index of the last level in the leading run of positive scores, so [5, 3, 0,
		// 7] gives 1; the result is 0 both when only level 0 is scored and when none is.
		int score[] = Settings.inst().getLevelData(SCORE);
		for (int i = 0; i < score.length; i++) {
			if (score[i] > 0)
				lastOpen = i;
			else
				break;
		}
		return lastOpen;
	}

	public static int setStar(int level, int value) {
		return Settings.inst().updateLevelData(STAR, level, value, true);

	}

	public static final int[] getStars() {
		return Settings.inst().getLevelData(STAR);
	}

	public static int getSumBestScore() {
		int sum = 0;
		// The sum stops at the first level without a positive value, so later entries are never
		// counted; getSumStar works the same way.
		int score[] = Settings.inst().getLevelData(BEST);
		for (int i = 0; i < score.length; i++) {
			if (score[i] > 0)
				sum += score[i];
			else
				break;
		}
		return sum;
	}

	public static int getSumStar() {
		int sum = 0;
		int score[] = Settings.inst().getLevelData(STAR);
		for (int i = 0; i < score.length; i++) {
			if (score[i] > 0)
				sum += score[i];
			else
				break;
		}
		return sum;
	}

	public static int getStar(int level, int defaultValue) {
		int levelData[] = Settings.inst().getLevelData(STAR);
		// A level past the end of the stored array yields the default instead of an exception.
		if (levelData.length <= level)
			return defaultValue;
		else
			return levelData[level];

	}

	public static int getLevelStar(int level) {
		// Unlike getStar, this has no bounds check, so a level outside the array throws.
		return Settings.inst().getLevelData(STAR)[level];
	}

	public static int getBest(int level, int defaultValue) {
		int[] levelData = Settings.inst().getLevelData(BEST);
		if (levelData.length <= level)
			return defaultValue;
		else
			return levelData[level];
	}

	public static int getGold() {
		return Settings.inst().getSumGold();
	}
}
