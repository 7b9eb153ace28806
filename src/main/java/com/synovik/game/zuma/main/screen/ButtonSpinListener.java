/*
 * A click listener that keeps the pressed actor spinning while it is held and drops all of its
 * actions on release; the continue button uses it.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// 按下时循环旋转，松开时停止
public class ButtonSpinListener extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Press starts from setRotation(0.0f) and loops rotateTo(0) then -3600 with 10.2; release
        // calls setScale(1.0f), not setRotation.
        event.getTarget().setRotation(0.0f);
        event.getTarget().addAction(Actions.repeat(-1,
                Actions.sequence(Actions.rotateTo(0.0f),Actions.rotateTo(-3600.0f, 10.2f))));
        // Returning the ClickListener result keeps its press tracking in place, and clicked()
        // depends on that tracking.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Removes every action on the target; on the continue button this also ends the rocking
        // loop that AdventureMap attached.
        event.getTarget().clearActions();
        event.getTarget().setScale(1.0f);
        super.touchUp(event, x, y, pointer, button);
    }
}
