/*
 * Adds a name, a Circle and a second BaseAnimation to SimpleAnimation, which this class only
 * stores for callers, and lets the inherited finished flag end it at once.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Circle;

public class SimpleCircleAnimation extends SimpleAnimation {
	private String name = "";
	public SimpleCircleAnimation(Animation animation, String name) {
		super(animation);
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	private Circle circle = null;
	private BaseAnimation backAnimation = null;
	
	public BaseAnimation getBackAnimation() {
		return backAnimation;
	}

	public void setBackAnimation(BaseAnimation backAnimation) {
		this.backAnimation = backAnimation;
	}

	/**
	 * With the finished flag set this returns true without advancing time or notifying the
	 * listener.
	 */
	@Override
	public boolean isFinished(float delta) {
		if(this.getFinished()) {
			return true;
		}
		return super.isFinished(delta);
	}

	public Circle getCircle() {
		return circle;
	}

	public void setCircle(Circle circle) {
		this.circle = circle;
	}
	
}
