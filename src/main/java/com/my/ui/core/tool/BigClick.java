package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BigClick extends ClickListener {

	private boolean bouncing = false;
	private OnlyClick click;

	public BigClick(OnlyClick onlyClick) {
		this.click = onlyClick;
	}

	@Override
	public synchronized void clicked(InputEvent event, float x, float y) {

		// Ignores clicks while the bounce runs. Only the final runnable clears bouncing, so if the
		// target's actions are cleared early, clicks stay blocked.
		if (bouncing) {
			return;
		}
		bouncing = true;
		event.getTarget().clearActions();
		event.getTarget().setScale(0.55f);

		// Two 0.16 s bounces, so the callback fires about 0.32 s after the click.
		event.getTarget().addAction(
				Actions.sequence(
						Actions.repeat(
								2,
								Actions.sequence(
										Actions.scaleTo(1.2f, 1.2f, 0.08f),
										Actions.scaleTo(0.95f, 0.95f, 0.08f))),
						Actions.run(new Runnable() {
							public void run() {
								click.click();
								bouncing = false;
							}
						})));

	}
}
