/*
 * Ends adventure and challenge levels on purpose and drives the overlays that follow with taps.
 * clearChain marks every ball as sent and frees the chain, so the game reaches pass.
 * chainReachesTheHole pushes the front ball past the rail's end, so the game reaches gameback.
 * Both helpers then sleep until the overlay takes touches. Outcomes are checked through the
 * screen's gs and lev fields, the bridge's engine state, Settings, the saved preferences and the
 * platform's recorded calls.
 */
package com.synovik.game.zuma.main.screen;

import static com.synovik.game.zuma.GameDriver.field;
import static com.synovik.game.zuma.GameDriver.game;
import static com.synovik.game.zuma.GameDriver.platform;
import static com.synovik.game.zuma.GameDriver.tap;
import static com.synovik.game.zuma.GdxHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.my.ui.core.tool.Settings;
import com.synovik.game.zuma.GameDriver;
import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.Play;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineParam;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

import org.junit.Test;

import java.util.LinkedList;

/** Winning, losing, reviving and pausing, by touches on the overlays. */
public class LevelEndTest extends GameTest {
	private static String state(Play play) throws Exception {
		return onGl(() -> field(play.screen, "gs").toString());
	}

	private static int level() throws Exception {
		// Reads lev from whichever screen is current, so it also follows a new screen after a
		// stage change.
		return ((ZFQLevel) field(game.getScreen(), "lev")).getId();
	}

	/** Every ball was sent and the last one cleared. */
	private static void clearChain(final Play play) throws Exception {
		onGl(() -> {
			for (ZFQRollEngine e : play.bridge.getEngineList()) {
				ZFQEngineParam param = field(e, "param");
				// With outBall equal to sumBall no ball is left to send, so the empty chain counts
				// as cleared.
				param.setOutBall(param.getSumBall());
				LinkedList<ZFQBall> balls = play.balls(e);
				// freeAll walks the chain before the list is cleared; clearing first would leave
				// it nothing to iterate.
				ZFQRollEngine.freeAll(balls.iterator());
				balls.clear();
			}
			return null;
		});
		play.waitUntil(() -> field(play.screen, "gs").toString().equals("pass"), 20);
		// the overlay takes touches once it has slid in
		Thread.sleep(1500);
	}

	/** The front ball runs past the hole. */
	private static void chainReachesTheHole(final Play play) throws Exception {
		onGl(() -> {
			ZFQRollEngine e = play.engine(0);
			LinkedList<ZFQBall> balls = play.balls(e);
			// Moves the front ball to one past getOverPos and every other ball by the same amount,
			// so spacing is kept. For example, overPos 5000 and a front ball at 4200 shift each
			// ball by 801.
			int shift = play.rail(e).getOverPos() + 1 - balls.getLast().getPOS();
			for (ZFQBall b : balls)
				b.setPos(b.getPOS() + shift);
			return null;
		});
		// gameback is the revive offer; the later tests tap it or let its countdown run out.
		play.waitUntil(() -> field(play.screen, "gs").toString().equals("gameback"), 5);
		Thread.sleep(1500);
	}

	@Test
	public void passOpensAndSavesTheNextLevelAndNextPlaysIt() throws Exception {
		Play play = Play.load("adventure", 1);
		// Gold is read before the level ends, so the pass must add to it.
		int gold = Settings.inst().getSumGold();
		clearChain(play);
		assertTrue(Settings.inst().getSumGold() > gold);
		int score = ZFQGameStatistics.getSumScore();
		assertTrue(score > 0);
		// what the adventure map reads after the next start
		String saved = Gdx.app.getPreferences("zfq_zuma").getString("adventure");
		// The saved adventure entry must begin with the score and then −1; the fields after those
		// are not checked.
		assertTrue(saved.startsWith(score + ",-1,"));
		// 580,399 is the next button on the pass overlay. Within one stage, the same screen must
		// play level 2.
		tap(580, 399);
		play.waitUntil(() -> level() == 2, 5);
		assertSame(play.screen, game.getScreen());
		assertEquals("gaming", state(play));
		// the new map's layout, not the disposed one, takes touches
		InputMultiplexer input = field(play.screen, "multiplexer");
		ZFQMapRender map = field(play.screen, "mapRender");
		// Exactly two processors must be attached, one of them the new map's layout, so a layout
		// left over from level 1 would fail either check.
		assertEquals(2, input.size());
		assertTrue(input.getProcessors().contains(map.getLayout(), true));
	}

