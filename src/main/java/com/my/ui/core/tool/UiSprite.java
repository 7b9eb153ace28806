/*
 * Extends the libGDX Sprite with a press state, an optional pressed image, optional text and two
 * saved positions. Giving a sprite a pressed image makes it a button. Callers then flip the press
 * state through changeState, defaultState or setChecked, and draw picks the image from that state
 * on every frame. Text is drawn on top whenever a font is set.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * 布局文件中的一个精灵。有按下图片的就是按钮：按下时画按下图片，松开时恢复。
 * 设置了字体的显示文字。
 */
public class UiSprite extends Sprite {
	/** 按下时显示的图片，不在布局列表中，由本精灵自己画 */
	public UiSprite clickMySprite;
	public boolean debug = false;

	private String name;
	private String onName;
	private String offName;
	private String source;
	private int group;
	private BitmapFont font;
	private String text = "";
	private boolean blend = true;
	/**
	 * Only setHide changes this, and nothing here turns it off again. A hidden sprite neither
	 * draws nor takes hits.
	 */
	private boolean hide = false;
	private boolean pressed = false;
	/** 布局中的停靠位置 */
	private float shouldX, shouldY;
	/** 滑入滑出时的起点 */
	private float animationX, animationY;

	public UiSprite() {
		super();
	}

	public UiSprite(Sprite sprite) {
		super(sprite);
	}

	@Override
	public void draw(Batch batch) {
		if (hide)
			return;
		// The pressed image is moved to this sprite's position on every frame, so it follows the
		// sprite when it moves. It is drawn through drawImage, so its own press, hide and text
		// settings are ignored.
		if (pressed && clickMySprite != null) {
			clickMySprite.setPosition(getX(), getY());
			clickMySprite.drawImage(batch);
		} else {
			drawImage(batch);
		}
		// Text takes the sprite's tint, so showDebug turns the text red as well. The font's own
		// color is saved and put back so that other text drawn with the same font keeps its color.
		if (font != null) {
			Color color = font.getColor();
			font.setColor(getColor());
			// BitmapFont draws downward from the given y, so adding the cap height puts the
			// baseline at the sprite's bottom edge. For example, a sprite at y 100 with cap height
			// 20 draws from 120 down to a baseline at 100.
			font.draw(batch, text, getX(), getY() + font.getCapHeight());
			font.setColor(color);
		}
	}

	private void drawImage(Batch batch) {
		// Sprites that carry only text have no texture and draw nothing here.
		if (getTexture() != null)
			super.draw(batch);
	}

	public boolean hit(float x, float y) {
		// Tests against the axis-aligned box around the sprite after scale and rotation, so a
		// rotated sprite also answers for the corners of that box.
		return !hide && getBoundingRectangle().contains(x, y);
	}

	/** 按下 */
	public void changeState() {
		pressed = true;
	}

	/** 松开 */
	public void defaultState() {
		pressed = false;
	}

	public boolean isButton() {
		// Having a pressed image is what makes a sprite a button. Without one, the press state
		// changes nothing on screen.
		return clickMySprite != null;
	}

	public void setClickSprite(UiSprite sprite) {
		clickMySprite = sprite;
	}

	public void setHide() {
		hide = true;
	}

	public void showDebug() {
		debug = true;
		setColor(Color.RED);
	}

	public void hideDebug() {
		debug = false;
		setColor(Color.WHITE);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOnName() {
		return onName;
	}

	public void setOnName(String onName) {
		this.onName = onName;
	}

	public String getOffName() {
		return offName;
	}

	public void setOffName(String offName) {
		this.offName = offName;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public boolean equalGroup(int group) {
		return this.group == group;
	}

	public void setFont(BitmapFont font) {
		this.font = font;
	}

	public boolean isShowText() {
		return font != null;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setEnableBlend(boolean blend) {
		this.blend = blend;
	}

	public boolean isBlend() {
		return blend;
	}

	public void setChecked(boolean checked) {
		pressed = checked;
	}

	public void setShouldPos(float x, float y) {
		shouldX = x;
		shouldY = y;
	}

	public float getShouldX() {
		return shouldX;
	}

	public float getShouldY() {
		return shouldY;
	}

	public float getAnimationX() {
		return animationX;
	}

	public void setAnimationX(float animationX) {
		this.animationX = animationX;
	}

	public float getAnimationY() {
		return animationY;
	}

	public void setAnimationY(float animationY) {
		this.animationY = animationY;
	}
}
