/*
 * Plays levels through Play, which reaches into the game screen, its frog and its roll engines.
 * Most tests first freeze the chain by putting the bridge in PauseState. They then paint chosen
 * colours onto chain balls and fire the frog at one of them, so the outcome depends only on the
 * painted colours. The other tests send touches through the live input processor at window points
 * worked out from the ball camera. Outcomes are read from ZFQGameStatistics, the chain lists, the
 * engine state and private frog fields.
 */
package com.synovik.game.zuma.main.screen;

import static com.synovik.game.zuma.GameDriver.field;
import static com.synovik.game.zuma.GdxHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.Settings;
import com.synovik.game.zuma.GameDriver;
import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.Play;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Callable;

/** Playing a level: shots, clears, combos, props, tunnels, two rails and the frog's moves. */
public class ZFQGameScreenTest extends GameTest {
	/** Stops the chain, as the pause prop does, so a shot finds its target where it was aimed. */
	private static void freeze(final Play play) throws Exception {
		onGl(new Runnable() {
			public void run() {
				play.bridge.changeToState(EngineStateEx.PauseState);
			}
		});
	}

	/** Paints two balls of colour 0 at an open spot, different colours round them, and loads the frog with 0. */
	private static ZFQBall pairAtOpenSpot(Play play, ZFQRollEngine engine) throws Exception {
		// The colours from i−2 to i+2 read 1 2 0 0 2. The pair of zeros is bounded by other
		// colours, so a shot of 0 completes exactly three.
		int i = play.openTarget(engine);
		play.paint(engine, i - 2, 1);
		play.paint(engine, i - 1, 2);
		ZFQBall target = play.paint(engine, i, 0);
		play.paint(engine, i + 1, 0);
		play.paint(engine, i + 2, 2);
		play.loadFrog(0);
		return target;
	}

	@Test
	public void shotCompletingThreeOfAColourClearsThemAndScores() throws Exception {
		final Play play = Play.load("adventure", 1);
		freeze(play);
		final ZFQRollEngine engine = play.engine(0);
		final int[] before = onGl(new Callable<int[]>() {
			public int[] call() throws Exception {
				ZFQBall target = pairAtOpenSpot(play, engine);
				// Score and chain length are taken in the same GL call as the shot, so nothing
				// moves in between.
				int[] before = { ZFQGameStatistics.getSumScore(), play.balls(engine).size() };
				play.shootAt(target);
				return before;
			}
		});
		play.waitUntil(() -> ZFQGameStatistics.getSumScore() > before[0], 5);
		int after = onGl(() -> play.balls(engine).size());
		// Two chain balls go and the shot ball does not stay, so 40 balls would become 38.
		assertEquals(before[1] - 2, after);
	}

	@Test
	public void separatedRunsOfOneColourCloseIntoACombo() throws Exception {
		final Play play = Play.load("adventure", 1);
		freeze(play);
		final ZFQRollEngine engine = play.engine(0);
		onGl(new Callable<Void>() {
			public Void call() throws Exception {
				ZFQBall target = pairAtOpenSpot(play, engine);
				int i = play.balls(engine).indexOf(target);
				// 3 | 0 0 | 3 3: once the zeros go, the threes meet
				play.paint(engine, i - 1, 3);
				play.paint(engine, i + 2, 3);
				play.paint(engine, i + 3, 3);
				play.shootAt(target);
				return null;
			}
		});
		// maxCombo reaching 1 shows that the threes met and cleared as well, allowing up to 8 s.
		play.waitUntil(() -> ZFQGameStatistics.getMaxCombo() >= 1, 8);
	}

