/*
 * Plays a libGDX Animation of Sprite frames at a position, with time advanced only by isFinished,
 * so that must be called each frame for render to progress. A negative time works as a start delay
 * during which nothing is drawn.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

public class SimpleAnimation extends BaseAnimation {
	protected Animation animation = null;

	protected float updateTime = 0.0f;

	public SimpleAnimation(Animation animation, float x, float y, int depth,
			AnimationFinish finish) {
		super(x, y, depth, finish);
		this.animation = animation;
	}

	public SimpleAnimation(Animation animation) {
		this.animation = animation;
	}
	
	@Override
	public void reset() {
		super.reset();
		updateTime = 0.0f;
	}
	
	
	
	@Override
	public void render(Batch spriteBatch) {
		if(updateTime < 0) {
			return;
		} else {

			// Frames are cast to Sprite, so the animation must hold Sprite key frames.
			Sprite keyFrame = (Sprite) animation.getKeyFrame(updateTime,
					getLoop());
			
			// The tint is set on the frame object itself, so it stays on that frame for later
			// draws.
			if(this.animationColor != null) {
				keyFrame.setColor(animationColor);
			}
			Tool.center(keyFrame, getX(), getY());
			keyFrame.draw(spriteBatch);
		}
	}
	
	/**
	 * A looping animation ends after existLifeTime seconds; otherwise the listener is told with
	 * this depth on every call that finds it finished, not only the first.
	 */
	@Override
	public boolean isFinished(float delta) {
		updateTime+=delta;
		if(getLoop()) {
			return updateTime > existLifeTime;
		} else {
			boolean f = animation.isAnimationFinished(updateTime);
			if(f) {
				if(getListen() != null) {
					getListen().haveFinish( getDepth());
				}
			}
			return f;
		}
	}

	public Rectangle getRectangle() {
		return ((Sprite) animation.getKeyFrame(updateTime,
				getLoop())).getBoundingRectangle();
	}
	
	/**
	 * A delay of 0.5 sets time to -0.5, so render draws nothing until isFinished has added 0.5
	 * seconds.
	 */
	public void setDelayTime(float delayTime) {
		
		this.updateTime = -1 * delayTime;
		
	}

	/**
	 * Jumps time to 99999 and turns looping off so isFinished uses the animation's own end test;
	 * false does nothing.
	 */
	@Override
	public void setDead(boolean b) {
		if(b) {
			this.updateTime = 99999.0f;
			setLoop(false);
		}
	}
}
