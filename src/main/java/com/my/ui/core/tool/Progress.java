/*
 * A sprite progress bar with a frame sprite, a background and a fill whose width and texture U2
 * shrink in proportion to curProgress out of sumProgress. Values change through addStep, subStep
 * or setLastProgress, but the fill is resized only in update, on ticks more than one second of
 * summed time apart, which may also subtract a step and calls the listener at zero. setSumProgress
 * must run before the first tick to set the per-point sizes, and setPosition too, since it sets
 * progressHeight.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Progress {
	/**
	 * The fill texture's original U range, kept so a share of the width maps onto the same share
	 * of the texture.
	 */
	private float u2bak;
	private float ubak ;
	private int sumProgress=100;
	private int curProgress=0;
	private Sprite progressSprite;
	private Sprite backgroundSprite;
	private Sprite topSprite;
	private float progressWidth;
	private int step=1;
	private float time=1;
	private float sumTime=0;
	private boolean autoSub=false;
	private float unit =0;
	private float progressHeight;
	private float cell =0;
	private ProgressListen listen;
	public Progress(Sprite topSprite,Sprite progressSprite,Sprite backgroundSprite){
		this.progressSprite=progressSprite;
		this.backgroundSprite=backgroundSprite;
		this.topSprite=topSprite;
		u2bak=progressSprite.getU2();
		ubak=progressSprite.getU();
		progressWidth=progressSprite.getWidth();
	}
	
	public void setListen(ProgressListen listen){
		this.listen=listen;
	}

	public  void setSumProgress(int sumProgress) {
		this.sumProgress = sumProgress;
		this.curProgress = 0;
		// Width and U per point; a 200-wide fill with total 100 gives 2 units per point.
		unit=progressWidth/sumProgress;
		cell=(u2bak-ubak)/sumProgress;
	}

	public  void setLastProgress(int lastProgress) {
		this.curProgress = lastProgress;
	}

	public  void addStep() {
		curProgress+=1;
	}
	public  void subStep() {
		curProgress+=-1;
	}
	public void setPosition(float x ,float y ){
		topSprite.setPosition( x,y);
		// The background starts at the frame's horizontal middle and is centred on it vertically;
		// the fill sits 10 units in from the background's left edge.
		float bg_x=x+topSprite.getWidth()/2;
		float bg_y=y+(topSprite.getHeight()-backgroundSprite.getHeight())/2;
		backgroundSprite.setPosition( bg_x ,bg_y );
		float pg_y=y+(topSprite.getHeight()-progressSprite.getHeight())/2;
		progressSprite.setPosition(bg_x+10, pg_y);
		progressWidth=progressSprite.getWidth();
		progressHeight=progressSprite.getHeight();
	}
	public void update(float deltaTime) {
		sumTime+=deltaTime;
		// Time above one second is dropped, because sumTime restarts at 0 rather than carrying the
		// remainder.
		if(sumTime> time){
			sumTime=0;
			if(autoSub){
				this.curProgress+=-step;
			}
			// Kept within 0..sumProgress.
			if(curProgress>=sumProgress){
				curProgress=sumProgress;
			}			
			if(curProgress<0){
				curProgress=0;
			}
			// With U from 0 to 1, a total of 100 and progress 40, U2 becomes 0.4 and the width 40%
			// of the full fill, so the texture is cropped rather than stretched.
			progressSprite.setU2(ubak+cell*curProgress);
			progressSprite.setSize(unit*curProgress, progressHeight);
			// Fires on every tick while progress is at zero, not just once.
			if(this.curProgress<=0 ){
				if(listen!=null){
					listen.progressClear();
				}
			}
		}
	}

	public void render(Batch spriteBatch) {
		backgroundSprite.draw(spriteBatch);
		progressSprite.draw(spriteBatch);
		topSprite.draw(spriteBatch);
	}

	/**
	 * Starts a full bar: recomputes the per-point sizes for the new total, then sets progress to
	 * that total.
	 */
	public void resetProgress(int sumProgress) {
		setSumProgress(sumProgress);
		this.curProgress=sumProgress;
		this.sumProgress=sumProgress;
	}

	public interface ProgressListen{
		void progressClear();
	}

	/**
	 * From now on each tick subtracts step, which is 1.
	 */
	public void setAutoSub() {
		this.autoSub=true;
	}
}