	@Test
	public void propActsWhenItsBallIsCleared() throws Exception {
		final Play play = Play.load("adventure", 1);
		freeze(play);
		final ZFQRollEngine engine = play.engine(0);
		onGl(new Callable<Void>() {
			public Void call() throws Exception {
				ZFQBall target = pairAtOpenSpot(play, engine);
				// Clearing the target must carry its slow prop into effect, moving the bridge into
				// SlowState.
				target.SetPropType(ZFQBall.PROP_TYPE.SlowProp, true, -1);
				play.shootAt(target);
				return null;
			}
		});
		play.waitUntil(() -> play.bridge.getEngineState() == EngineStateEx.SlowState, 5);
	}

	@Test
	public void tunnelSlotRefusesAnInsertion() throws Exception {
		final Play play = Play.load("adventure", 2);
		freeze(play);
		onGl(new Callable<Void>() {
			public Void call() throws Exception {
				ZFQRollEngine engine = play.engine(0);
				ZFQRail rail = play.rail(engine);
				// Level 2's rail has one tunnel range. Inside means more than 80 past its start
				// and 80 before its end; outside means past 80 and more than 160 short of the
				// tunnel.
				int[] tunnel = rail.getLayerData().get(0);
				LinkedList<ZFQBall> balls = play.balls(engine);
				ZFQBall inside = null, outside = null;
				for (ZFQBall b : balls) {
					if (b.getPOS() > tunnel[0] + 80 && b.getPOS() < tunnel[1] - 80)
						inside = b;
					if (b.getPOS() > 80 && b.getPOS() < tunnel[0] - 160)
						outside = b;
				}
				assertNotNull("a ball in the tunnel", inside);
				// A ball clear of the tunnel takes the insertion, and one inside the tunnel must
				// refuse it.
				assertTrue(hitBy(play, engine, outside));
				assertFalse(hitBy(play, engine, inside));
				return null;
			}
		});
	}

	/** Puts a shot ball on top of the chain ball and asks the engine for the collision. */
	private static boolean hitBy(Play play, ZFQRollEngine engine, ZFQBall ball) throws Exception {
		// The bullet is placed exactly on the chain ball, as the only entry of the frog's
		// shootBall list, before the engine judges collisions.
		ArrayList<ZFQBall> shot = field(play.frog, "shootBall");
		ZFQBall bullet = ZFQRollEngine.getBallFromPool(ball.getId());
		bullet.setBallXY(new float[] { ball.getX(), ball.getY(), 0 });
		shot.clear();
		shot.add(bullet);
		int size = play.balls(engine).size();
		boolean hit = engine.frogAdvanceAndcollisionJudge(0);
		// The list is emptied again so the bullet does not stay in flight.
		shot.clear();
		// A hit must insert exactly one ball, and a miss must leave the chain length unchanged.
		assertEquals(hit ? size + 1 : size, play.balls(engine).size());
		return hit;
	}

	@Test
	public void twoRailLevelRunsBothRails() throws Exception {
		final Play play = Play.load("adventure", 3);
		// Level 3 has two engines. The front ball of each must pass its starting position within 5
		// s, so both rails advance.
		assertEquals(2, (int) onGl(() -> play.bridge.getEngineList().size()));
		final int[] heads = onGl(() -> new int[] { play.balls(play.engine(0)).getLast().getPOS(),
				play.balls(play.engine(1)).getLast().getPOS() });
		play.waitUntil(() -> play.balls(play.engine(0)).getLast().getPOS() > heads[0]
				&& play.balls(play.engine(1)).getLast().getPOS() > heads[1], 5);
	}

	/** Window coordinates of a point of the level. */
	private static int[] onScreen(Play play, float x, float y) throws Exception {
		Camera camera = field(play.screen, "cameraBall");
		Vector3 p = camera.project(new Vector3(x, y, 0));
		// project gives y measured up from the bottom, while touch events count y down from the
		// top, so y is flipped against the window height. A height of 480 and a projected y of 100
		// give 380.
		return new int[] { (int) p.x, Gdx.graphics.getHeight() - (int) p.y };
	}

