/*
 * Checks that Settings saves level data, flags and sound state so that a new instance reads them
 * back. restart plays the part of a new game start and registers the adventure mode again, as the
 * game does at start.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.Test;

import java.lang.reflect.Field;

public class SettingsTest extends GdxTest {
	/** The game's next start: a new Settings reads the saved profile again. */
	private static Settings restart() throws Exception {
		Field instance = Settings.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the private static field drops the old instance before create runs.
		instance.set(null, null);
		Settings.create();
		Settings.inst().registerMode("adventure", 192);
		return Settings.inst();
	}

	@Test
	public void levelDataAndFlagsSurviveAFreshInstance() throws Exception {
		GdxHarness.onGl(new java.util.concurrent.Callable<Void>() {
			public Void call() throws Exception {
				Settings s = restart();
				int[] fresh = s.getLevelData("adventure");
				assertEquals(0, fresh[0]);
				assertEquals(-1, fresh[1]);

				s.setLevelOpen("adventure", 0, 1500);
				s.setBooleanValue("ballstate", true);
				s.setSoundState(false);

				s = restart();
				assertArrayEquals(new int[] { 1500, -1 },
						new int[] { s.getLevelData("adventure")[0], s.getLevelData("adventure")[1] });
				assertTrue(s.getBooleanValue("ballstate", false));
				assertFalse(s.soundOpen());
				// Turning sound off clears SoundPool.openSound but leaves openMusic on.
				assertFalse(SoundPool.openSound);
				assertTrue(SoundPool.openMusic);
				return null;
			}
		});
	}

	@Test
	public void starsArraySavedWholeAfterDirectWrites() throws Exception {
		GdxHarness.onGl(new java.util.concurrent.Callable<Void>() {
			public Void call() throws Exception {
				Settings s = restart();
				s.registerMode("challengestar", 240);
				// Writing into the returned array and then calling SaveMode must save the whole
				// array: index 4 comes back as 3, while index 5 keeps -1.
				s.getLevelData("challengestar")[4] = 3;
				s.SaveMode("challengestar");

				s = restart();
				// Each restart registers only adventure, so challengestar is registered again
				// before it is read.
				s.registerMode("challengestar", 240);
				assertEquals(3, s.getLevelData("challengestar")[4]);
				assertEquals(-1, s.getLevelData("challengestar")[5]);
				return null;
			}
		});
	}
}
