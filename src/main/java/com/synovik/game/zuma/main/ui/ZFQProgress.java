/*
 * Draws a progress bar whose background sprite widens by a fixed step each time more than one
 * second of update time builds up, with the foreground sprite centred over it. setPosition must
 * run before update, because update uses the per-unit width and texture span it computes.
 */
package com.synovik.game.zuma.main.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 进度条
 */
public class ZFQProgress {

	private float sumProgress = 100;// 总的进度
	private float curProgress = 0; // 当前进度
	private float unit;// 每个进度单位所占宽度

	private int step = 6;// 每次进度增加的长度

	private float time = 1.0f;

	private float sumTime = 0;

	private float cell = 0;

	private Sprite backgroundSprite;
	private Sprite foregroundSprite;

	private float progressWidth;
	private float progressHeight;

	private ProgressListen listen;

	public ZFQProgress(Sprite backgroundSprite, Sprite foregroundSprite) {

		this.backgroundSprite = new Sprite(backgroundSprite);// 背景
		this.foregroundSprite = new Sprite(foregroundSprite);
	}

	public void setPosition(float x, float y) {
		// 设置背景位置
		this.backgroundSprite.setPosition(x, y);
		

		// 设置前景位置
		float fx = (this.backgroundSprite.getWidth() - this.foregroundSprite
				.getWidth()) / 2;
		float fy = (this.backgroundSprite.getHeight() - this.foregroundSprite
				.getHeight()) / 2;
		float mx = x + fx;
		float my = y + fy;

		this.foregroundSprite.setPosition(mx, my);

		this.progressWidth = this.backgroundSprite.getWidth();
		this.progressHeight = this.backgroundSprite.getHeight();

		// Width per progress unit: a 200-pixel background gives 2, so progress 6 shows 12 pixels.
		this.unit = (this.backgroundSprite.getWidth()) / sumProgress;

		// Texture span per unit, so raising U2 crops the image to the new width instead of
		// squeezing it.
		this.cell = (this.backgroundSprite.getU2() - this.backgroundSprite
				.getU())
				/ sumProgress;
	}

	public void update(float delta) {
		this.sumTime += delta;
		// Resetting to zero drops leftover time, so each call adds at most one step.
		if (this.sumTime > time) {
			this.sumTime = 0;
			this.curProgress += step;
			// Seventeen steps of 6 reach 102, which is clamped to 100.
			if (this.curProgress >= sumProgress) {
				this.curProgress = sumProgress;
			}

			this.backgroundSprite.setU2(this.backgroundSprite.getU()
					+ this.cell * this.curProgress);
			this.backgroundSprite.setSize(this.unit * this.curProgress,
					this.progressHeight);
		}
	}

	public void render(SpriteBatch batch) {
		this.backgroundSprite.draw(batch);
		this.foregroundSprite.draw(batch);
		
	}

	public interface ProgressListen {
		public void progressFinish();
	}
}
