/*
 * Extends a digit label with a combo or hit badge. setCount and setHits cache their values as
 * text, and draw shows the counter digits plus a badge icon with that text: the count when it is
 * at least 1, otherwise the hits once they reach 3. showFirst, showSecond, showThird, showFourth
 * and showDefaultIcon pin one icon into the base label through the fixed flags, which makes draw
 * defer to the base class until reset clears them.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.StringBuilder;

public class ComboLabel extends DigitLabelBase {

	private Sprite iconOne;
	private Sprite iconThree;
	private Sprite iconDefault;
	private Sprite iconFirst;
	private Sprite iconSecond;
	private Sprite iconFourth;
    private Sprite iconThird;
	
	private String countText;
	private String hitText;
	
	private int count = 0;
	private int hits = 0;
	
	/**
	 * When any one of these is set, draw uses the base drawing; in this class only reset clears
	 * them.
	 */
	private boolean fixedA = false;
	private boolean fixedB = false;
	private boolean fixedC = false;
	private boolean fixedD = false;
	
	StringBuilder buffer = new StringBuilder();
	
	public ComboLabel(DigitLabelBase base) {
		super(base);
		showMode = ShowMode.V_SHOW_LEFT;
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		iconOne.setScale(scale);
	}
	
	public void setIconOne(Sprite iconOne) {
		this.iconOne = iconOne;
	}
	
	public void setIconThree(Sprite iconThree) {
		this.iconThree = iconThree;
	}
	
	public void setIconDefault(Sprite iconDefault) {
		this.iconDefault = iconDefault;
	}
	
	public void setIconFirst(Sprite iconFirst) {
		this.iconFirst = iconFirst;
	}
	
	public void setIconSecond(Sprite iconSecond) {
		this.iconSecond = iconSecond;
	}
	
	public void setIconFourth(Sprite iconFourth) {
		this.iconFourth = iconFourth;
	}
	
	public void setIconThird(Sprite iconThird) {
		this.iconThird = iconThird;
	}
	
	/**
	 * The text is rebuilt only when the value changes, so countText stays unset until a nonzero
	 * count arrives; draw reads it only when count is at least 1.
	 */
	public void setCount(int count) {
		if (this.count != count) {
			this.count = count;
			countText = String.valueOf(this.count);
		}
	}
    
	public void setHits(int hits) {
		if (this.hits != hits) {
			this.hits = hits;
			hitText = String.valueOf(this.hits);
		}
	}
	
	public void showDefaultIcon(boolean animate) {
		fixedA = true;
		resetIcon();
		currentIcon = iconDefault;
		showMode = ShowMode.TOP_BOTTOM;
	}
	
	@Override
	public void reset() {
		super.reset();
		count = 0;
		hits = 0;
		fixedA = false;
		fixedB = false;
		fixedC = false;
		fixedD = false;
		showMode = ShowMode.V_SHOW_LEFT;
	}
	
	/**
	 * Each of the seven icons is recolored without a null check, so all of them must be set first.
	 */
	@Override
	public void setColor(Color c) {
		super.setColor(c);
		iconOne.setColor(c);
		iconThree.setColor(c);
		iconDefault.setColor(c);
		iconFirst.setColor(c);
		iconSecond.setColor(c);
		iconFourth.setColor(c);
		iconThird.setColor(c);
	}

	@Override
	public void draw(Batch batch) {
		Sprite icon = null;
		if (fixedA || fixedB || fixedC || fixedD) {
			super.draw(batch);
			return;
		}
		
		// Count takes priority over hits: with count 2 and hits 5, the badge shows 2 with iconOne.
		if (count >= 1) {
			icon = iconOne;
			buffer.setLength(0);
			buffer.append(countText);
		} else if (hits >= 3) {
			icon = iconThree;
			buffer.setLength(0);
			buffer.append(hitText);
		} 
		
		if (icon != null) {
			drawDigits(batch, counter.getTextBuffer(), posX, posY);
			// Worked example: digit height 20, scale 1, posX 100, posY 200 and a 50 by 50 icon
			// give offX -40. The icon sits at (60, 195), and the badge text starts at x 75, y 175,
			// centred across the icon width.
			float offX = 0 - digits[0].getHeight() * 2 * scale;
			icon.setPosition(posX + offX, posY - icon.getHeight() * 1.0f / 2 + digits[0].getHeight());
			icon.draw(batch);
			float px = offX + posX + (icon.getWidth() - digits[0].getHeight()) / 2;
			drawDigits(batch, buffer, px, posY - icon.getHeight() / 2);
		} else {
			super.draw(batch);
		}
	}
	
	public void showFirst() {
		fixedB = true;
		animating = false;;
		resetIcon();
		currentIcon = iconFirst;
		showMode = ShowMode.V_SHOW_LEFT;
	}
	
	public void showSecond() {
		fixedD = true;
		animating = false;;
		resetIcon();
		currentIcon = iconSecond;
		showMode = ShowMode.V_SHOW_LEFT;
	}
	
	public void showFourth() {
		fixedC = true;
		animating = false;;
		resetIcon();
		currentIcon = iconFourth;
		showMode = ShowMode.V_SHOW_LEFT;
	}
	
	public void showThird() {
		fixedC= true;
		animating  =false;
		resetIcon();
		currentIcon = iconThird;
		showMode = ShowMode.V_SHOW_LEFT;
	}
	
	/**
	 * Matches draw's badge conditions, so this is true whenever a badge would show or the base
	 * label reports showing.
	 */
	public boolean isActive() {
		return showing || count >= 1 || hits >= 3;
	}
}
