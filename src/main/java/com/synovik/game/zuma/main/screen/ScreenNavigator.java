/*
 * Navigation calls made by screens: open a Screen, go back, report named events with or without an
 * int id, and reload a stage by name.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;

public interface ScreenNavigator {

    void NewScreen(Screen screen);
    void back();
    void ScreenClickIdEvent(String event,int id);
    void ScreenClickEvent(String event);
    void reloadStage(String sceneName,int backId,int type);
}
