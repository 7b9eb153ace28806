/*
 * Extends SpriteFont so the score can carry a combo or chain badge, or be replaced by a status
 * sprite. Setters record counts and flags, and render then chooses in priority order. Any of gap,
 * slow, pause or back uses the base rendering; otherwise a combo of at least 1 shows the combo
 * badge, a chain of at least 3 shows the chain badge, and anything else falls back to the base
 * rendering. The badge sprites are plain fields used directly by setScale and setColor, so they
 * must be supplied before those calls.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class HCGSpriteFont extends SpriteFont{
	private Sprite combosSprite;
	private Sprite chainSprite;
	private Sprite gapSprite;
	private Sprite slowSprite;
	private Sprite backSprite;
	private Sprite timeSprite;
	private Sprite pauseSprite;//冻结
	private int combo = 0;
	private int chain = 0;
	private boolean gap = false;
	private boolean slow = false;
	private boolean pause = false;
	private boolean back = false;
	/**
	 * These strings are rebuilt only when a count changes, so render copies a cached value instead
	 * of formatting every frame. Because combo leaves 0 only through setCombo, its cache is filled
	 * whenever render reads it.
	 */
	private String cacheComboString;
	private String cachechainString;
	
	public HCGSpriteFont(SpriteFont spriteFont){
		super(spriteFont);
		showType = SpriteFontShowType.V_SHOW_LEFT;
	}
	
	
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		combosSprite.setScale(scale);
	}
	
	public void setComboSprite(Sprite sprite){
		combosSprite = sprite;
	}
	
	public void setChainSprite(Sprite sprite){
		chainSprite = sprite;
	}
	
	public void setGapSprite(Sprite sprite){
		gapSprite = sprite;
	}
	
	public void setSlowSprite(Sprite sprite){
		slowSprite = sprite;
	}
	
	public void setBackSprite(Sprite sprite){
		backSprite = sprite;
	}
	
	public void setPauseSprite(Sprite sprite){
		pauseSprite = sprite;
	}
	public void setTimeSprite(Sprite sprite){
		timeSprite = sprite;
	}
	
	public void setCombo(int combo){
		// Passing the current value returns early and keeps the cached string.
		if (this.combo == combo) {
			return;
		}
		this.combo = combo;
		cacheComboString = String.valueOf(this.combo);
	}
	
	public void setChain(int chain){
		if (this.chain == chain) {
			return;
		}
		this.chain = chain;
		cachechainString = String.valueOf(this.chain);
	}
	
	public void showGap(boolean gap){
		this.gap = gap;
		// Clearing only drops the flag; the prefix and layout chosen earlier stay in place until
		// reset.
		if (!gap) {
			return;
		}
		this.setShowPrefix();
		this.prefixSprite = gapSprite;
		showType = SpriteFontShowType.TOP_BOTTOM;
	}
	
	@Override
	public void reset() {
		super.reset();
		combo = 0;
		chain = 0;
		gap = false;
		slow = false;
		pause = false;
		back = false;
		// Restores the vertical layout the constructor selected; the cached strings are kept.
		showType = SpriteFontShowType.V_SHOW_LEFT;
	}
	
	@Override
	public void setColor(Color color) {
		super.setColor(color);
		combosSprite.setColor(color);
		chainSprite.setColor(color);
		gapSprite.setColor(color);
		slowSprite.setColor(color);
		backSprite.setColor(color);
		pauseSprite.setColor(color);
	}
	
	public boolean isShowPrefix() {
		// Uses the same thresholds as render, so callers can tell whether something is drawn
		// before the digits.
		return prefix||combo>=1||chain>=3;
	}
	
	/**
	 * Reused across frames to hand either cached string to renderCenterNumberV.
	 */
	com.badlogic.gdx.utils.StringBuilder cacheBuilder = new com.badlogic.gdx.utils.StringBuilder();
	@Override
	public void render(Batch batch) {
		if (gap||slow||pause||back) {
			super.render(batch);
			return;
		}
		
		Sprite sprite = null;
		if (combo>=1) {
			sprite = combosSprite;
			cacheBuilder.setLength(0);
			cacheBuilder.append(cacheComboString);
		}else if(chain>=3){
			sprite = chainSprite;
			cacheBuilder.setLength(0);
			cacheBuilder.append(cachechainString);
		}
		if (sprite!=null) {
			/*******	1.Score number	******/
			renderCenterNumberV(batch, digAnimation.getScoreBuffer(), x, y);
			// The badge sits two scaled digit heights left of the score: a digit height of 20 at
			// scale 1 gives tx = -40.
			float tx= 0 - (fontsRegion[0].getHeight()*2*scale);
			sprite.setPosition(x+tx, y-sprite.getHeight()*1/2+fontsRegion[0].getHeight());
	        sprite.draw(batch);
	        /******	2.Combo or chain number	******/
			float tx2 = tx+(sprite.getWidth()-fontsRegion[0].getHeight())/2;
	        renderCenterNumberV(batch, cacheBuilder, x+tx2, y-(sprite.getHeight()/2));
		}else{
			super.render(batch);
		}
		
	}
	
	public void setSlow(){
		slow = true;
		// Status modes hide the digits and show only the prefix sprite through the base rendering.
		showfont = false;
		this.setShowPrefix();
		this.prefixSprite = slowSprite;
		showType = SpriteFontShowType.V_SHOW_LEFT;
	}
	
	public void setBack(){
		back = true;
		showfont = false;
		this.setShowPrefix();
		this.prefixSprite = backSprite;
		showType = SpriteFontShowType.V_SHOW_LEFT;
	}
	
	public void setPause(){
		pause = true;
		showfont = false;
		this.setShowPrefix();
		this.prefixSprite = pauseSprite;
		showType = SpriteFontShowType.V_SHOW_LEFT;
	}
	
	public void setTime(){
		// Shares the pause flag, so render treats it exactly like setPause, only with timeSprite
		// as the prefix.
		pause = true;
		showfont = false;
		this.setShowPrefix();
		this.prefixSprite = timeSprite;
		showType = SpriteFontShowType.V_SHOW_LEFT;
	}

}
