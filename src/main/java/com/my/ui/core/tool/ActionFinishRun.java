/*
 * Runnable that carries an actor and a user-data object, set once in the constructor and read back
 * through getters; subclasses can override run.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActionFinishRun implements Runnable {
	private Actor actor;
	private Object userData;
	
	
	public ActionFinishRun(Actor actor, Object userData) {
		super();
		this.actor = actor;
		this.userData = userData;
	}
	
	
	public Object getUserData() {
		return userData;
	}


	public Actor getActor() {
		return actor;
	}


	@Override
	public void run() {
	}

}
