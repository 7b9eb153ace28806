/*
 * Base game class that sets global state in a fixed order: the constructor stores the platform
 * resolver in ZGdx, create publishes the game instance and builds Settings before showInitScene,
 * and each frame updates Settings before rendering the current screen with a capped delta.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.ZGdx;

/**
 * 游戏基类
 */
public abstract class GameEx extends Game {

    /**
     * 平台相关的方法 初始化
     */
    public GameEx(ActionResolver actionResolver) {
        ZGdx.PLATFORM_IMPL = actionResolver;
    }

    @Override
    public void create() {
        ZGdx.GAME_INST = this;
        Settings.create();
        showInitScene();
    }

    @Override
    public void render() {
        Settings.update();
        float deltaTime = Gdx.graphics.getDeltaTime();
        // Caps the step at 0.033333335 s, so a 0.1 s frame still advances the screen by only that
        // much.
        float update = deltaTime > 0.033333335f ? 0.033333335f : deltaTime;
        getScreen().render(update);
    }

    public abstract void showInitScene();

    public abstract void showMenuScene();

    public abstract void showGameScene();

    public abstract boolean backEvent();

    public abstract boolean isMainScreen();

}
