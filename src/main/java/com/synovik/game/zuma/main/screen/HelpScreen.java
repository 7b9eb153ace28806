/*
 * Shows a help layout loaded into a SpriteStage from a layout file and drawn with the portrait
 * camera. The stage is the input processor while the screen is shown, and clicking the sprite
 * named "back" returns to the previous screen.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewportManager;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * The help screen.
 */
public class HelpScreen implements Screen, SpriteClickListener {
    SpriteStage helpUi;
    ScreenNavigator navigator;
    OrthographicCamera camera;

    /**
     * Instantiate the screen.
     *
     * @param navigator
     *            the given navigator
     * @param resources
     *            the given resources
     */
    public HelpScreen(ScreenNavigator navigator, ResourceCache resources) {
        camera = (OrthographicCamera) ViewportManager.getInstance().getPortraitCamera();
        helpUi = new SpriteStage("data/sc/lt/help_screen.lt", camera,
                resources);
        helpUi.loadSprites();
        this.navigator = navigator;
        helpUi.setClickListener(this);
    }

    @Override
    public void render(float deltaTime) {
        helpUi.render(deltaTime);
    }

    @Override
    public void resize(int width, int height) {
        // Always sets the viewport to 800 by 480, whatever width and height are passed.
        camera.project(new Vector3(800.0F, 480.0F,
                0));
        camera.viewportWidth = (800);
        camera.viewportHeight = (480);

        camera.update();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(helpUi);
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

    @Override
    public void onSpriteClick(UiSprite target) {
        // Only the "back" sprite reacts: it navigates back, then plays sound 18.
        if (target.getName().equals("back")) {
            navigator.back();
            ZFQZumaGame.SOUND_POOL.playSound(18);
        }
    }

}
