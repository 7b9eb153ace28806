/*
 * JUnit base class that starts an application with no behaviour of its own before a class's tests
 * and stops it after them, so the tests can use GL through GdxHarness.onGl.
 */
package com.synovik.game.zuma;

import com.badlogic.gdx.ApplicationAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Test classes that need only a GL context: an empty application in a window. */
public abstract class GdxTest {
	@BeforeClass
	public static void startApplication() throws Exception {
		GdxHarness.start(new ApplicationAdapter() {
		});
	}

	@AfterClass
	public static void stopApplication() throws Exception {
		GdxHarness.stop();
	}
}
