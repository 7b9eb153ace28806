/*
 * Drives the main menu with GameDriver taps at window coordinates. Each test checks what a button
 * changes: the live Settings, the saved zfq_zuma preferences, the static colour flag, the screen
 * shown, or the list of calls the platform object records. The @Before returns to the menu so
 * every test starts from the same screen. Tests that flip a toggle tap it back, so later tests see
 * the earlier value.
 */
package com.synovik.game.zuma.main.lib;

import static com.synovik.game.zuma.GameDriver.game;
import static com.synovik.game.zuma.GameDriver.platform;
import static com.synovik.game.zuma.GameDriver.tap;
import static com.synovik.game.zuma.GameDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.my.ui.core.tool.Settings;
import com.synovik.game.zuma.GameDriver;
import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.main.screen.ZFQAdventureScreen;
import com.synovik.game.zuma.main.screen.ZFQHelpScreen;
import com.synovik.game.zuma.main.screen.ZFQMainScreen2;
import com.synovik.game.zuma.main.screen.ZFQScrollLevelScreen;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The main menu's jobs, by touches where the buttons are drawn. */
public class ZFQZumaGameTest extends GameTest {
	@Before
	public void menu() throws Exception {
		GameDriver.toMenu();
	}

	@Test
	public void splashLoadsIntoMainMenu() throws Exception {
		assertTrue(game.getScreen() instanceof ZFQMainScreen2);
		assertTrue(game.isMainScreen());
		// The platform must have been told that loading finished.
		assertTrue(platform.calls.contains("appLoadFinish"));
	}

	@Test
	public void musicAndSoundTogglesAreRemembered() throws Exception {
		assertTrue(Settings.inst().musicOpen());
		// Music must start on. 172,353 turns music off and 73,348 turns sound off, and both must
		// be written to the preferences.
		tap(172, 353);
		tap(73, 348);
		assertFalse(Settings.inst().musicOpen());
		assertFalse(Settings.inst().soundOpen());
		// what the next start reads
		Preferences saved = Gdx.app.getPreferences("zfq_zuma");
		assertFalse(saved.getBoolean("music", true));
		assertFalse(saved.getBoolean("sound", true));
		// Both are turned back on so later tests start with music and sound as before.
		tap(172, 353);
		assertTrue(Settings.inst().musicOpen());
		tap(73, 348);
	}

	@Test
	public void colourBallToggleSwitches() throws Exception {
		// Starts from whatever value is current. Each tap of 465,348 must flip both the static
		// flag and the ballstate setting.
		boolean before = ZFQBall.COLOR_BALL;
		tap(465, 348);
		assertEquals(!before, ZFQBall.COLOR_BALL);
		assertEquals(!before, Settings.inst().getBooleanValue("ballstate", before));
		tap(465, 348);
		assertEquals(before, ZFQBall.COLOR_BALL);
	}

	@Test
	public void helpOpensAndBackReturns() throws Exception {
		tap(275, 339);
		waitFor(ZFQHelpScreen.class, 5);
		tap(104, 429);
		waitFor(ZFQMainScreen2.class, 5);
	}

	@Test
	public void platformButtonsReachTheStandIn() throws Exception {
		int before = platform.calls.size();
		// Counting from before the taps, exactly these four calls must be recorded, in the order
		// the buttons are tapped.
		tap(96, 39);
		tap(466, 74);
		tap(626, 74);
		tap(665, 376);
		assertEquals(Arrays.asList("noAd", "facebookSignin", "showGooglePlay", "showMore"),
				platform.calls.subList(before, platform.calls.size()));
	}

	@Test
	public void moreWithoutAPlatformDoesNothing() throws Exception {
		// With no actionResolver, the More button must leave the menu showing. The finally
		// restores the shared static even if the tap throws.
		ZFQZumaGame.actionResolver = null;
		try {
			tap(665, 376);
		} finally {
			ZFQZumaGame.actionResolver = platform;
		}
		assertTrue(game.getScreen() instanceof ZFQMainScreen2);
	}

	@Test
	public void adventureAndChallengeLeadOn() throws Exception {
		tap(661, 211);
		waitFor(ZFQAdventureScreen.class, 5);
		// Returns to the menu between the two taps so that 672,295 lands on the challenge button.
		GameDriver.toMenu();
		tap(672, 295);
		waitFor(ZFQScrollLevelScreen.class, 5);
	}
}