	@Test
	public void nextLevelInAnotherStageReloadsThroughTheLoadScreen() throws Exception {
		int last = 1;
		// Walks forward while the next level shares the stage, so last ends as the final level of
		// level 1's stage. For example, if levels 1 to 10 share a stage, last is 10.
		while (ZFQLevel.levidToStage(last + 1) == ZFQLevel.levidToStage(last))
			last++;
		Play play = Play.load("adventure", last);
		clearChain(play);
		tap(580, 399);
		GameDriver.waitFor(ZFQLoadScreen.class, 5);
		// Crossing a stage must pass through ZFQLoadScreen and end on a new game screen.
		GameDriver.waitFor(ZFQGameScreen.class, 20);
		assertNotSame(play.screen, game.getScreen());
		assertEquals(last + 1, level());
	}

	@Test
	public void freeReviveResumesTheLevel() throws Exception {
		Play play = Play.load("adventure", 1);
		chainReachesTheHole(play);
		int calls = platform.calls.size();
		// 400,224 is the free revive. It must report appLoadFinish to the platform and return the
		// engine to GameBackState.
		tap(400, 224);
		play.waitUntil(() -> play.bridge.getEngineState() == EngineStateEx.GameBackState, 5);
		assertTrue(platform.calls.subList(calls, platform.calls.size()).contains("appLoadFinish"));
		assertEquals("gaming", state(play));
	}

	@Test
	public void reviveCountdownRunsOutIntoGameOverWhoseRestartReplays() throws Exception {
		Play play = Play.load("adventure", 1);
		chainReachesTheHole(play);
		// With no tap, the revive countdown must end in gameover within 12 s. 390,360 then
		// restarts level 1 with a normal engine state.
		play.waitUntil(() -> field(play.screen, "gs").toString().equals("gameover"), 12);
		Thread.sleep(1500);
		tap(390, 360);
		play.waitUntil(() -> play.bridge.getEngineState() == EngineStateEx.NormalState, 20);
		assertEquals("gaming", state(play));
		assertEquals(1, level());
	}

	@Test
	public void pauseButtonOrLostFocusPausesAndResumeContinues() throws Exception {
		Play play = Play.load("adventure", 1);
		// 748,37 is the pause button and 400,189 the resume button; the pause overlay needs 1.5 s
		// before it takes the tap.
		tap(748, 37);
		assertEquals("pause", state(play));
		Thread.sleep(1500);
		tap(400, 189);
		assertEquals("gaming", state(play));
		// the window losing the focus
		onGl(() -> {
			// game.pause must pass the pause on to the level.
			game.pause();
			return null;
		});
		assertEquals("pause", state(play));
	}

	@Test
	public void pauseWithoutAPlatformStillPauses() throws Exception {
		Play play = Play.load("adventure", 1);
		// A null actionResolver must not stop the pause. The finally restores the shared static.
		ZFQZumaGame.actionResolver = null;
		try {
			tap(748, 37);
		} finally {
			ZFQZumaGame.actionResolver = platform;
		}
		assertEquals("pause", state(play));
	}

	@Test
	public void thirdPauseAsksForARating() throws Exception {
		Play play = Play.load("adventure", 1);
		int calls = platform.calls.size();
		// Three pause and resume rounds must ask for a rating exactly once.
		for (int i = 0; i < 3; i++) {
			tap(748, 37);
			Thread.sleep(1500);
			tap(400, 189);
		}
		assertEquals(1, platform.calls.subList(calls, platform.calls.size()).stream().filter("showRate"::equals).count());
	}

	@Test
	public void challengeStarsFollowTheTargetScore() throws Exception {
		Play play = Play.load("challenge", 5);
		final int target = new ZFQLevel(5).getChallengeScore();
		onGl(() -> {
			// Sets the score to 108 % and then 115 % of the target, truncated; a target of 1000
			// gives 1080 and 1150. These must rate level 5, at index 4, with 2 and then 3 stars.
			// showGamePass is called directly, without waiting for time-up.
			ZFQGameStatistics.directAddScore((int) (target * 1.08f) - ZFQGameStatistics.getSumScore());
			play.screen.showGamePass();
			return null;
		});
		assertEquals(2, Settings.inst().getLevelData("challengestar")[4]);
		onGl(() -> {
			ZFQGameStatistics.directAddScore((int) (target * 1.15f) - ZFQGameStatistics.getSumScore());
			play.screen.showGamePass();
			return null;
		});
		assertEquals(3, Settings.inst().getLevelData("challengestar")[4]);
	}
}
