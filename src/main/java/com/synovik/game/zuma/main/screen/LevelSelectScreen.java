/*
 * Shows a paged grid of level cells and forwards raw touches to the paged view. Each show enables
 * or disables the cells from an int array saved in Settings under key, then refreshes the view.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.Cell;
import com.my.ui.core.tool.PagedListView;
import com.my.ui.core.tool.Settings;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

/**
 * The Class LevelSelect.
 */
public class LevelSelectScreen implements InputProcessor, Screen {
    /**
     * Grid size of one page, used to count the cells in applySavedStates.
     */
    private int rows, columns;
    private SpriteBatch batch;
    private PagedListView screenView;
    private String key;

    /**
     * Apply saved level states.
     */
    public void applySavedStates() {
        // Walks 7 pages of rows by columns cells, so the cell list must hold at least 7 × rows ×
        // columns entries or get throws.
        int savedStates[] = Settings.getInstance().getArray(key);
        ArrayList<Cell> levels = screenView.getCells();
        int i = 1;
        for (int k = 0; k < 7; k++)
            for (int j = 0; j < rows; j++)
                for (int l = 0; l < columns; l++) {
                    // A cell is enabled only if the saved array has an entry for it that is zero
                    // or more: for {0, 2, -1}, cells 0 and 1 are enabled and cell 2 and every
                    // later cell are disabled.
                    levels.get(i - 1).enabled = i - 1 < savedStates.length && savedStates[i - 1] >= 0;
                    i++;
                }
    }

    @Override
    public void render(float deltaTime) {
        screenView.act(deltaTime);
        batch.setProjectionMatrix(screenView.camera.combined);
        batch.begin();
        screenView.draw(batch);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
        // States are applied before onChanged, so the view refreshes with them.
        applySavedStates();
        screenView.onChanged();
        ZFQZumaGame.actionResolver.hidePause();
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
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        screenView.touchDown(screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screenView.touchUp(screenX, screenY, pointer, button);
        // Only releases report the event as handled; presses and drags return false.
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        screenView.touchDragged(screenX, screenY, pointer);
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
