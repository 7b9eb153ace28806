/*
 * Builds the LWJGL3 window configuration and creates the game with a desktop platform object,
 * linking the two both ways. It then hands the game to Lwjgl3Application, which runs until the
 * window closes.
 */
package com.synovik.game.zuma.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * Starts the game in an 800x480 desktop window; the screens turn their 480x800 portrait design
 * on its side.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Marble Frog");
		config.setWindowedMode(800, 480);
		// 60 frames a second, as on a phone: some animations advance once a frame
		config.setForegroundFPS(60);
		// These static flags are set before the game is constructed, so they are already in place
		// when any screen reads them.
		ZFQZumaGame.legend = true;
		ZFQZumaGame.legend2 = true;
		DesktopActionResolver platform = new DesktopActionResolver();
		final ZFQZumaGame game = new ZFQZumaGame(platform);
		// The resolver needs the game to report finished videos, so it is linked after
		// construction and before the application starts.
		platform.setGame(game);
		// As a phone pauses the app that leaves the screen, losing the focus pauses the game.
		config.setWindowListener(new Lwjgl3WindowAdapter() {
			@Override
			public void focusLost() {
				game.pause();
			}

			@Override
			public void focusGained() {
				game.resume();
			}
		});
		new Lwjgl3Application(game, config);
	}
}
