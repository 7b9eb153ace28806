/*
 * Plays a libGDX Animation as an effect: update advances elapsed and returns true when done, draw
 * shows the key frame for elapsed at the effect's position, restart rewinds and finish can force
 * the end.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class AnimationEffect extends Effect {
	/**
	 * animation
	 */
	protected Animation animation;
	/**
	 * accumulated elapsed time
	 */
	protected float elapsed = 0;

	public AnimationEffect(Animation animation) {
		this.animation = animation;
	}
	
	@Override
	public void restart() {
		super.restart();
		elapsed = 0;
	}

	@Override
	public void draw(Batch batch) {
		if ( elapsed < 0 ) {
			return;
		}
		// Frames must be Sprites, since the key frame is cast before tinting and placing.
		Sprite keyFrame = (Sprite)animation.getKeyFrame(elapsed, isLooping());
		if ( color != null ){
			keyFrame.setColor(color);
		}

		SpritePlacer.place(keyFrame, getX(), getY());
		keyFrame.draw(batch);
	}

	@Override
	public boolean update(float delta) {
		elapsed += delta;
		boolean finished = false;
		if ( isLooping() ){
			//looping animations finish once duration has passed
			if ( elapsed > duration ) {
				finished = true;
			}
		} else {
			finished = animation.isAnimationFinished(elapsed);
			//notify listener
			if ( finished && getListener() != null ) {
				getListener().onFinished(getTag());
			}
		}
		
		return finished;
	}

	@Override
	public void finish(boolean complete) {
		if ( complete ) {
			// Any large elapsed with looping off makes the next update report finished and notify
			// the listener.
			elapsed = 99999;
			setLooping(false);
		}
	}

}
