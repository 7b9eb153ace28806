/*
 * A floating score label that a tween drifts 60 units upward while fading its alpha to 0.2 over
 * 1.6 seconds. The accessor writes the tweened x, y and alpha back through setXYT, and render
 * draws with them.
 */
package com.synovik.game.zuma.main.score;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ZFQScore {
	
	private BitmapFont font;
	
	private String str;
	
	private Tween meTween;
	
	private float x;
	
	private float y;
	
	private float transparent;
	
	public ZFQScore(BitmapFont font, String str, float x, float y, TweenManager manager){
		this.str = str;
		this.font = font;
		// The label moves and finishes only while the given manager is updated each frame.
		meTween = Tween.to(this, ZFQScoreAccessor.POSITION_XYZ, 1.6f).target(x, y + 60, 0.2f).ease(Linear.INOUT).setUserData(this).start(manager);
		this.y = y;
		this.x = x;
		this.transparent = 1;
	}

	public boolean isFinish() {
		return meTween.isFinished();
	}

	public void render(SpriteBatch batch) {
		// Alpha comes from the tween, so the label fades as it rises.
		font.setColor(1, 1, 1, transparent);
		font.draw(batch, str, x, y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setXY(float[] values) {
		this.x = values[0];
		this.y = values[1];
	}

	public void dispose() {
		font.dispose();
	}

	public float getTran() {
		return transparent;
	}

	public void setXYT(float[] values) {
		this.y = values[1];
		this.x = values[0];
		this.transparent = values[2];
	}
}
