/*
 * Pools particle effects copied from one template effect and adds per-instance name, loop and
 * actor-follow state. obtain resets each effect, so a reused instance starts with default flags.
 * ParticleManager drives these effects and calls updatePos after each update, so following effects
 * stay on the actor's centre.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

/**
 * 特效池 
 *
 */
public class MyEffectPool extends Pool<MyEffectPool.MyPooledEffect> {
	/**
	 * Template handed to ParticleEffect's copy constructor for each new pooled instance.
	 */
	private final ParticleEffect effect;

	public MyEffectPool(ParticleEffect effect, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.effect = effect;
	}

	protected MyPooledEffect newObject() {
		return new MyPooledEffect(effect);
	}

	public MyPooledEffect obtain() {
		MyPooledEffect effect = super.obtain();
		// Resetting on obtain restarts the emitters and clears the follow, loop and actor settings
		// left by a previous user.
		effect.reset();
		return effect;
	}

	/**
	 * Inner class, so each instance is tied to the pool that created it.
	 */
	public class MyPooledEffect extends ParticleEffect {
		/**
		 * 特效服务的 actor
		 */
		protected Actor actor;
		/**
		 * 持有这个特效的名称
		 */
		protected String name;
		/**
		 * 是否随 actor 移动
		 */
		protected boolean floowActor=false;
		/**
		 * 循环？
		 */
		protected boolean loop=false;
		
		MyPooledEffect (ParticleEffect effect) {
			super(effect);
		}

		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public Actor getActor() {
			return actor;
		}
		
		public void setActor(Actor actor,boolean floowActor) {
			this.actor = actor;
			this.floowActor=floowActor;
			this.updatePos();
		}
		
		public boolean isLoop() {
			return loop;
		}

		public void setLoop(boolean loop) {
			this.loop = loop;
		}

		/**
		 * The name is kept; only follow, loop and actor are cleared.
		 */
		public void reset () {
			super.reset();
			this.floowActor=false;
			this.loop=false;
			this.actor=null;
		}
		
		/**
		 * 更新位置
		 */
		public void updatePos() {
			// Only acts when following was enabled through setActor and an actor is set; assigning
			// actor directly does not enable following.
			if(floowActor&&actor!=null)
				this.setPosition(actor.getX(Align.center), actor.getY(Align.center));
		}
		
		public void free () {
		}
	}
}
