/*
 * Moves an actor at a constant velocity for the action's duration instead of toward a target.
 * begin captures the actor's position, each act advances it by velocity times delta, and update
 * writes it back.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * 移动
 * 用于持续移动
 *
 */
public class MoveToVelocityAction extends TemporalAction {
	
	private Vector2 start = new Vector2();
	private Vector2 velocity = new Vector2();
	private Vector2 end = new Vector2();

	protected void begin() {
		start.x = actor.getX();
		start.y = actor.getY();
	}
	
	@Override
	public boolean act(float delta) {
		// Position grows with elapsed time, not with percent, so an interpolation has no effect;
		// e.g. velocity (100, 0) with delta 0.5 adds 50 units.
		start.add(velocity.x * delta, velocity.y * delta);
		return super.act(delta);
	}

	protected void update(float percent) {
		actor.setPosition(start.x,start.y);
	}
	
	public void setVelocity(Vector2 velocity) {
		// Keeps the caller's vector itself, so later changes to it alter the speed mid-action.
		this.velocity = velocity;
	}
	
}
