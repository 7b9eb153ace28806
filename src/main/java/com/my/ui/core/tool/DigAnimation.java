/*
 * Counts a displayed score up toward a target over successive update calls and keeps the result,
 * after a fixed prefix, in a reusable StringBuilder for drawing. An optional DigUpdate callback
 * fires while the count rises.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;

public class DigAnimation {
	public interface DigUpdate {
		public void updateDig();
	}

	private DigUpdate digUpdate;
	private String prevString;
	private int prevscore = 0;
	private int step = 1;
	private  com.badlogic.gdx.utils.StringBuilder stringBuffer = new  com.badlogic.gdx.utils.StringBuilder();
	private boolean animation = true;
	private boolean zero = false;
	float ding = 0;

	public DigAnimation(String prevstring) {
		prevString = prevstring;
		chacheString();
	}

	public com.badlogic.gdx.utils.StringBuilder getScoreBuffer() {
		return stringBuffer;
	}

	public void driectUpdate(int score) {
		this.prevscore = score;
		chacheString();
	}

	public void update(int score) {

		ding += Gdx.graphics.getDeltaTime();

		// 相等 无操作
		if (prevscore == score) {
			return;
		}
		// 分数大于总分
		if (prevscore < score) {
			// 设置缓动 步数
			step = (score - prevscore) / 8;
			if (step <= 0) {
				step = 1;
			}

			if (prevscore + step < score) {
				prevscore += step;
				if (digUpdate != null) {
					// ding accumulates frame time, so the callback fires at most once per 0.1 s of
					// updates.
					if (ding > 0.1f) {
						ding = 0;
						digUpdate.updateDig();
					}
				}
			} else {
				prevscore = score;
			}
		} else {
			// Decreases jump straight to the new score.
			prevscore = score;
		}
		chacheString();
	}

	private void chacheString() {
		stringBuffer.setLength(0);
		stringBuffer.append(prevString);
		// zeroFill pads single digits, so 7 shows as 07.
		if (zero && prevscore < 10) {
			stringBuffer.append("0");
		}
		stringBuffer.append(prevscore);
	}

	public void setAnimation(boolean isAnimation) {
		this.animation = isAnimation;
	}

	public int getPreScore() {
		return prevscore;
	}

	public void setDigUpdate(DigUpdate update) {
		this.digUpdate = update;
	}

	public void zeroFill() {
		zero = true;
	}
}
