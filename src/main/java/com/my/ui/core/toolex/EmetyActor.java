/*
 * Forwards the stage's act and draw passes to the ParticleManager singleton, so particle effects
 * update with the stage and render at this actor's place in the draw order.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 空的 actor
 * 专做特效渲染
 *
 */
public class EmetyActor extends Actor{
	@Override
	public void act(float delta) {
		ParticleManager.inst().act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		ParticleManager.inst().draw(batch);
	}
}
