/*
 * Runs one configured XmlAction on an actor, optionally after a delay and optionally followed by a
 * callback. execute first clears the actor's current actions. It then queues either a sequence of
 * delay, action and callback, or just the action. The callback is reached through the fixed
 * runnable field, which stores this XmlExecute in the callback's execute field before running it,
 * so the callback can read which execute finished.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlExecute {
	/**
	 * When this is false, the callback given to execute is ignored.
	 */
	public boolean event = true;
	public float delay = 0;
	public XmlActionFinish xf = null;
	public Actor actor;
	public Object obj = null;
	public XmlAction action;
	public String name;
	public String actionName;
	private XmlRunnable callback;
	// hands this execute to the callback before running it
	private XmlRunnable runnable = new XmlRunnable() {

		@Override
		public void run() {
			callback.execute = XmlExecute.this;
			callback.run();
		}
	};

	/**
	 * Runs on the actor field, which must be set beforehand.
	 */
	public void execute(Table p, XmlRunnable runnable) {
		execute(actor, p, runnable);
	}

	/**
	 * Clearing first drops anything still running on m, including an earlier sequence that was
	 * waiting to reach its callback. The callback is kept in a field, so the runnable always calls
	 * the one stored most recently.
	 */
	public void execute(Actor m, Table p, XmlRunnable runnable) {
		m.clearActions();
		if (runnable != null && event) {
			SequenceAction sa = Actions.sequence();
			if (delay > 0) {
				sa.addAction(Actions.delay(delay));
			}
			sa.addAction(this.action.createAction(p, obj, xf));
			this.callback = runnable;
			sa.addAction(Actions.run(this.runnable));
			m.addAction(sa);
		} else {
			// With no callback, the action is wrapped in a sequence only when a delay must come
			// before it.
			if (delay > 0) {
				SequenceAction sa = Actions.sequence();
				sa.addAction(Actions.delay(delay));
				sa.addAction(this.action.createAction(p, obj, xf));
				m.addAction(sa);
			} else {
				m.addAction(this.action.createAction(p, obj, xf));
			}
		}
	}
}
