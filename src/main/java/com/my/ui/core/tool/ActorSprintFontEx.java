/*
 * Draws text as a row of sprites cut from one texture strip. The constructor slices the region
 * into equal cells, one per character of the given string, so the character at index j of that
 * string is drawn with cell j. setCacheFont turns a message into positioned sprite copies kept in
 * a list, draw renders that list, and updatePosition moves it. renderCenterNumber and
 * renderLeftNumber skip the list and draw digits straight from the cells, using the digit value as
 * the cell index.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class ActorSprintFontEx extends Actor {

	public enum FontShowType {
		LEFT// 左对齐
	}

	public int SPRITE_NUMER = 10;
	/**
	 * 要显示字符串
	 */
	private String showText;

	private ArrayList<Sprite> fontsCaches = new ArrayList<Sprite>();
	// 字符精灵
	protected Sprite[] fontsRegion;
	private int width;
	private char[] texts;

	public ActorSprintFontEx(TextureRegion region, int textureCellWidth,
			int textureCellHeight, String showFontText) {
		// The field initializer's value is overwritten, so the cell count always equals the length
		// of showFontText.
		SPRITE_NUMER = showFontText.length();
		this.fontsRegion = new Sprite[SPRITE_NUMER];
		int x = 0;
		for (int i = 0; i < SPRITE_NUMER; ++i) {
			// Cell i starts at x = i * textureCellWidth on row 0; with 20-pixel cells, cell 3
			// covers x 60 to 80.
			fontsRegion[i] = new Sprite(
					region, x, 0, 
					textureCellWidth, textureCellHeight);
			x += textureCellWidth;
		}
		this.width = textureCellWidth;
		// The character at index j here is drawn with sprite j; setCacheFont relies on this
		// pairing.
		this.texts = showFontText.toCharArray();
	}

	/**
	 * The setters only assign references, so the copy shares its sprite array and character array
	 * with o, and a tint or scale applied to one shows on both.
	 */
	public ActorSprintFontEx(ActorSprintFontEx o) {
		this.SPRITE_NUMER = o.SPRITE_NUMER;
		this.setFontsRegion(o.getFontsRegion());
		this.setW(o.getW());
		this.setTexts(o.getTexts());
	}

	public Sprite[] getFontsRegion() {
		return fontsRegion;
	}

	public void setFontsRegion(Sprite[] fontsRegion) {
		this.fontsRegion = fontsRegion;
	}

	public void setW(int width) {
		this.width = width;
	}

	protected FontShowType showType = FontShowType.LEFT;
	protected boolean showfont = true;

	public char[] getTexts() {
		return texts;
	}

	public void setTexts(char[] texts) {
		this.texts = texts;
	}

	public int getW() {
		return width;
	}

	public ActorSprintFontEx setShowType(FontShowType showType) {
		this.showType = showType;
		return this;
	}

	private TextureRegion getRegion(int i) {
		return fontsRegion[i];
	}

	/**
	 * Only the cell sprites are tinted and the Actor's own color is left as it was; sprites
	 * already copied into the cache keep the tint they had when they were copied.
	 */
	@Override
	public void setColor(Color c) {
		for (int i = 0; i < SPRITE_NUMER; ++i) {
			this.fontsRegion[i].setColor(c);
		}
	}

	public float renderCenterNumber(SpriteBatch batch, String num, float x,
			float y) {
		// The total width counts every character of num at the width of cell 0, including
		// non-digits that are not drawn. Starting at half that width left of x centres the row:
		// for "123" with 20-pixel cells, numW is 60, the first digit goes at x - 30, and the
		// return value is 30.
		float numW = num.length() * this.fontsRegion[0].getWidth();
		float xPos = 0 - numW / 2;
		for (int i = 0; i < num.length(); i++) {
			// Digits become cell indices 0 to 9, so at least ten cells are needed. Other
			// characters draw nothing and do not advance xPos.
			int n = num.charAt(i);
			if (n >= '0' && n <= '9') {
				n -= '0';
				// The step is the unscaled region width, so spacing does not follow updateScale.
				float w = this.fontsRegion[n].getRegionWidth();
				this.fontsRegion[n].setPosition(x + xPos, y);
				this.fontsRegion[n].draw(batch);
				xPos += w;
			}
		}
		return xPos;
	}

	protected float renderLeftNumber(SpriteBatch batch, String num, float x,
			float y) {
		// Drawing starts at x, so the return value is the total width that was drawn.
		float xPos = 0;
		for (int i = 0; i < num.length(); i++) {
			int n = num.charAt(i);
			if (n >= '0' && n <= '9') {
				n -= '0';
				float w = this.fontsRegion[n].getRegionWidth();
				this.fontsRegion[n].setPosition(x + xPos, y);
				this.fontsRegion[n].draw(batch);
				xPos += w;
			}
		}
		return xPos;
	}

	/**
	 * Each character is matched against texts by linear search, and the first match wins. A
	 * character with no match is dropped but still uses its slot, because the x position comes
	 * from the message index: "A?B" with 16-pixel cells at x 0 puts A at 0 and B at 32.
	 */
	public void setCacheFont(String msg, float x, float y) {
		if (null != this.showText && this.showText.equals(msg)) {
			return;
		}
		this.fontsCaches.clear();
		char[] cs = msg.toCharArray();
		Sprite tr;
		for (int i = 0; i < cs.length; i++) {
			for (int j = 0; j < texts.length; j++) {
				if (cs[i] != texts[j]) {
					continue;
				}
				// A copy is made so each cached glyph keeps its own position while the shared
				// cells stay unmoved.
				tr = new Sprite(this.fontsRegion[j]);
				tr.setPosition(i * width + x, y);
				this.fontsCaches.add(tr);
				break;
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// LEFT is the only type and the default, so the cache is always drawn. parentAlpha is not
		// applied.
		if (showType == FontShowType.LEFT) {
			for (int i = 0; i < this.fontsCaches.size(); i++) {
				fontsCaches.get(i).draw(batch);
			}
		}
	}

	@Override
	public float getWidth() {
		return super.getWidth();
	}

	@Override
	public float getHeight() {
		return super.getHeight();
	}

	public void updateScale(float scaleX, float scaleY) {
		for (int i = 0; i < this.fontsRegion.length; ++i) {
			this.fontsRegion[i].setScale(scaleX, scaleY);
		}
	}

	/**
	 * Positions are rebuilt from list indices, so gaps left by unmatched characters close up: in
	 * the "A?B" example, B moves from 32 to 16.
	 */
	public void updatePosition(float x, float y) {
		for (int i = 0; i < this.fontsCaches.size(); i++) {
			fontsCaches.get(i).setPosition(i * width + x, y);
		}
	}
}
