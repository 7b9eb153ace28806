/*
 * Plays a press pulse on the clicked actor, scaling it to 0.8 about its centre and back over 0.1 s
 * each, then runs the given Runnable.
 */
package com.my.ui.core.tool.touch;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PressClick extends ClickListener {

    private Runnable click;

    public PressClick(Runnable click) {
        this.click = click;
    }

    @Override
    public synchronized void clicked(InputEvent event, float x, float y) {
        // Clearing removes every action on the target, so a second click within the 0.2 s restarts
        // the pulse and drops the first click's pending callback.
        event.getTarget().clearActions();
        event.getTarget().setOrigin(event.getTarget().getWidth() / 2, event.getTarget().getHeight() / 2);
        event.getTarget().setScale(1f);
        event.getTarget().addAction(Actions.sequence(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 0.1f),
                Actions.scaleTo(1f, 1f, 0.1f),
                Actions.run(click))));
    }
}
