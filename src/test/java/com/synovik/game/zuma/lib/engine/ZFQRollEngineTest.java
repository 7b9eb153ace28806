/*
 * Loads adventure level 1, pauses the bridge first, and calls ZFQRollEngine methods directly on
 * the render thread against a chain repainted through Play. One test checks which balls a blast
 * removes when universal balls border a run. The other checks that restarting the screen empties
 * the engine's tween manager and its list of pending combos.
 */
package com.synovik.game.zuma.lib.engine;

import static com.synovik.game.zuma.GameDriver.field;
import static com.synovik.game.zuma.GdxHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.TweenManager;

import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.Play;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedList;

/** A chain's runs, universal balls in them, and a restart of the level. */
public class ZFQRollEngineTest extends GameTest {
	@Test
	public void universalBallsJoinTheRunButNotTheColoursBeyondThem() throws Exception {
		final Play play = Play.load("adventure", 1);
		onGl(() -> {
			play.bridge.changeToState(EngineStateEx.PauseState);
			ZFQRollEngine engine = play.engine(0);
			LinkedList<ZFQBall> balls = play.balls(engine);
			// i = size - 3 leaves room for i + 2, the last index painted, and i >= 3 makes room
			// for i - 3.
			int i = balls.size() - 3;
			assertTrue(i >= 3);
			// 1 U 0 0 U 1, with the second 0 as the ball that came in
			ZFQBall left = play.paint(engine, i - 3, 1);
			play.paint(engine, i - 2, 2).SetPropType(ZFQBall.PROP_TYPE.UniversalProp, true, -1);
			play.paint(engine, i - 1, 0);
			ZFQBall in = play.paint(engine, i, 0);
			play.paint(engine, i + 1, 2).SetPropType(ZFQBall.PROP_TYPE.UniversalProp, true, -1);
			ZFQBall right = play.paint(engine, i + 2, 1);
			int size = balls.size();
			// Blasting from the ball that came in removes the four middle balls, U 0 0 U, so the
			// size drops by 4 while the 1 at each end stays.
			assertTrue(engine.blastBallEx(in, 0, false));
			assertEquals(size - 4, balls.size());
			assertTrue(balls.contains(left));
			assertTrue(balls.contains(right));
			return null;
		});
	}

	@Test
	public void restartDropsTheShotAndCombosOfTheOldChain() throws Exception {
		final Play play = Play.load("adventure", 1);
		onGl(() -> {
			play.bridge.changeToState(EngineStateEx.PauseState);
			ZFQRollEngine engine = play.engine(0);
			LinkedList<ZFQBall> balls = play.balls(engine);
			// a shot ball lands on a chain ball and tweens into its slot
			ZFQBall target = balls.get(balls.size() - 3);
			// A pooled ball of the target's colour, placed exactly on the target, goes into the
			// frog's shootBall list so that the collision check finds it there.
			ZFQBall bullet = ZFQRollEngine.getBallFromPool(target.getId());
			bullet.setBallXY(new float[] { target.getX(), target.getY(), 0 });
			ArrayList<ZFQBall> shot = field(play.frog, "shootBall");
			shot.add(bullet);
			// frogAdvanceAndcollisionJudge must return true for this bullet.
			assertTrue(engine.frogAdvanceAndcollisionJudge(0));
			// two balls of one colour with a gap between them are to close up
			ZFQBall front = play.paint(engine, 0, 3);
			ZFQBall behind = play.paint(engine, 3, 3);
			// Registers the pair at indices 0 and 3, both of colour 3, as one entry in
			// powerBallList.
			engine.addNewBackPowerBall(front, behind, 0);
			LinkedList<?> combos = field(engine, "powerBallList");
			assertEquals(1, combos.size());

			play.screen.restart();
			TweenManager manager = field(engine, "manager");
			// update(0) lets the manager drop tweens that were killed, without moving time on;
			// after it, no tween may remain.
			manager.update(0);
			assertEquals(0, manager.size());
			// combos is the same list object that was read before the restart, so it must have
			// been emptied in place.
			assertTrue(combos.isEmpty());
			return null;
		});
	}
}
