/*
 * Draws an integer as a row or column of digit sprites, where glyph i in fontsRegion draws digit
 * i, with an optional prefix sprite beside, above or below it. setNumber, appendNumber and update
 * set a target number and hand it to a DigAnimation. render reads that animation's score buffer
 * and picks a layout from showType. It then passes the buffer to one of the render*Number helpers,
 * which place and draw one glyph per digit character and skip any other character. Color, alpha
 * and scale set on the font are passed on to the glyph sprites and to the prefix.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;

public class SpriteFont extends BaseAnimation {
	public static final int SPRITE_NUMER = 11;// 支持几个数字

	protected Sprite fontsRegion[] = new Sprite[SPRITE_NUMER];
	private int number = 0;
	private float width = 0;
	private boolean bound = false;
	protected SpriteFontShowType showType = SpriteFontShowType.LEFT;
	protected Sprite prefixSprite = null;
	protected boolean prefix = false;
	protected DigAnimation digAnimation = new DigAnimation("");
	protected boolean showfont = true;

	/*** cuts the glyphs side by side from one region, each optionally shifted and widened */
	public SpriteFont(TextureRegion region, int width, int height, int x, int[] offsetX, int[] offsetWidth) {
		// left advances by the nominal width only, so offsetX and offsetWidth shift or widen one
		// glyph without moving the next. For example, with width 10 and x 5, glyph 3 starts at 35
		// plus offsetX[3]. A null or short offset array gives 0 for the missing entries.
		int left = 0;
		for (int i = 0; i < SPRITE_NUMER; i++) {
			int dx = offsetX != null && offsetX.length > i ? offsetX[i] : 0;
			int dw = offsetWidth != null && offsetWidth.length > i ? offsetWidth[i] : 0;
			fontsRegion[i] = new Sprite(region, left + x + dx, 0, width + dw, height);
			left += width;
		}
	}

	/**
	 * Copies the sprite references in order, so the list must hold at most SPRITE_NUMER entries.
	 * Slots past the list's size stay null.
	 */
	public SpriteFont(Array<Sprite> sprites) {
		for (int i = 0; i < sprites.size; i++) {
			fontsRegion[i] = sprites.get(i);
		}
	}

	/**
	 * new Sprite(TextureRegion) takes only each glyph's region, so the copy starts with default
	 * color and scale and no prefix or layout settings.
	 */
	public SpriteFont(SpriteFont font) {
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(font.getRegion(i));
		}
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		if (prefixSprite != null) {
			prefixSprite.setScale(scale);
		}
		for (int i = 0; i < 10; i++) {
			fontsRegion[i].setScale(scale);
		}
	}

	public SpriteFont(TextureRegion region, int width, int height, int x) {
		this(region, width, height, x, null, null);
	}

	@Override
	public Color getFontColor() {
		return this.fontsRegion[0].getColor();
	}

	@Override
	public void updateColor(float alpha) {
		for (int i = 0; i < fontsRegion.length; i++) {
			Color color = fontsRegion[i].getColor();
			fontsRegion[i].setColor(color.r, color.g, color.b, alpha);
		}
		if (prefixSprite != null) {
			Color color = prefixSprite.getColor();
			prefixSprite.setColor(color.r, color.g, color.b, alpha);
		}
	}

	/*** 这样才会运行digUpdate的代码 ***/
	public void setDigUpdate(DigAnimation.DigUpdate digUpdate) {
		digAnimation.setDigUpdate(digUpdate);
	}

	public void setDegress(float degress) {
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i].setRotation(-90);
		}
	}

	public void setSizeAndType(float width, SpriteFontShowType sType) {
		this.width = width;
		this.showType = sType;
	}

	public void setShowType(SpriteFontShowType sType) {
		this.showType = sType;
		if (this.showType == SpriteFontShowType.V_SHOW) {
			setDegress(-90);
		}
	}

	public SpriteFontShowType getShowType() {
		return showType;
	}

	public void setShowPrefix() {
		prefix = true;
	}

	@Override
	public void reset() {
		super.reset();
		prefix = false;
		bound = false;
		number = 0;
		width = 0;
		showfont = true;
	}

	public TextureRegion getRegion(int index) {
		return fontsRegion[index];
	}

	@Override
	public void setColor(Color color) {
		// The prefix sprite is recolored only while the prefix flag is on.
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i].setColor(color);
		}
		if (prefix) {
			if (prefixSprite != null)
				prefixSprite.setColor(color);
		}
	}

	public void update(int value) {
		// Stores a new target and steps the DigAnimation toward it. The no-argument overload steps
		// toward the stored target, for calls made every frame.
		this.number = value;
		digAnimation.update(number);
	}

	public void update() {
		digAnimation.update(number);
	}

	/**
	 * draws the digits centered horizontally on fx
	 */
	public float renderCenterNumber(Batch batch, StringBuilder buffer, float fx, float fy) {
		// The start offset is half the width of glyph 0 times the buffer length, but each step
		// uses the drawn glyph's own width. For 3 digits 10 wide, the digits land at fx-15, fx-5
		// and fx+5, and the method returns 15.
		float x = 0 - buffer.length() * (fontsRegion[0].getWidth()) / 2;

		for (int i = 0; i < buffer.length(); i++) {
			int symCode = buffer.charAt(i);
			if (symCode >= '0' && symCode <= '9') {
				float value = fontsRegion[symCode - '0'].getRegionWidth();
				fontsRegion[symCode - '0'].setPosition(x + fx, fy);
				fontsRegion[symCode - '0'].draw(batch);
				x = x + value;
			}
		}

		return x;
	}

	public float renderCenterNumberV2(Batch batch, StringBuilder buffer, float fx, float fy) {
		// Builds a column centered on fy that runs downward, since each digit sits at fy - y. For
		// 2 digits of size 8, y starts at -8, the digits sit at fy+8 and fy, and the method
		// returns 8.
		float size = fontsRegion[0].getRegionWidth();
		float y = 0 - buffer.length() * size / 2;
		for (int i = 0; i < buffer.length(); i++) {
			int symCode = buffer.charAt(i);
			if (symCode >= '0' && symCode <= '9') {
				fontsRegion[symCode - '0'].setPosition(fx, fy - y);
				fontsRegion[symCode - '0'].draw(batch);
				y = y + size;
			}
		}
		return y;
	}

	public float renderCenterNumberV(Batch batch, StringBuilder buffer, float x, float y) {
		// Builds a column from y downward, stepping by glyph 0's region width, and returns the
		// total drop.
		float size = fontsRegion[0].getRegionWidth();
		float space = 0;
		float px = x;
		for (int i = 0; i < buffer.length(); i++) {
			int symCode = buffer.charAt(i);
			if (symCode >= '0' && symCode <= '9') {
				fontsRegion[symCode - '0'].setPosition(px, y - space);
				fontsRegion[symCode - '0'].draw(batch);
				space += size;
			}
		}
		return space;
	}

	protected float renderLeftNumber(Batch batch, StringBuilder buffer, float fx, float fy) {
		// Every digit advances by glyph 0's region width times scale, whatever its own width. The
		// return value is the width drawn, measured from fx.
		float x = 0;
		float size = fontsRegion[0].getRegionWidth() * scale;
		for (int i = 0; i < buffer.length(); i++) {
			int symCode = buffer.charAt(i);
			if (symCode >= '0' && symCode <= '9') {
				fontsRegion[symCode - '0'].setPosition(fx + x, fy);
				fontsRegion[symCode - '0'].draw(batch);
				x += size;
			}
		}
		return x;
	}

	protected float renderLeftNumberScale(Batch batch, StringBuilder buffer, float fx, float fy) {
		// Tool.center puts each glyph's center, not its corner, at (fx + x, fy), so fx is the
		// center of the first digit.
		float x = 0;
		float size = fontsRegion[0].getRegionWidth() * scale;
		for (int i = 0; i < buffer.length(); i++) {
			int symCode = buffer.charAt(i);
			if (symCode >= '0' && symCode <= '9') {
				Tool.center(fontsRegion[symCode - '0'], fx + x, fy);
				fontsRegion[symCode - '0'].draw(batch);
				x += size;
			}
		}
		return x;
	}

	@Override
	public void render(Batch batch) {
		// Draws the prefix at (x, y), then the digits 2 units after its width, raised to center
		// them vertically. For a prefix 30 high and glyphs 20 high, py is 5.
		if (showType == SpriteFontShowType.LEFT) {
			float fx = 0;
			float py = 0;
			if (prefix) {
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(batch);
				fx += prefixSprite.getWidth();
				fx += 2;
				py = (prefixSprite.getHeight() - fontsRegion[0].getHeight()) / 2;
			}
			if (showfont) {
				renderLeftNumber(batch, digAnimation.getScoreBuffer(), x + fx, y + py);
			}
		} else if (showType == SpriteFontShowType.V_SHOW_LEFT) {
			if (prefix) {
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(batch);
			}
			if (showfont) {
				renderCenterNumberV(batch, digAnimation.getScoreBuffer(), x, y
						- fontsRegion[0].getWidth() - 2);
			}
		} else if (showType == SpriteFontShowType.CENTER) {
			float rx = width - digAnimation.getScoreBuffer().length() * fontsRegion[0].getWidth();
			renderLeftNumber(batch, digAnimation.getScoreBuffer(), x + rx / 2, y + 0);
		} else if (showType == SpriteFontShowType.CENTER_SCALE) {
			float len = digAnimation.getScoreBuffer().length() * fontsRegion[0].getWidth() + 0;
			float rx = 0;
			if (prefix) {
				rx = (len + prefixSprite.getWidth()) / 2 * scale;
			}
			if (prefix) {
				Tool.center(prefixSprite, x - rx, y);
				prefixSprite.draw(batch);
				rx = rx - prefixSprite.getWidth() * scale;
			}
			renderLeftNumberScale(batch, digAnimation.getScoreBuffer(), x - rx, y + 0);
		} else if (showType == SpriteFontShowType.LEFT_RIGHT) {
			if (prefix) {
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(batch);
			}
			float rx = width - digAnimation.getScoreBuffer().length() * fontsRegion[0].getWidth();
			float ry = (prefixSprite.getHeight() - fontsRegion[0].getHeight()) / 2;
			renderLeftNumber(batch, digAnimation.getScoreBuffer(), x + rx, y + ry);
		} else if (showType == SpriteFontShowType.TOP_BOTTOM) {
			float py = 0;
			// The digits are centered on x with their bottom at y.
			renderCenterNumber(batch, digAnimation.getScoreBuffer(), x, y);
			if (prefix) {
				py = 2;
				// The prefix hangs below y, centered on x, under the digits.
				float pixWidth = prefixSprite.getWidth();
				prefixSprite.setPosition(x - pixWidth / 2, y - py - prefixSprite.getHeight());
				prefixSprite.draw(batch);
			}
		} else if (showType == SpriteFontShowType.V_SHOW_CENTER) {
			float fx = 0;
			if (prefixSprite != null) {
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(batch);
				fx = (prefixSprite.getWidth() - fontsRegion[0].getWidth()) / 2;
			}
			renderCenterNumberV2(batch, digAnimation.getScoreBuffer(), x + fx, y
					- fontsRegion[0].getWidth() - 2);
		} else if (showType == SpriteFontShowType.V_SHOW) {
			float fx = 0;
			if (prefixSprite != null) {
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(batch);
				fx = (prefixSprite.getWidth() - fontsRegion[0].getWidth()) / 2;
			}
			renderCenterNumberV(batch, digAnimation.getScoreBuffer(), x + fx, y
					- fontsRegion[0].getWidth() - 2);
		}
	}

	/**
	 * With animation off, the DigAnimation jumps straight to the number. With it on, later update
	 * calls move the display toward it.
	 */
	public void setNumber(int number, boolean animation) {
		this.number = number;
		digAnimation.setAnimation(animation);
		if (!animation) {
			digAnimation.driectUpdate(number);
		}
	}

	public void setNumber(int number) {
		setNumber(number, false);
	}

	public void appendNumber(int number) {
		// Adds to the current target, not the displayed value, and always animates.
		setNumber(this.number + number, true);
	}

	public boolean isFinish() {
		// True once the animation's previous score reaches or passes the target.
		return digAnimation.getPreScore() >= number;
	}

	public void setPrefix(Sprite sprite, SpriteFontShowType showType) {
		// Unlike setPrefixSprite, both setPrefix overloads also turn the prefix flag on.
		this.prefixSprite = sprite;
		setShowPrefix();
		this.showType = showType;
	}

	public void setPrefix(Sprite sprite) {
		this.prefixSprite = sprite;
		setShowPrefix();
	}

	public void setBounds() {
		bound = true;
	}

	public int getNumber() {
		return number;
	}

	public float getwidth() {
		// Returns glyph 0's sprite width, not the layout width held for getW.
		return fontsRegion[0].getWidth();
	}

	public float getW() {
		return width;
	}

	public void setNumberZeroFill() {
		digAnimation.zeroFill();
	}

	public Sprite getPrefixSprite() {
		return prefixSprite;
	}

	public void setPrefixSprite(Sprite prefixSprite) {
		this.prefixSprite = prefixSprite;
	}

}
