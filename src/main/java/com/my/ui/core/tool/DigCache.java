/*
 * Steps a shown value toward a target score by a fixed step, at most once per 1/30 s of
 * accumulated delta, and returns the current shown value.
 */
package com.my.ui.core.tool;

public class DigCache {
	private int prevscore = 0;
	private int step = 1;
	private float sumTime = 0;

	public DigCache( int step) {
		this.step = step;
	}

	public int update(float delta, int score) {
		sumTime += delta;
		if (sumTime < 1.0f / 30) {
			return prevscore;
		}
		sumTime = 0;
		// 相等 无操作
		if (prevscore == score) {
			return score;
		}
		// 分数大于总分
		if (prevscore < score) {
			// 设置缓动 步数
			if (step <= 0) {
				step = 1;
			}
			// With step 5, going from 0 to 12 returns 5, 10, then 12, because the last step would
			// pass the target. Decreases jump at once.
			if (prevscore + step < score) {
				prevscore += step;
			} else {
				prevscore = score;
			}
		} else {
			prevscore = score;
		}
		return prevscore;
	}

	public int getPreScore() {
		return this.prevscore;
	}
	
	public void goBack() {
		this.prevscore = 0;
	}
	
}
