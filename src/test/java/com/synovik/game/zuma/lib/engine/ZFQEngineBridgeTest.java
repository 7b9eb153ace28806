/*
 * Loads adventure level 1 and checks ZFQEngineBridge's state changes on the render thread: a
 * success request made while slowed is refused, and the slow state ends by itself on update.
 */
package com.synovik.game.zuma.lib.engine;

import static com.synovik.game.zuma.GdxHarness.onGl;
import static org.junit.Assert.assertEquals;

import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.Play;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;

import org.junit.Test;

/** The state the engines share and its timed states. */
public class ZFQEngineBridgeTest extends GameTest {
	@Test
	public void slowEndsOnTimeWhenASuccessIsAskedTooEarly() throws Exception {
		final Play play = Play.load("adventure", 1);
		// The lambda returns null so that it matches the Callable form of onGl rather than the
		// Runnable form.
		onGl(() -> {
			play.bridge.changeToState(EngineStateEx.SlowState);
			// the chain still has balls, so this changes nothing
			play.bridge.changeToState(EngineStateEx.SuccessState);
			assertEquals(EngineStateEx.SlowState, play.bridge.getEngineState());
			// A single update of 7 must take the bridge out of SlowState and back to NormalState.
			play.bridge.update(7);
			assertEquals(EngineStateEx.NormalState, play.bridge.getEngineState());
			return null;
		});
	}
}
