/*
 * Wraps a BaseAnimation as a scene2d actor. Moving the actor moves the animation, act advances it
 * and removes the actor from its stage once it has finished, and draw renders it. The animation
 * must be set before the actor is positioned, acted on or drawn, because each of these
 * dereferences it directly.
 */
package com.my.ui.core.tool.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.ui.core.tool.BaseAnimation;

public class AnimationActor extends Actor {
	private BaseAnimation animation;
	
	public AnimationActor() {
		
	}

	public BaseAnimation getAnimation() {
		return animation;
	}

	@Override
	protected void positionChanged() {
		super.positionChanged();
		animation.setPosition(this.getX(), this.getY());
	}

	public void setAnimation(BaseAnimation animation) {
		this.animation = animation;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(animation.isFinished(delta))
		{
		    this.remove();
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		animation.render(batch);
	}
}
