/*
 * Animation that draws a changeable text string with a BitmapFont at the animation's x and y.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class BitmapFontAnimation extends BaseAnimation {

	/**
	 * Reused buffer; setText replaces its whole content instead of allocating a new string for
	 * each change.
	 */
	private StringBuffer stringBuffer = new StringBuffer("11");
	private BitmapFont font;

	public BitmapFontAnimation(BitmapFont font) {
		this.font = font;
	}

	public void setText(String text) {
		stringBuffer.replace(0, stringBuffer.length(), text);
	}

	@Override
	public void setColor(Color color) {
		this.font.setColor(color);
	}

	@Override
	public void render(Batch spriteBatch) {
		font.draw(spriteBatch, stringBuffer, x, y);
	}

}
