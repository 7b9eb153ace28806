/*
 * Screen that animates a move from one StageScreen to another. In leftGoRight mode the target
 * camera starts one viewport width left of its own position, both cameras move right each frame,
 * and once the next step would pass the target's start both cameras are restored and the game
 * switches through ZGdx.GAME_INST. In onlyInto mode the target is shown at once and both screens
 * render each frame, target last, with no switch made here.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.ZGdx;

public class SwitchScreen implements Screen {

    private StageScreen fromScreen;
    private StageScreen toScreen;

    private float moveSpeed = 25f;
    private float toX = 0f;
    private float formX = 0f;


    public enum TYPE {
        leftGoRight, onlyInto
    }

    private TYPE types = TYPE.leftGoRight;

    public SwitchScreen(StageScreen fromScreen, StageScreen toScreen) {
        init(fromScreen, toScreen);
    }

    public SwitchScreen(StageScreen fromScreen, StageScreen toScreen, TYPE t) {
        // Stored before init, which reads it to decide whether to offset the camera or show the
        // target.
        this.types = t;
        init(fromScreen, toScreen);
    }

    private void init(StageScreen fromScreen, StageScreen toScreen) {
        this.fromScreen = fromScreen;
        this.toScreen = toScreen;
        toX = toScreen.getCamera().position.x;
        formX = fromScreen.getCamera().position.x;
        if (types == TYPE.leftGoRight)
            this.toScreen.getCamera().position.x -= toScreen.getCamera().viewportWidth;

        if (this.types == TYPE.onlyInto) {
            this.toScreen.show();
        }

    }


    @Override
    public void render(float delta) {
        switch (types) {
            case leftGoRight:
                // Example: viewport 480, toX 240: the target starts at -240, moves 19 frames to
                // 235, and since 260 > 240 the next frame snaps and switches.
                if ((toScreen.getCamera().position.x + moveSpeed) > toX) {
                    toScreen.getCamera().position.x = toX;
                    ZGdx.GAME_INST.setScreen(toScreen);
                    fromScreen.getCamera().position.x = formX;
                    toScreen.render(delta);
                } else {
                    // The step is per frame, not scaled by delta.
                    fromScreen.getCamera().position.x += moveSpeed;
                    toScreen.getCamera().position.x += moveSpeed;
                    toScreen.getCamera().update();
                    fromScreen.getCamera().update();
                    // The screen with the higher z is drawn second, so it appears on top.
                    if (toScreen.z > fromScreen.z) {
                        fromScreen.render(delta);
                        toScreen.render(delta);
                    } else {
                        toScreen.render(delta);
                        fromScreen.render(delta);
                    }
                }
                break;
            case onlyInto:
                fromScreen.render(delta);
                toScreen.render(delta);
                break;
        }


    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
