/*
 * Draws the inherited animation's current frame after positioning it at the animation's x and y
 * through Tool.centerBottom.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class OffsetAnimation extends SimpleAnimation {

	public OffsetAnimation(Animation animation) {
		super(animation);
	}

	public void render(SpriteBatch batch) {
		// Each key frame must be a Sprite, or the cast throws ClassCastException.
		Sprite sprite =(Sprite) animation.getKeyFrame(updateTime, getLoop());
		Tool.centerBottom(sprite, getX(), getY());
		sprite.draw(batch);
	}

}
