/*
 * Draws the current animation frame scaled by a stored factor and centred on the actor position,
 * skipping drawing while updateTime is negative.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SimpleScaleAnimation extends SimpleAnimation {
	private float scale = 1;
	
	public SimpleScaleAnimation(Animation animation) {
		super(animation);
	}
	
	/**
	 * Stores the factor here instead of calling super, so it is applied only to the frame sprite
	 * at render time.
	 */
	@Override
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	@Override
	public void render(Batch batch) {
		if (updateTime < 0) {
			return;
		}
		
        Sprite sprite = (Sprite) animation.getKeyFrame(updateTime, this.getLoop());
        // Centring the origin makes the scale grow and shrink around the middle of the frame
        // rather than its corner.
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprite.setScale(scale);
        
        Tool.center(sprite, getX(), getY());
        sprite.draw(batch);
	}
	
}
