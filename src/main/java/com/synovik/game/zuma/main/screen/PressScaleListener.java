/*
 * A click listener that pulses the pressed actor's scale while it is held and restores it on
 * release; the back button uses it.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// 按下时循环缩放，松开时恢复原大小
public class PressScaleListener extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Press sets 0.95, then loops toward 1.1 and 0.95 with 0.7 and 0.6; release calls clearActions()
        // and restores 1.0.
        event.getTarget().setScale(0.95f);
        // Scaling happens about the actor's origin, which the back button sets to its centre.
        event.getTarget().addAction(Actions.repeat(-1,
                Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.7f), Actions.scaleTo(0.95f, 0.95f, 0.6f))));
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Clears every action on the target, not only the pulse.
        event.getTarget().clearActions();
        event.getTarget().setScale(1.0f);
        super.touchUp(event, x, y, pointer, button);
    }
}
