/*
 * Starts the whole game in the GdxHarness window and gives tests static access to it: the running
 * game, a platform object that logs calls, waiting for a screen, tapping, going back to the main
 * menu and reading private fields. start must run first, because every other method reads the game
 * field it sets. tap and toMenu post their work to the render thread.
 */
package com.synovik.game.zuma;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.synovik.game.zuma.desktop.DesktopActionResolver;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.screen.ZFQMainScreen2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as the desktop launcher does, with the launcher's platform stand-in, and plays
 * it by touches in window coordinates (800x480, y down).
 */
public class GameDriver {
	/** The launcher's stand-in, with a list of the calls that reached it. */
	public static class Platform extends DesktopActionResolver {
		/**
		 * Method names in the order the game called them; each override appends its name and then
		 * runs the inherited method, so logging does not change what the call does.
		 */
		public final List<String> calls = new ArrayList<String>();

		@Override
		public void noAd() {
			calls.add("noAd");
			super.noAd();
		}

		@Override
		public void showGooglePlay() {
			calls.add("showGooglePlay");
			super.showGooglePlay();
		}

		@Override
		public void facebookSignin() {
			calls.add("facebookSignin");
			super.facebookSignin();
		}

		@Override
		public void showMore() {
			calls.add("showMore");
			super.showMore();
		}

		@Override
		public void showRate() {
			calls.add("showRate");
			super.showRate();
		}

		@Override
		public void appLoadFinish() {
			calls.add("appLoadFinish");
			super.appLoadFinish();
		}
	}

	public static ZFQZumaGame game;
	public static Platform platform;

	public static void start() throws Exception {
		// Both static flags are set before the game is constructed, so they already hold when its
		// constructor runs.
		ZFQZumaGame.legend = true;
		ZFQZumaGame.legend2 = true;
		platform = new Platform();
		game = new ZFQZumaGame(platform);
		// The platform and the game refer to each other, so the platform can be given the game
		// only after the game exists.
		platform.setGame(game);
		GdxHarness.start(game);
		// Waits up to 30 s for the main menu screen; start returns only once that screen is shown
		// and the input delay has passed.
		waitFor(ZFQMainScreen2.class, 30);
	}

	public static void waitFor(final Class<? extends Screen> screen, float seconds) throws Exception {
		// The screen check runs on the render thread through GdxHarness.waitUntil, which throws
		// AssertionError once the seconds are up.
		GdxHarness.waitUntil(() -> screen.isInstance(game.getScreen()), seconds);
		// screens take input once their fade-in or slide-in has ended
		Thread.sleep(900);
	}

	/** A touch and release at a point of the window, as the player's finger. */
	public static void tap(final int x, final int y) throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// Both events go to whichever input processor is set at the time, so a tap reaches
				// the current screen; x and y are window pixels with y down.
				Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
				Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
			}
		});
	}

	public static void toMenu() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// game.back runs on the render thread, and toMenu then waits up to 5 s for the
				// main menu.
				game.back();
			}
		});
		waitFor(ZFQMainScreen2.class, 5);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		Class<?> c = o.getClass();
		while (true) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
				if (c == null)
					throw e;
			}
		}
	}
}
