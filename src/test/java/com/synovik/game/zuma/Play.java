/*
 * Wraps the game screen of a loaded level and reaches into it by reflection. Tests use it to read
 * engines and their ball chains, repaint chain balls, load and read the frog's balls, pick an
 * unobstructed target and fire at it. load is the entry point: it starts the level on the render
 * thread and returns only once the bridge reports NormalState. The other methods read live game
 * lists, and the tests call them from inside GdxHarness.onGl.
 */
package com.synovik.game.zuma;

import static com.synovik.game.zuma.GameDriver.field;
import static com.synovik.game.zuma.GameDriver.game;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.screen.ZFQGameScreen;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Callable;

/** A level as ZFQGameScreen runs it, seen from inside: its engines, their balls, the frog. */
public class Play {
	public final ZFQGameScreen screen;
	public final ZFQEngineBridge bridge;
	public final ZFQFrog frog;

	private Play(ZFQGameScreen screen) throws Exception {
		this.screen = screen;
		// Both are read by reflection through GameDriver.field, which also looks in superclasses.
		bridge = field(screen, "bridge");
		frog = field(screen, "frog");
	}

	/** Loads the level the way the adventure map's continue and the challenge list do. */
	public static Play load(final String mode, final int level) throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// Passes the level as the first index and level + ZFQZumaGame.LOAD_SIZE as the
				// second.
				game.reloadStage(mode, level, level + ZFQZumaGame.LOAD_SIZE);
			}
		});
		GameDriver.waitFor(ZFQGameScreen.class, 30);
		// The cast holds because waitFor returned only once the current screen was a
		// ZFQGameScreen.
		final Play play = new Play((ZFQGameScreen) game.getScreen());
		// Waits up to 20 s for the bridge to reach NormalState before handing the level to the
		// test.
		play.waitUntil(() -> play.bridge.getEngineState() == ZFQRollEngine.EngineStateEx.NormalState, 20);
		return play;
	}

	public void waitUntil(Callable<Boolean> condition, float seconds) throws Exception {
		GdxHarness.waitUntil(condition, seconds);
	}

	public ZFQRollEngine engine(int i) {
		return bridge.getEngineList().get(i);
	}

	public LinkedList<ZFQBall> balls(ZFQRollEngine engine) throws Exception {
		return field(engine, "balls");
	}

	public ZFQRail rail(ZFQRollEngine engine) throws Exception {
		return field(engine, "rail");
	}

	/** Gives the chain ball at index the colour id. */
	public ZFQBall paint(ZFQRollEngine engine, int index, int id) throws Exception {
		LinkedList<ZFQBall> balls = balls(engine);
		ZFQBall old = balls.get(index);
		// Replaces the ball in the chain list instead of recolouring it. A pooled ball of the new
		// id takes the old ball's path position and the rail point at that position, then goes in
		// at the same index. The old ball is dropped from the list, and the returned ball is the
		// one now in the chain.
		ZFQBall ball = ZFQRollEngine.getBallFromPool(id);
		ball.setPos(old.getPOS());
		ball.setBallXY(rail(engine).getPosition(old.getPOS()));
		balls.set(index, ball);
		return ball;
	}

	/** Loads the frog with a ball of colour id. */
	public void loadFrog(int id) throws Exception {
		// Slot 0 of the frog's bulletBall list is overwritten, and updateFrogBallAim(false) is
		// called after the swap.
		ArrayList<ZFQBall> bullets = field(frog, "bulletBall");
		bullets.set(0, ZFQRollEngine.getBallFromPool(id));
		frog.updateFrogBallAim(false);
	}

	public int frogBall(int slot) throws Exception {
		ArrayList<ZFQBall> bullets = field(frog, "bulletBall");
		return bullets.get(slot).getId();
	}

	/**
	 * Index of a shown chain ball, with shown neighbours, that a shot from the frog reaches
	 * before any other ball; the one nearest the frog.
	 */
	public int openTarget(ZFQRollEngine engine) throws Exception {
		LinkedList<ZFQBall> balls = balls(engine);
		Vector2 from = new Vector2(frog.getX(), frog.getY());
		int best = -1;
		float bestDistance = Float.MAX_VALUE;
		// Skips two balls at each end, so every candidate has two chain balls on each side; a
		// chain of four balls or fewer gives -1.
		for (int i = 2; i < balls.size() - 2; i++) {
			ZFQBall b = balls.get(i);
			// Hidden balls and balls with a negative path position are not targets.
			if (!b.isShow() || b.getPOS() < 0)
				continue;
			Vector2 to = new Vector2(b.getX(), b.getY());
			boolean clear = true;
			for (ZFQRollEngine e : bridge.getEngineList())
				for (ZFQBall o : balls(e)) {
					// The candidate and its direct neighbours in the same chain may lie near the
					// line; |index - i| <= 1 also covers the candidate itself.
					boolean neighbour = e == engine && Math.abs(balls(e).indexOf(o) - i) <= 1;
					// Any other ball of any engine lying within 40 of the segment from the frog to
					// the candidate blocks the shot.
					if (!neighbour && Intersector.distanceSegmentPoint(from, to, new Vector2(o.getX(), o.getY())) < 40)
						clear = false;
				}
			float d = from.dst(to);
			// Among clear candidates the one nearest the frog wins, and on an equal distance the
			// lower index is kept.
			if (clear && d < bestDistance) {
				best = i;
				bestDistance = d;
			}
		}
		// -1 when no ball qualifies.
		return best;
	}

	public void shootAt(ZFQBall ball) {
		Vector3 at = new Vector3(ball.getX(), ball.getY(), 0);
		// The frog is turned toward the point first and then fired at that same point.
		frog.changeDegress(at);
		frog.shootBall(at);
	}
}
