/*
 * Extends SpriteFont to draw a score, optionally with a label sprite and a count below it, or a
 * prefix sprite in one of four modes. setCombo and setChain rebuild the cached count string only
 * when the value changes. render picks the combo label when combo is at least 1, else the chain
 * label when chain is at least 3. The gap, slow, back and pause setters swap in the matching
 * prefix sprite and show type from the parent, and while any of those flags is set render hands
 * all drawing to SpriteFont. reset clears the counts and all four flags.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Score text that shows either a combo or chain label with a number, or a prefix sprite in gap,
 * slow, back or pause mode.
 */
public class CGSpriteFont extends SpriteFont {

	private Sprite combosSprite;
	private Sprite chainSprite;
	private Sprite gapSprite;
	private Sprite slowSprite;
	private Sprite backSprite;
	private Sprite pauseSprite;
	
	private int combo = 0;
	private int chain = 0;

	/**
	 * Filled by setCombo and setChain, so render copies a cached string rather than formatting an
	 * int every frame.
	 */
	private String cacheComboString;
	private String cachechainString;
	com.badlogic.gdx.utils.StringBuilder cacheBuilder = new  com.badlogic.gdx.utils.StringBuilder();

	public void setComboSprite(Sprite combo) {
		this.combosSprite = combo;
	}

	public void setChainSprite(Sprite chain) {
		this.chainSprite = chain;
	}
	
	public void setGapSprite(Sprite gapsprite) {
		this.gapSprite = gapsprite;
	}
	
	public void setSlowSprite(Sprite sprite) {
		this.slowSprite = sprite;
	}
	
	public void setBackSprite(Sprite sprite) {
		this.backSprite = sprite;
	}
	
	public void setPauseSprite(Sprite sprite) {
		this.pauseSprite = sprite;
	}

	public CGSpriteFont(SpriteFont font) {
		super(font);
	}

	public void setCombo(int combo) {
		if (this.combo == combo) {
			return;
		} else {
			this.combo = combo;
			this.cacheComboString = String.valueOf(this.combo);
		}

	}

	public void setChain(int chain) {
		if (this.chain == chain) {
			return;
		} else {
			this.chain = chain;
			this.cachechainString = String.valueOf(this.chain);
		}
	}


	@Override
	public void reset() {
		super.reset();
		this.combo = 0;
		this.chain = 0;
		this.gap = false;
		this.slow = false;
		this.pause = false;
		this.back = false;
	}
	
	@Override
	public void setColor(Color color) {
		super.setColor(color);
		this.combosSprite.setColor(color);
		this.chainSprite.setColor(color);
		this.gapSprite.setColor(color);
		this.slowSprite.setColor(color);
		this.backSprite.setColor(color);
		this.pauseSprite.setColor(color);
	}
	private boolean gap = false;
	private boolean slow = false;
	private boolean pause = false; 
	private boolean back = false;
	@Override
	public void render(Batch spriteBatch) {
		
		if (gap || slow || pause || back) {
			super.render(spriteBatch);
			return;
		}
		
		Sprite cur = null;
		// Combo wins over chain: with combo 2 and chain 5 only the combo label is drawn.
		if (combo >= 1) {
			cur = combosSprite;
			cacheBuilder.setLength(0);
			cacheBuilder.append(cacheComboString);
		} else if (chain >= 3) {
			cur =  chainSprite;
			cacheBuilder.setLength(0);
			cacheBuilder.append(cachechainString);
		}

		if (cur != null) {
			// length is the label width plus the width of the first glyph region, and the pair is
			// centered on x by starting at x - length/2. Example: label 60 wide, glyph 20 wide and
			// x 240 put the label's left edge at 200 and the count at 260.
			float length =0;// 数字和 文字的间隙
			renderCenterNumber(spriteBatch, digAnimation.getScoreBuffer(), x, y);
			length += fontsRegion[0].getWidth();
			length += cur.getWidth();

			// Two glyph heights, so the label row sits below the centered score line.
			float height = 0;
			height += fontsRegion[0].getHeight();
			height += fontsRegion[0].getHeight();

			cur.setPosition(this.x - length / 2, y - height);
			cur.draw(spriteBatch);
			// The vertical offset centers the count on the label: a label 40 high and a glyph 20
			// high give +10.
			renderLeftNumber( spriteBatch, cacheBuilder, this.x - length / 2 + cur.getWidth(),
					y - height + (cur.getHeight() - fontsRegion[0].getHeight()) / 2.0f);
		} else {
			super.render(spriteBatch);
		}
    
	}

	public void showGap(boolean ok) {
		this.gap = ok;
		// Turning gap off only clears the flag; the prefix sprite and show type set earlier stay
		// in place.
		if (!ok) {
			return;
		}
		setShowPrefix();
		this.prefixSprite = this.gapSprite;
		showType = SpriteFontShowType.TOP_BOTTOM;
	}

	public void setSlow() {
		this.slow = true;
		showfont = false;
		setShowPrefix();
		this.prefixSprite = this.slowSprite;
		showType = SpriteFontShowType.LEFT;
	}
	
	public void setBack() {
		this.back = true;
		showfont = false;
		setShowPrefix();
		this.prefixSprite = this.backSprite;
		showType = SpriteFontShowType.LEFT;
	}
	
	public void setPause() {
		this.pause = true;
		showfont = false;
		setShowPrefix();
		this.prefixSprite = this.pauseSprite;
		showType = SpriteFontShowType.LEFT;
	}
}
