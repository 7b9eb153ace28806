/*
 * A Scene2D stage for the scrolling adventure map, drawn through a StretchViewport. The first
 * actor added is treated as the map layer and placed at y = offsetY. Whenever offsetY is above
 * targetY, act() brings the layer to targetY and replays the continue button's entrance animation.
 * scrollToTop, scrollToLevel and placeMap all call methods on the continue button, so
 * setContinueButton must run before any of them.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class AdventureMap extends Stage {
    private Actor continueButton;
    private float offsetY = 214.0f;
    private float targetY = 0.0f;

    public AdventureMap(float width, float height, boolean scrollable) {
        super(new StretchViewport(width, height));
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public void setContinueButton(Actor button) {
        this.continueButton = button;
    }

    // 将地图移回初始偏移
    public void scrollToTop() {
        // With MAP_HEIGHT 2002 this gives 1202, so while targetY is still 0 the next act moves the
        // map and replays the button animation.
        offsetY = AdventureScreen.MAP_HEIGHT - 800;
        continueButton.setScale(0.0f);
        getActors().get(0).setPosition(0.0f,offsetY);
        continueButton.clearActions();
    }

    public void scrollToLevel(int levelId) {
        // Example: levelId 1202 gives offsetY 800; when targetY is also 800, act skips its branch
        // and the animation started by placeMap is the one that plays.
        offsetY = AdventureScreen.MAP_HEIGHT - levelId;
        continueButton.setScale(0.0f);
        getActors().get(0).setPosition(0.0f,offsetY);
        placeMap(levelId);
    }

    public void placeMap(int levelId) {
        continueButton.setScale(0.0f);
        continueButton.clearActions();
        continueButton.setRotation(0.0f);
        continueButton.getColor().a = 0.0f;
        // Both ends of the move are shifted down by MAP_HEIGHT - levelId; for levelId 800 the
        // button starts at y -582 and ends at -882.
        continueButton.setPosition(0.0f, 620 - (AdventureScreen.MAP_HEIGHT - levelId));
        // A one-second intro (move, grow, two full turns, fade in) is followed by endless rocking
        // between -765 and -675 degrees, because a repeat count of -1 repeats forever in libGDX.
        continueButton.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(0.0f, 320 - (AdventureScreen.MAP_HEIGHT - levelId), 1.0f),
                Actions.scaleTo(1.0f, 1.0f, 1.0f),
                Actions.rotateTo(-720.0f, 1.0f),
                Actions.fadeIn(1.0f)),
                Actions.repeat(-1, Actions.sequence(
                        Actions.rotateTo(-765.0f, 1.0f),
                        Actions.rotateTo(-675.0f, 1.0f)
                ))));
    }


    // 地图偏移到达目标后重新摆放控件并播放动画
    @Override
    public void act(float delta) {
        super.act(delta);
        // offsetY equals targetY by the end of this frame whatever the delta, so the entrance
        // animation below starts on the first frame after offsetY was raised.
        if (offsetY > targetY) {
            offsetY-=20000.0f*delta;
            offsetY = targetY;
            if (offsetY < targetY) offsetY = targetY;
            getActors().get(0).setPosition(0.0f,offsetY);
            if (offsetY <= targetY) {
                continueButton.setScale(0.0f);
                continueButton.clearActions();
                continueButton.setRotation(0.0f);
                continueButton.getColor().a = 0.0f;
                // Unlike placeMap, no shift is applied here: the button drops from y 620 to (50,
                // 320).
                continueButton.setPosition(0.0f, 620.0f);
                continueButton.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(50.0f, 320.0f, 1.0f),
                        Actions.scaleTo(1.0f, 1.0f, 1.0f),
                        Actions.rotateTo(-720.0f, 1.0f),
                        Actions.fadeIn(1.0f)),
                        Actions.repeat(-1, Actions.sequence(
                                Actions.rotateTo(-765.0f, 1.0f),
                                Actions.rotateTo(-675.0f, 1.0f)
                        ))));
            }
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }
}
