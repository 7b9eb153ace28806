/*
 * Draws a number held in a NumberCounter as digit sprites rotated by -90 degrees, in one of three
 * layouts chosen by setSizeAndType: stacked downward beside an optional icon, right-aligned in a
 * fixed-width box, or centred with the icon below. Each draw method skips non-digit characters,
 * picks the sprite by char minus '0' and returns how far it advanced.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.StringBuilder;

public class NumberLabel extends Actor {

	public enum Align {
		LEFT, LEFT_RIGHT, TOP_BOTTOM
	}

	protected boolean visible;
	protected NumberCounter counter;
	protected Sprite icon;
	protected Sprite[] digits;
	private int value;
	private float width = 0;
	private boolean currentDigit = false;
	protected Align align = Align.LEFT;
	private boolean showIcon = false;

	public NumberLabel(DigitLabelBase base) {
		super();
		digits = new Sprite[10];
		counter = new NumberCounter("");
		visible = true;

		// Region i of the base label must hold digit i, since the draw methods index this array by
		// char minus '0'.
		for (int i = 0; i < 10; i++) {
			digits[i] = new Sprite(base.getDigitRegion(i));
			digits[i].setRotation(-90);
		}
	}

	@Override
	public void setColor(Color color) {
		for (int i = 0; i < 10; i++) {
			digits[i].setColor(color);
		}
		if (showIcon)
		    icon.setColor(color);
	}

	public float drawDigitsCentered(Batch batch, StringBuilder str, float x, float y) {
		float px = 0;
		// Starts half the string's width to the left, counting every character including skipped
		// non-digits. It returns the end offset relative to x rather than the total width.
		px = px - (str.length() * digits[0].getWidth()) / 2;
		for (int i = 0; i < str.length(); i++) {
			int idx = str.charAt(i);
			if (idx >= '0' && idx <= '9') {
				float w = digits[idx - '0'].getRegionWidth();
				digits[idx - '0'].setPosition(x + px, y);
				digits[idx - '0'].draw(batch);
				px = px + w;
			}
		}
		return px;
	}

	protected float drawDigitsLeft(Batch batch, StringBuilder str, float x, float y) {
		float px = 0;
		for (int i = 0; i < str.length(); i++) {
			int idx = str.charAt(i);
			if (idx >= '0' && idx <= '9') {
				float w = digits[idx - '0'].getRegionWidth();
				digits[idx - '0'].setPosition(x + px, y);
				digits[idx - '0'].draw(batch);
				px = px + w;
			}
		}
		return px;
	}

	public float drawDigitsVertical(Batch batch, StringBuilder str, float x, float y,
			float parentAlpha) {
		float pos = 0;
		// Rotated glyphs advance by region width along -y; with width 16, "42" puts 4 at y and 2
		// at y minus 16.
		float w = digits[0].getRegionWidth();
		for (int i = 0; i < str.length(); i++) {
			int idx = str.charAt(i);
			if (idx >= '0' && idx <= '9') {
				digits[idx - '0'].setPosition(x, y - pos);
				digits[idx - '0'].draw(batch, parentAlpha);
				pos = pos + w;
			}
		}
		return pos;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (align == Align.LEFT) {
			float xOff = 0;
			float yOff = 0;
			if (showIcon) {
				icon.setPosition(getX(), getY());
				icon.draw(batch);
				xOff += icon.getWidth() + 2;
				yOff = (icon.getHeight() - digits[0].getHeight()) / 2f;
			}
			if (visible) {
				float pos = drawDigitsVertical(batch, counter.getTextBuffer(),
						getX() + xOff, getY() + yOff, parentAlpha);
				// The stacked length becomes the actor height that getHeight reports.
				setHeight(pos);
			}
		} else if (align == Align.LEFT_RIGHT) {
			float xOff = 0;
			float yOff = 0;
			if (showIcon) {
			    icon.setPosition(getX(), getY());
			    icon.draw(batch);
			    xOff += icon.getWidth();
			}
			// This replaces the icon offset, right-aligning the text in width: with width 100 and
			// three characters 20 wide, the text starts at 40.
			xOff = width - counter.getTextBuffer().length() * digits[0].getWidth();
			if (icon != null) {
				yOff = (icon.getHeight() - digits[0].getHeight()) / 2f;
			}
			drawDigitsLeft(batch, counter.getTextBuffer(), xOff + getX(), yOff + getY());
		} else if (align == Align.TOP_BOTTOM) {
			float yOff = 0;
			drawDigitsCentered(batch, counter.getTextBuffer(), getX(), getY());
			if (showIcon) {
				yOff += 2;
				float w = icon.getWidth();
				icon.setPosition(getX() - w / 2, getY() - yOff - icon.getHeight());
				icon.draw(batch);
			}
		}
	}
	
	/**
	 * width is the box LEFT_RIGHT right-aligns the digits in.
	 */
	public void setSizeAndType(float width, Align align) {
		this.width = width;
		this.align = align;
	}

	/**
	 * With add false, the counter text jumps to val at once; with add true, only the enabled flag
	 * changes and the counter keeps its current value.
	 */
	public void setValue(int val, boolean add) {
		this.value = val;
		counter.setEnabled(add);
		if (!add)
			counter.setValue(val);
	}

	@Override
	public float getWidth() {
		return digits[0].getHeight();
	}

	@Override
	public float getHeight() {
		return super.getHeight();
	}

}
