/*
 * Checks the frog's loaded balls, the universal prop and the light shot on a level loaded through
 * Play. Each step runs on the GL thread through onGl. Private frog fields such as bulletBall and
 * manager are read with field, so the tests follow the frog's own lists and its own TweenManager.
 */
package com.synovik.game.zuma.lib.frog;

import static com.synovik.game.zuma.GameDriver.field;
import static com.synovik.game.zuma.GdxHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Vector3;
import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.Play;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.ball.ZFQBallAccessor;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;

import org.junit.Test;

import java.util.ArrayList;

/** The frog's balls, its props and its light. */
public class ZFQFrogTest extends GameTest {
	@Test
	public void swappedBallsMoveWithoutTurning() throws Exception {
		final Play play = Play.load("adventure", 1);
		onGl(() -> {
			// Loads a colour one past the second ball's, modulo 3, so the two loaded balls differ
			// and changeBall has a real swap to make. For example, a second ball of 2 loads 0.
			play.loadFrog((play.frogBall(1) + 1) % 3);
			ArrayList<ZFQBall> bullets = field(play.frog, "bulletBall");
			ZFQBall ball = bullets.get(0);
			float degrees = ball.getDegress();
			// a finished tween that turned a ball goes back to the pool and is handed out next
			TweenManager other = new TweenManager();
			Tween.to(ball, ZFQBallAccessor.POSITION_XY, 0.1f).target(ball.getX(), ball.getY(), degrees + 123).start(other);
			// update(1) runs the 0.1 s tween past its end. update(0) then removes the finished
			// tween from the manager, which frees it to the tween pool.
			other.update(1);
			other.update(0);
			ball.setDegress(degrees);

			play.frog.changeBall();
			TweenManager manager = field(play.frog, "manager");
			// One step of the frog's own manager applies the swap tween. The ball may move, but
			// its angle must stay within 0.01 of where it was.
			manager.update(0.04f);
			assertEquals(degrees, ball.getDegress(), 0.01);
			return null;
		});
	}

	@Test
	public void universalPropLoadsAgainOnceTheLightBallIsShot() throws Exception {
		final Play play = Play.load("adventure", 1);
		onGl(() -> {
			play.bridge.changeToState(EngineStateEx.PauseState);
			play.frog.changeToLightingBall();
			play.frog.shootBall(new Vector3(play.frog.getX() + 200, play.frog.getY(), 0));
			play.frog.changeToUniversal();
			ArrayList<ZFQBall> bullets = field(play.frog, "bulletBall");
			assertTrue(bullets.get(0).isUniversal());
			return null;
		});
	}

	@Test
	public void lightAlongMinusXHitsABallAcrossTheAngleWrap() throws Exception {
		final Play play = Play.load("adventure", 1);
		onGl(() -> {
			play.bridge.changeToState(EngineStateEx.PauseState);
			ZFQFrog frog = play.frog;
			frog.changeToBomb();
			// Aiming 100 to the left and 1 below the frog points the shot just off the −x
			// direction, on one side of the angle wrap.
			Vector3 aim = new Vector3(frog.getX() - 100, frog.getY() - 1, 0);
			frog.changeDegress(aim);
			frog.shootBall(aim);
			ZFQBall ball = ZFQRollEngine.getBallFromPool(0);
			// The target sits 1 above that same line, on the other side of the wrap. The hit
			// counts only if ComputeCollision treats the two angles as close.
			ball.setBallXY(new float[] { frog.getX() - 100, frog.getY() + 1, 0 });
			assertTrue(frog.ComputeCollision(ball));
			return null;
		});
	}
}