	@Test
	public void frogAimsAtTouchShootsOnReleaseAndSwapsWhenTapped() throws Exception {
		final Play play = Play.load("adventure", 1);
		freeze(play);
		onGl(new Callable<Void>() {
			public Void call() throws Exception {
				float degrees = field(play.frog, "degress");
				int[] p = onScreen(play, play.frog.getX() + 150, play.frog.getY() + 150);
				Gdx.input.getInputProcessor().touchDown(p[0], p[1], 0, 0);
				// Touching down only aims: the angle must move by more than 1 degree and nothing
				// is shot until the release.
				assertNotEquals(degrees, (float) field(play.frog, "degress"), 1);
				assertEquals(null, play.frog.getShootedBall());
				Gdx.input.getInputProcessor().touchUp(p[0], p[1], 0, 0);
				assertNotNull(play.frog.getShootedBall());
				return null;
			}
		});
		play.waitUntil(() -> play.frog.getShootedBall() == null, 5);
		onGl(new Callable<Void>() {
			public Void call() throws Exception {
				// Loads a first ball different from the second, modulo 4, so the swap is visible.
				play.loadFrog((play.frogBall(1) + 1) % 4);
				int first = play.frogBall(0), second = play.frogBall(1);
				int[] f = onScreen(play, play.frog.getX(), play.frog.getY());
				// A tap on the frog itself must swap the two balls and fire nothing.
				Gdx.input.getInputProcessor().touchDown(f[0], f[1], 0, 0);
				Gdx.input.getInputProcessor().touchUp(f[0], f[1], 0, 0);
				assertEquals(second, play.frogBall(0));
				assertEquals(first, play.frogBall(1));
				assertEquals(null, play.frog.getShootedBall());
				return null;
			}
		});
	}

	@Test
	public void frogSlidesAlongItsBar() throws Exception {
		final Play play = Play.load("adventure", 4);
		// The frog stays locked at the start, so the moves are tried only once lock clears, within
		// 8 s.
		play.waitUntil(() -> !(boolean) field(play.frog, "lock"), 8);
		onGl(new Runnable() {
			public void run() {
				// On level 4 the frog only slides: aiming at y 300 puts it at 300, and aiming at
				// 2000 stops it at 680.
				play.frog.changeDegress(new Vector3(200, 300, 0));
				assertEquals(300, play.frog.getY(), 0.01);
				play.frog.changeDegress(new Vector3(200, 2000, 0));
				assertEquals(680, play.frog.getY(), 0.01);
			}
		});
	}

	@Test
	public void frogJumpsToTheLotusPadTouched() throws Exception {
		final Play play = Play.load("adventure", 5);
		play.waitUntil(() -> !(boolean) field(play.frog, "lock"), 8);
		onGl(() -> {
			// On level 5, touching 240,530 must move the frog there within 3 s.
			play.frog.changeDegress(new Vector3(240, 530, 0));
			return null;
		});
		play.waitUntil(() -> play.frog.getX() == 240 && play.frog.getY() == 530, 3);
	}

	@Test
	public void adventureMapShowsProgressAndContinueLoadsTheCurrentLevel() throws Exception {
		GameDriver.toMenu();
		onGl(new Runnable() {
			public void run() {
				// Levels 0 to 2 are opened with 1000 points each. The map must then report
				// lastLevel 3, and 388,386 must load level 4.
				for (int level = 0; level < 3; level++)
					Settings.inst().setLevelOpen("adventure", level, 1000);
			}
		});
		GameDriver.tap(661, 211);
		GameDriver.waitFor(ZFQAdventureScreen.class, 5);
		ZFQAdventureScreen map = (ZFQAdventureScreen) GameDriver.game.getScreen();
		assertEquals(3, (int) field(map, "lastLevel"));
		GameDriver.tap(388, 386);
		GameDriver.waitFor(ZFQGameScreen.class, 20);
		assertEquals(4, ((ZFQLevel) field(GameDriver.game.getScreen(), "lev")).getId());
	}
}
