/*
 * JUnit base class whose subclasses share one running game per class: GameDriver.start runs before
 * the first test and GdxHarness.stop after the last.
 */
package com.synovik.game.zuma;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Test classes that play the whole game, started as the desktop launcher starts it. */
public abstract class GameTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	@AfterClass
	public static void stopGame() throws Exception {
		GdxHarness.stop();
	}
}
