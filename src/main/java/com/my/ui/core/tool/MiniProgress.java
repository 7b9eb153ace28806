/*
 * Draws a horizontal bar whose foreground is cropped to curProgress out of sumProgress by setting
 * both its width and its right texture coordinate, with an optional head sprite and a
 * minute/second readout. update drives a small state machine. ANIMATION steps the value by one
 * point each time more than 16 ms have built up, toward full or empty, then switches to BEGIN.
 * BEGIN ticks every time seconds, subtracting step when autoSub is set, and reports progressClear
 * once at zero and progressWarn once at the warning threshold. The state starts unset, so update
 * only redraws the bar until setProgressState is called.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class MiniProgress {
	private Sprite backgroundSprite;
	private Sprite foregroundSprite;
	public enum PROGRESS_STATE{
		INIT,ANIMATION,BEGIN,END
	}
	private PROGRESS_STATE state;
	//进度条的总长度
	private int sumProgress = 100;
	//当前进度
	private int curProgress = 0;
	//每次前进步长
	private int step = 1;
	//警戒值，表示剩下多少进度值,小于0则没有警戒
	private float warn = -1;
	/**
	 * Remembers the threshold so it can be re-armed after warn is set to -1 on firing.
	 */
	private float warnBak = -1;
	//进度条减少时间间隔
	private float time = 1;
	//自动减少
	private boolean autoSub = false;
	private float sumTime = 0;
	private float progressWidth;
	private float progressHeight;
	/**
	 * unit = 进度条长度/sum;
	 */
	private float cell = 0;
	/**
	 * unit is the bar width per progress point and cell the texture U span per point; sumProgress
	 * must be positive for both to be finite.
	 */
	private float unit = 0;
	private float U2BAK = 0;
	private float UBAK = 0;
	
	private boolean timeMode = false;
	private SpriteFont minute;
	private SpriteFont second;
	
	private ProgressListen listen;
	
	private boolean showHead = false;
	private boolean headMove = false;
	private Sprite head;
	
	public MiniProgress(Sprite background,Sprite foreground){
		init(background,foreground);
	}
	
	public MiniProgress(Sprite background,Sprite foreground,SpriteFont minute,SpriteFont second){
		init(background,foreground);
		this.minute = minute;
		this.second = second;
		// Switches the seconds font to zero fill. Time mode needs this constructor, because update
		// and render call both fonts.
		this.second.setNumberZeroFill();
	}
	
	public Sprite getHead() {
		return head;
	}
	
	public void setHead(Sprite sprite) {
		head = sprite;
	}
	
	public boolean isShowHead() {
		return showHead;
	}
	public void setShowHead(boolean showHead) {
		this.showHead = showHead;
	}
	/**
	 * set gap time between updates
	 * @param time
	 */
	public void setGapUpdateTime(float time){
		this.time = time;
	}
	
	private final void init(Sprite background,Sprite foreground){
		backgroundSprite = background;
		foregroundSprite = foreground;
		if (backgroundSprite!=null) {
			backgroundSprite.setOrigin(backgroundSprite.getWidth()/2, backgroundSprite.getHeight()/2);
		}
	
		foregroundSprite.setOrigin(foregroundSprite.getWidth()/2, foregroundSprite.getHeight()/2-12);
		// Saves the full U range once, so later cropping always scales from the original texture
		// span.
		U2BAK = foregroundSprite.getU2();
		UBAK = foregroundSprite.getU();
		
		progressWidth = foregroundSprite.getWidth();
		progressHeight = foregroundSprite.getHeight();
		unit = progressWidth/sumProgress;
		cell = (U2BAK-UBAK)/sumProgress;
		
	}
	
	public void setShowTime(int time){
		sumProgress = time;
		curProgress = 0;
		// In time mode, curProgress counts seconds and starts at 0.
		timeMode = true;
		unit = progressWidth/sumProgress;
		cell = (U2BAK-UBAK)/sumProgress;
	}
	
	public void setDegress(float degress){
		if (backgroundSprite!=null) {
			backgroundSprite.rotate(degress);
		}
	
		foregroundSprite.rotate(degress);
	}
	
	public void setListen(ProgressListen l){
		listen = l;
	}
	
	/**
	 * set time before start warning
	 * @param time
	 */
	public void setWarnTime(float time){
		warn = time;
		warnBak = time;
	}
	
	/**
	 * 设置进度条总长度和初始化当前的进度值
	 * @param prorress
	 */
	public void setSumProgress(int prorress){
		sumProgress = prorress;
		curProgress = prorress;
		unit = progressWidth/sumProgress;
		cell = (U2BAK-UBAK)/sumProgress;
	}
	
	public void setProgressState(PROGRESS_STATE state){
		this.state = state;
	}
	
	
	public void setLastProgress(int curProgress){
		// Ignored in autoSub mode and outside BEGIN; setLastProgressDirect skips both checks.
		if (autoSub) {
			return;
		}
		if (state == PROGRESS_STATE.BEGIN) {
			this.curProgress = curProgress;
		}
		
	}
	
	public void setLastProgressDirect(int curProgress){
		this.curProgress = curProgress;
	}
	
	public void setInitClean(){
		this.curProgress = 0;
	}
	
	public void addStep(){
		// Resetting the timer delays the next timed decrement by a full interval.
		sumTime = 0;
		curProgress++;
		if (curProgress > sumProgress) {
			curProgress = sumProgress;
		}
		warnUpdate();
	}
	
	private void warnUpdate(){
		// Re-arms only after the warning has fired and progress has climbed back above the
		// threshold, and only when a listener is there to receive progressNotWarn.
		if (warnBak > 0&&warn<0&&curProgress>warnBak) {
			if (listen!=null) {
				listen.progressNotWarn();
				warn = warnBak;
			}
		}
	}
	
	public void addStep(int step){
		sumTime = 0;
		curProgress+=step;
		if (curProgress > sumProgress) {
			curProgress = sumProgress;
		}
		warnUpdate();
	}
	
	
	public void subStep(){
		// Not clamped here; the next BEGIN tick clamps it to 0.
		curProgress-=1;
	}
	
	public void setPosition(float fx,float fy,float x,float y,float mx,float my){
		if (backgroundSprite != null) {
			backgroundSprite.setPosition(fx,fy);
		}
	
		foregroundSprite.setPosition(fx+x, fy+y);
		if (minute!=null) {
			// Places the seconds label below the minutes label, at a distance of twice the minute
			// font's width.
			float space = minute.getwidth()*2;
			minute.setPosition(fx+mx, fy+my);
			second.setPosition(fx+mx, fy+my-space);
		}
		
		
	}
	
	public void update(float dt){
		if (state == PROGRESS_STATE.ANIMATION) {
			sumTime+=dt;
			// At about 60 frames per second, this is one point per frame.
			if (sumTime > 0.016f) {
				sumTime = 0;
				// In autoSub mode the bar fills during ANIMATION and drains by step during BEGIN;
				// otherwise it drains during ANIMATION and changes in BEGIN only through setters.
				if (autoSub) {
					curProgress++;
					if (curProgress > sumProgress) {
						curProgress = sumProgress;
						state = PROGRESS_STATE.BEGIN;
					}
				}else{
					curProgress--;
					if (curProgress < 0) {
						curProgress = 0;
						state = PROGRESS_STATE.BEGIN;
					}
				}
			}
		} else if(state == PROGRESS_STATE.BEGIN){
			sumTime+=dt;
			if (sumTime > time) {
				sumTime = 0;
				if (autoSub) {
					curProgress -= step;
				}
				
				if (curProgress >=sumProgress) {
					curProgress = sumProgress;	
				}
				
				if (curProgress <=0) {
					curProgress = 0;
				}
				
				if (curProgress <=0) {
					if (state == PROGRESS_STATE.BEGIN) {
						if (listen!=null) {
							listen.progressClear();
							// Moves to END only when a listener was notified; without one, the
							// state stays BEGIN.
							state = PROGRESS_STATE.END;
						}
					}
					
				}
				
				if (warn>0&&curProgress<=warn) {
					if (listen!=null) {
						listen.progressWarn();
						// Fires once; warnUpdate re-arms it.
						warn = -1;
					}
					
				}
			}
		}
		
		if (timeMode) {
			// For example, 125 seconds shows as 2 and 5.
			minute.setNumber(curProgress/60, false);
			second.setNumber(curProgress%60, false);
			
		}
		// With width 200, sumProgress 100 and U from 0.1 to 0.5, unit is 2 and cell is 0.004, so
		// progress 50 gives width 100 and U2 0.3.
		foregroundSprite.setU2(UBAK+cell*curProgress);
		foregroundSprite.setSize(unit*curProgress, progressHeight);
		
		if (showHead&&headMove) {
			if (backgroundSprite != null) {
				// Keeps the head centered on the bar's filled edge; this needs a background
				// sprite.
				head.setX(backgroundSprite.getX()-head.getWidth()/2+unit*curProgress);
			}
		}
		
	}
	
	public void render(Batch batch){
		if (backgroundSprite!=null) {
			backgroundSprite.draw(batch);
		}
		foregroundSprite.draw(batch);
		if (showHead) {
			head.draw(batch);
		}
		
		if (timeMode) {
			this.minute.render(batch);
			this.second.render(batch);
		}
	}
	

	public void resetProgress(int progress){
		// Sets the total to progress and fills the bar completely.
		setSumProgress(progress);
		this.curProgress = progress;
		this.sumProgress = progress;
	}
	
	public void setAutoSub(){
		autoSub = true;
	}
	
	/**
	 * 
	 * @return current progress.
	 */
	public int getCurrentProgress(){
		return curProgress;
	}
	
	
	public float getFinishProgress(){
		// Fraction filled; for example, 30 of 120 gives 0.25.
		return (float)curProgress/sumProgress;
	}
}
