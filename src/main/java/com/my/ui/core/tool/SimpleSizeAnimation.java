/*
 * Draws the current animation frame stretched to a given width and height, rotated by a stored
 * angle about its centre, and centred on the actor position.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SimpleSizeAnimation extends SimpleAnimation {
	/**
	 * Width and height start at 0, so frames are drawn with no size until updateSize is called.
	 */
	private float width;
	private float height;
	private float degress;
	
	public SimpleSizeAnimation(Animation animation) {
		super(animation);
	}
	
	public void updateSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
	
	public void setDegress(float degress) {
		this.degress = degress;
	}
	
	@Override
	public void render(Batch batch) {
        Sprite sprite = (Sprite) animation.getKeyFrame(updateTime, this.getLoop());
        sprite.setRotation(degress);
        sprite.setSize(width, height);
        // The origin is set after the size so rotation pivots on the centre of the new size.
        sprite.setOrigin(width / 2, height / 2);

        Tool.center(sprite, getX(), getY());
        sprite.draw(batch);
	}
	
}
