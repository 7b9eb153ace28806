/*
 * Runs a chain of colored balls along a rail for one game. `update(delta)` is the per-frame entry.
 * While the game is on, it advances prop spawning and tweens, feeds new balls in at the entry end,
 * and runs `bufferAndComboEngineDriver`, which pulls separated segments back together and bounces
 * them. Only when the head is not bouncing does it move the chain by the current state. The state
 * itself lives in the bridge and is switched through `changeToState`. Shot balls are resolved in
 * `checkCollisionBalls`, which either inserts the ball with an entry tween or blasts balls. Blasts
 * go through `blastRemoveBallsFromRail`, which applies props, frees balls to the shared static
 * per-color pools and re-scans for gaps to close.
 */
package com.synovik.game.zuma.lib.engine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.ball.ZFQBall.PROP_TYPE;
import com.synovik.game.zuma.lib.ball.ZFQBallAccessor;
import com.synovik.game.zuma.lib.ball.ZFQBallEnterRailFinish;
import com.synovik.game.zuma.lib.ball.ZFQPoolBall;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.prop.ZFQPropListen;
import com.synovik.game.zuma.lib.prop.ZFQPropYield;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.lib.trigger.ZFQBallTrigger;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * Implements `ZFQPropListen`, so the `*Happen` methods below are the hooks that put props onto
 * random rail balls.
 */
public class ZFQRollEngine implements ZFQPropListen {
	/**
	 * Length of the precomputed color sequence; after 100 draws `randomBall` wraps and the same
	 * colors repeat.
	 */
	public static final int POOL_SIZE = 100;
	/**
	 * Number of star sprites in the title animation; each is a 27x27 cell of the star sheet.
	 */
	public static final int STAR_NUM = 12;
	/**
	 * Length of the slowdown after a bounce: `normalDriver` adds `switchTime / 0.2` to the step
	 * interval, so right after `switchToNormal` the interval grows by 1.0 and the extra shrinks to
	 * 0 over 0.2 time units.
	 */
	public static final float SWITCH_NORMAL_TIME = 0.2f;
	/**
	 * Time between two reward points of the success animation.
	 */
	private static final float scoreStep = 0.1f;
	/**
	 * One pool per color id, indexed by `ZFQBall.getId()` and shared by every engine.
	 * `resetBallPool` must fill it before an engine is built, because the constructor's
	 * `initBalls` obtains balls from it.
	 */
	private static ZFQPoolBall[] ballsPool = new ZFQPoolBall[ZFQBall.BALLS_NUMBER];
	private static final Random randomBall = new Random();
	private ZFQEngineListen listen;
	/**
	 * The rail chain, ordered from the entry end (index 0, lowest POS) to the far end (last,
	 * highest POS); new balls are added at the front and the last ball is tested against the over
	 * position.
	 */
	private LinkedList<ZFQBall> balls = new LinkedList<>();
	/**
	 * Balls currently bouncing back after a combo; each moves by its own bounce speed until
	 * `getBackFinish`, and while the head is among them the normal drive is held.
	 */
	private LinkedList<ZFQBall> bufferingBallsList = new LinkedList<>();
	/**
	 * Pending gap closures: each pairs the ball before a gap with the ball after it, whose tail is
	 * pulled back step by step until it touches.
	 */
	private LinkedList<IntervalBallsCombo> powerBallList = new LinkedList<>();
	/**
	 * Picks which rail ball receives a spawned prop; kept apart from the static `randomBall`
	 * generator that feeds colors.
	 */
	private Random random = new Random();
	/**
	 * Runs the shot-ball entry tweens and the delayed rescan of `blastBallEx`; it is only advanced
	 * inside `update` while the game is on.
	 */
	private TweenManager manager;
	private Sprite[] stars = new Sprite[STAR_NUM];
	/**
	 * Scratch x, y and rotation reused by `addBallToRailList` for the tween start point.
	 */
	private float[] shootedBallAdjust = new float[3];

	/**
	 * Time accumulated toward the next `normalDriver` step; `update` sets it to -0.2 while the
	 * head bounces, delaying the next step.
	 */
	private float engineUpdateTime = 0;
	private float switchTime = 0;
	private int ballPoolIndex = 0;
	/**
	 * Precomputed color ids consumed in order by `randomBall`.
	 */
	private int[] ballPool = new int[POOL_SIZE];
	/**
	 * Rail position of each star from the last title tick; `render` uses it to choose the draw
	 * pass.
	 */
	private int[] starPos = new int[STAR_NUM];
	/**
	 * Scratch vectors for `ballCrossRail`, reused instead of allocated per check.
	 */
	private Vector2 pointbegin = new Vector2();
	private Vector2 pointend = new Vector2();
	private Vector2 shootedbegin = new Vector2();
	private Vector2 shootedend = new Vector2();
	/**
	 * Rail distance between neighbouring stars and also the leading star's advance per tick.
	 */
	private int starStep = 50;
	private float starTime = 0.0f;
	/**
	 * Rail position of the leading star; star i sits at `starSumStep - 50 * i`.
	 */
	private int starSumStep = 0;
	private float scoreTime = 0.0f;
	/**
	 * Number of `engineBallDriver` calls in OverState before the chain starts draining; counted
	 * per call, not per time, and reset to 60 by `restart`.
	 */
	private int overCacheTime = 60;
	/**
	 * POS of the last ball, recorded on each normal update; the success animation then walks it
	 * forward from there.
	 */
	private int lastPos = 0;

	private ZFQRail rail;
	private ZFQFrog frog;
	private ZFQBallTrigger trigger;
	private ZFQGameSound gameSound;
	private ZFQPropYield yieldProp;
	private ZFQEngineBridge bridge;
	private ZFQEngineParam param;

	/**
	 * The stars are cut first, so that the second loop can copy them. `initBalls` runs last
	 * because it needs `rail`, `param` and a filled static pool.
	 */
	public ZFQRollEngine(ZFQRail rail, ZFQFrog frog, ZFQGameSound gameSound,
			ZFQBallTrigger trigger, ZFQEngineBridge bridge,
			ZFQEngineParam param, Sprite starSprite) {
		this.frog = frog;
		this.rail = rail;
		this.trigger = trigger;
		this.gameSound = gameSound;
		this.yieldProp = new ZFQPropYield();
		// Registers this engine as the listener of `yieldProp`, so prop events come back through
		// the `ZFQPropListen` methods below.
		this.yieldProp.setListen(this);
		this.bridge = bridge;
		this.param = new ZFQEngineParam(param);
		for (int i = 0; i < STAR_NUM; ++i) {
			// Cell i is taken at x = i * 27 on the first row of the sheet; for example, star 3
			// spans x 81 to 108.
			stars[i] = new Sprite(starSprite, i * 27, 0, 27, 27);
			stars[i].setSize(27, 27);
		}
		// the second half of the stars mirrors the first half
		for (int i = STAR_NUM / 2; i < STAR_NUM; ++i) {
			stars[i] = new Sprite(stars[STAR_NUM - i - 1]);
			stars[i].setSize(27, 27);
		}
		manager = new TweenManager();
		// Registration is global to the tween library and has to happen before `addBallToRailList`
		// tweens a `ZFQBall`.
		Tween.registerAccessor(ZFQBall.class, new ZFQBallAccessor());
		initBalls();
	}

	/**
	 * Draws 100 ids in `[0, CURRENT_LEV_BALLS_NUMBER)` from the shared generator and rewinds the
	 * cursor, so a level change takes effect only after this is called.
	 */
	public void resetBallRandomPool() {
		for (int i = 0; i < POOL_SIZE; ++i) {
			ballPool[i] = randomBall.nextInt(ZFQBall.CURRENT_LEV_BALLS_NUMBER);
		}
		ballPoolIndex = 0;
	}

	/**
	 * Returns the next precomputed id. On the 101st call the cursor wraps, so the call returns
	 * `ballPool[0]` again.
	 */
	public int randomBall() {
		if (ballPoolIndex >= POOL_SIZE) {
			ballPoolIndex = 0;
		}
		return ballPool[ballPoolIndex++];
	}
	
	/**
	 * Rebuilds every color pool: it clears any old pool, creates a new one for the id, and
	 * prewarms 20 balls by obtaining and freeing them in turn.
	 */
	public static void resetBallPool() {
		for (int i = 0; i < ballsPool.length; ++i) {
			if (ballsPool[i] != null) {
				ballsPool[i].clear();
			}
			ballsPool[i] = new ZFQPoolBall(i);
			for (int j = 0; j < 20; ++j) {
				ballsPool[i].free(ballsPool[i].obtain());
			}
		}
	}

	public static ZFQBall getBallFromPool(int id) {
		return ballsPool[id].obtain();
	}

	/**
	 * Returns each ball to the pool of its color id. The balls are not taken out of the source
	 * collection, so callers such as `clearAllBall` clear it afterwards.
	 */
	public static void freeAll(Iterator<ZFQBall> ballIterator) {
		while (ballIterator.hasNext()) {
			ZFQBall ball = ballIterator.next();
			ballsPool[ball.getId()].free(ball);
		}
	}

	public void stateListen(ZFQEngineListen listen) {
		this.listen = listen;
	}

	public void setBlastTrigger(ZFQBallTrigger trigger) {
		this.trigger = trigger;
	}

	/**
	 * Places `initBall` balls before the rail start, one spacing apart and ending one spacing
	 * short of 0. For example, with 3 balls and spacing L, the POS values are -3L, -2L and -L.
	 * InitState then moves them forward until the head reaches 0.
	 */
	private void initBalls() {
		resetBallRandomPool();
		for (int i = 0; i < param.getInitBall(); ++i) {
			ZFQBall ball = ballsPool[randomBall()].obtain();
			ball.setPos((int) (i * ZFQBall.ballBetweenLen - param.getInitBall() * ZFQBall.ballBetweenLen));
			balls.add(ball);
			updateBallPosition(ball);
		}
		param.setOutBall(param.getInitBall());
	}

	/**
	 * Tests whether the shot ball's path, from (x, y) to (sx, sy), crosses the rail between POS
	 * `from` and `to`. The rail is approximated by chords one ball spacing long. If the ball's own
	 * POS lies inside the range, it returns false at once. The first chord that reaches past the
	 * rail data also returns false.
	 */
	private boolean ballCrossRail(int from, int to, ZFQBall ball) {
		if (ball.getPOS() >= from && ball.getPOS() <= to) {
			return false;
		}
		ArrayList<float[]> datalist = rail.getRailData();
		int listSize = datalist.size();
		// The int index advances by the float spacing through compound assignment. For example,
		// with from = 100, to = 160 and spacing 20, the chords tested are 100→120 and 120→140.
		for (int i = from; i < to - ZFQBall.ballBetweenLen;) {
			if (i >= 0 && i < listSize && i + ZFQBall.ballBetweenLen < listSize) {
				pointbegin.x = datalist.get(i)[0];
				pointbegin.y = datalist.get(i)[1];
				pointend.x = datalist.get(i + (int) ZFQBall.ballBetweenLen)[0];
				pointend.y = datalist.get(i + (int) ZFQBall.ballBetweenLen)[1];
				shootedbegin.x = ball.getX();
				shootedbegin.y = ball.getY();
				shootedend.x = ball.getSx();
				shootedend.y = ball.getSy();
				if (Tool.cross(pointbegin, pointend, shootedbegin, shootedend)) {
					// Marks the ball before returning, so the caller learns both that a crossing
					// happened and that the ball went through the gap.
					ball.setThroughGap();
					return true;
				}
				i += ZFQBall.ballBetweenLen;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Walks adjacent pairs on the rail. For each pair with an obvious gap, it checks whether the
	 * shot ball crossed the rail inside that gap, and marks the ball on the first hit.
	 */
	private boolean ballIsGapRail(ZFQBall ball) {
		boolean needCheck = false;
		ZFQBall lastBall = null;
		for (int i = 0; i < balls.size(); ++i) {
			ZFQBall temp = balls.get(i);
			if (!needCheck) {
				needCheck = true;
			} else {
				if (temp.haveObviousGap(lastBall)) {
					if (ballCrossRail(lastBall.getPOS(), temp.getPOS(), ball)) {
						ball.setGap();
						return true;
					}
				}
			}
			lastBall = temp;
		}
		return false;
	}

	/**
	 * Applies props while the blasted balls are still described by the list, then removes them
	 * from the rail and plays bombs. It starts the blast trigger, whose finish callback rescans
	 * for gaps at the reached depth and refreshes the frog. Finally it frees every ball to its
	 * pool and empties the caller's list. With an empty list, only the prop steps run.
	 */
	private void blastRemoveBallsFromRail(LinkedList<ZFQBall> blast,
			boolean shoot, int depth) {
		updateEngineState(blast);
		yieldProp.blast(blast);
		int i = 0;
		for (i = 0; i < blast.size(); ++i) {
			ZFQBall remove = blast.get(i);
			balls.remove(remove);
		}
		for (i = 0; i < blast.size(); ++i) {
			ZFQBall ball = blast.get(i);
			if (ball.isBomb()) {
				gameSound.playBomb();
				bridge.bombRemove(ball);
			}
		}
		if (!blast.isEmpty()) {
			// The callback rescans the whole rail (`null`/`null`), because after removal the new
			// gaps are not known here.
			trigger.blastTrigger(blast, depth, shoot, new AnimationFinish() {
				@Override
				public void haveFinish(int depth) {
					addNewBackPowerBall(null, null, depth);
					updateFrog();
				}
			});
		}
		for (i = 0; i < blast.size(); ++i) {
			ZFQBall remove = blast.get(i);
			ballsPool[remove.getId()].free(remove);
		}
		blast.clear();
	}

	/**
	 * Adds every shown rail ball of `newball`'s color, including `newball` itself if it is on the
	 * rail.
	 */
	private void clearAllSameBall(ZFQBall newball, LinkedList<ZFQBall> blast) {
		for (int i = 0; i < balls.size(); ++i) {
			ZFQBall temp = balls.get(i);
			if (temp.getId() == newball.getId() && temp.isShow()) {
				blast.add(temp);
			}
		}
	}

	/**
	 * Resolves a shot by ball type. Arrow, clear and light balls act on the first rail ball they
	 * hit and return the shot ball, or null on a miss. Stone and hidden balls blast everything
	 * within their radius and always return null. A normal ball is inserted beside the first ball
	 * it hits whose chosen slot is on the top layer. A non-null result means the shot was
	 * consumed.
	 */
	private ZFQBall checkCollisionBalls(ZFQBall shootBall) {
		if (shootBall == null)
			return shootBall;
		if (shootBall.isArrowBall()) {
			LinkedList<ZFQBall> blast = new LinkedList<>();
			int realsize = balls.size();
			ZFQBall lastball = null;
			for (int i = 0; i < realsize; ++i) {
				ZFQBall temp = balls.get(i);
				if (shootBall.checkBallCollisionEx(temp)) {
					// Only when the hit ball has neighbours on both sides are they flagged, so the
					// gap scan later pairs them as a combo regardless of color.
					if (i + 1 < realsize && lastball != null) {
						lastball.setBackCheck(true);
						ZFQBall nextball = balls.get(i + 1);
						nextball.setBackCheck(true);
					}
					blast.add(temp);
					blastRemoveBallsFromRail(blast, true, 0);
					nextBallBegin();
					gameSound.playArrow();
					return shootBall;
				}
				lastball = temp;
			}
			return null;
		}
		if (shootBall.isClear() || shootBall.isLightBall()) {
			LinkedList<ZFQBall> blast = new LinkedList<>();
			for (int i = 0; i < balls.size(); ++i) {
				ZFQBall temp = balls.get(i);
				if (shootBall.checkBallCollisionEx(temp)) {
					clearAllSameBall(temp, blast);
					if (!blast.isEmpty()) {
						gameSound.playClear();
						blastRemoveBallsFromRail(blast, true, 0);
					}
					nextBallBegin();
					return shootBall;
				}
			}
			return null;
		}
		if (shootBall.isStone() || shootBall.isHideBall()) {
			LinkedList<ZFQBall> blast = new LinkedList<>();
			for (int i = 0; i < balls.size(); ++i) {
				ZFQBall temp = balls.get(i);
				if (shootBall.checkBallCollisionRadius(temp)) {
					blast.add(temp);
				}
			}
			if (!blast.isEmpty()) {
				gameSound.playBomb();
			}
			blastRemoveBallsFromRail(blast, true, 0);
			return null;
		}
		for (int i = 0; i < balls.size(); ++i) {
			ZFQBall temp = balls.get(i);
			if (shootBall.checkBallCollisionEx(temp)) {
				// Picks the insertion side by comparing the shot ball's distance to the rail
				// points one spacing behind and ahead. 9999999 rules out a side that is off the
				// rail. For example, with spacing 30 and a hit ball at POS 200, the points are 170
				// and 230; if 230 is closer, the ball goes in after the hit ball at 230, otherwise
				// before it at 200.
				int backPos = temp.getPOS() - (int) ZFQBall.ballBetweenLen;
				int frontPos = temp.getPOS() + (int) ZFQBall.ballBetweenLen;
				float backDistance = 9999999f;
				if (backPos >= 0) {
					float[] t = rail.getPosition(backPos);
					backDistance = shootBall.distanceDouble(t);
				}
				float frontDistance = 9999999f;
				if (frontPos < rail.getRailData().size()) {
					float[] t = rail.getPosition(frontPos);
					frontDistance = shootBall.distanceDouble(t);
				}
				if (frontDistance < backDistance) {
					// If the chosen slot lies inside a layer range, nothing is inserted and the
					// scan moves on to the next ball.
					if (isTopLayer(frontPos)) {
						return addBallToRailList(i + 1, shootBall, frontPos,
								temp, false, rail.getPosition(frontPos));
					}
				} else {
					if (isTopLayer(temp.getPOS())) {
						return addBallToRailList(i, shootBall, temp.getPOS(),
								temp, true, rail.getPosition(temp.getPOS()));
					}
				}
			}
		}
		return null;
	}

	/**
	 * Layer data holds inclusive [start, end] POS ranges; a position is on the top layer only when
	 * it is outside all of them.
	 */
	public boolean isTopLayer(int testPos) {
		ArrayList<int[]> temp = rail.getLayerData();
		for (int i = 0; i < temp.size(); ++i) {
			if (testPos >= temp.get(i)[0] && testPos <= temp.get(i)[1]) {
				return false;
			}
		}
		return true;
	}

	protected void updateFrog() {
		frog.refushBall();
	}

	private void updateBallPosition(ZFQBall ball) {
		ball.setBallXYNotLock(rail.getPosition(ball.getPOS()));
	}

	/**
	 * Moves `ball` forward by `posOfChange`, then walks forward fixing each follower against the
	 * ball before it. A follower exactly one spacing away ends the walk and is returned. A closer
	 * one is pushed out to one spacing. A farther one is pulled back to one spacing, but only if
	 * that excess is not larger than the previous move. For example, with spacing 20 and a push of
	 * 5, a follower at gap 15 moves +5, then one at gap 22 moves -2, and one at gap 30 stops the
	 * walk.
	 */
	private ZFQBall pushBallsEx(ZFQBall ball, int posOfChange,
			LinkedList<ZFQBall> balllist) {
		if (ball == null)
			return null;

		boolean changeToTop = true;
		int betweenLength = (int) ZFQBall.ballBetweenLen;
		int ballindex = balllist.indexOf(ball);
		if (ballindex < 0)
			return null;

		ZFQBall curentBall = null;
		ZFQBall lastBall = null;
		for (int i = ballindex; i < balllist.size(); ++i) {
			curentBall = balllist.get(i);
			if (curentBall.positionIsLock()) {
				// A locked ball, one still tweening into place, stops the push and returns null.
				// Balls already moved stay moved.
				return null;
			}
			if (changeToTop) {
				changeToTop = false;
				curentBall.addPOS(posOfChange);
				updateBallPosition(curentBall);
				lastBall = curentBall;
			} else {
				int posGap = curentBall.getPOS() - lastBall.getPOS();
				if (posGap == betweenLength) {
					return curentBall;
				} else if (posGap < betweenLength) {
					posGap = betweenLength - posGap;
					curentBall.addPOS(posGap);
					updateBallPosition(curentBall);
					lastBall = curentBall;
					posOfChange = posGap;
				} else if (posGap > betweenLength) {
					posGap = betweenLength - posGap;
					if (Math.abs(posGap) > Math.abs(posOfChange)) {
						return curentBall;
					} else {
						curentBall.addPOS(posGap);
						updateBallPosition(curentBall);
						lastBall = curentBall;
						posOfChange = posGap;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Closes up around `ball` after it moved by `posOfChange`, which is taken as a magnitude. The
	 * forward pass pulls each follower back by its positive gap to the previous ball. It stops at
	 * a locked ball, at a gap that is not positive, or at a gap that exceeds the last move by 8 or
	 * more. The backward pass moves the earlier balls by their negative gap. It returns the
	 * index-0 ball only if every ball back to the head moved, else null. A zero change returns
	 * null at once.
	 */
	private ZFQBall pullBallsEx(ZFQBall ball, int posOfChange,
			LinkedList<ZFQBall> balllist) {
		if (ball == null || posOfChange == 0)
			return null;
		if (posOfChange < 0) {
			posOfChange = -posOfChange;
		}
		int ballindex = balllist.indexOf(ball);
		if (ballindex < 0)
			return null;
		ZFQBall curentBall = null;
		ZFQBall lastBall = null;
		int i = ballindex;
		while (i < balllist.size()) {
			curentBall = balllist.get(i);
			if (curentBall.positionIsLock())
				break;
			if (lastBall == null) {
				updateBallPosition(curentBall);
				lastBall = curentBall;
			} else {
				int posGap = curentBall.getPosGap(lastBall);
				if (posOfChange > 0 && posGap - posOfChange >= 8) {
					break;
				}
				if (posGap > 0) {
					posGap = posGap * -1;
					curentBall.addPOS(posGap);
					updateBallPosition(curentBall);
					lastBall = curentBall;
					posOfChange = posGap * -1;
				} else {
					break;
				}
			}
			++i;
		}
		lastBall = null;
		i = ballindex;
		while (i >= 0) {
			ZFQBall temp = balllist.get(i);
			if (temp.positionIsLock()) {
				return null;
			}
			if (lastBall == null) {
				updateBallPosition(temp);
				lastBall = temp;
			} else {
				int posGap = lastBall.getPosGap(temp);
				if (posGap < 0) {
					temp.addPOS(posGap);
					updateBallPosition(temp);
					lastBall = temp;
					if (i == 0) {
						return temp;
					}
				} else
					return null;
			}
			--i;
		}
		return null;
	}

	/**
	 * Follows `distanceSuitable` forward from `ball` and returns the last ball of its touching
	 * run.
	 */
	private ZFQBall getContinuationLast(ZFQBall ball) {
		int ballindex = balls.indexOf(ball) + 1;
		ZFQBall lastBall = ball;
		while (ballindex < balls.size()) {
			ZFQBall curentBall = balls.get(ballindex);
			if (!curentBall.distanceSuitable(lastBall)) {
				return lastBall;
			} else {
				lastBall = curentBall;
				++ballindex;
			}
		}
		return lastBall;
	}

	/**
	 * The mirror of `getContinuationLast`: it returns the first ball of the touching run that ends
	 * at `ball`.
	 */
	private ZFQBall getContinuationFirst(ZFQBall ball) {
		int ballindex = balls.indexOf(ball) - 1;
		ZFQBall lastBall = ball;
		while (ballindex >= 0) {
			ZFQBall curentBall = balls.get(ballindex);
			if (!curentBall.distanceSuitable(lastBall)) {
				return lastBall;
			} else {
				lastBall = curentBall;
				--ballindex;
			}
		}
		return lastBall;
	}

	/**
	 * Adds at most one ball per call at the entry end, and only after the game has begun. Once
	 * `param` reports all balls are out, it only waits for the rail to empty and then switches to
	 * SuccessState. A head beyond one spacing gets a new ball without setting its POS. A head
	 * between 0 and one spacing gets one exactly a spacing behind it; for example, head 5 and
	 * spacing 20 give -15. A head below 0 gets none.
	 */
	private void produceBalls() {
		if (!bridge.gameBegining()) {
			return;
		}
		if (param.isFinish()) {
			if (balls.isEmpty()) {
				bridge.changeToState(EngineStateEx.SuccessState);
			}
			return;
		} else {
			if (!balls.isEmpty()) {
				ZFQBall firstBall = balls.getFirst();
				if (firstBall.getPOS() > ZFQBall.ballBetweenLen) {
					balls.addFirst(ballsPool[randomBall()].obtain());
					updateBallPosition(balls.getFirst());
					param.outBallAdd();
				} else if (firstBall.getPOS() >= 0) {
					ZFQBall createdBall = ballsPool[randomBall()].obtain();
					createdBall.setPos((int) (firstBall.getPOS() - ZFQBall.ballBetweenLen));
					balls.addFirst(createdBall);
					updateBallPosition(balls.getFirst());
					param.outBallAdd();
				}
			} else {
				balls.addFirst(ballsPool[randomBall()].obtain());
				updateBallPosition(balls.getFirst());
				param.outBallAdd();
			}
		}
	}

	public void switchToNormal() {
		switchTime = SWITCH_NORMAL_TIME;
	}

	/**
	 * Steps at most once per call. The interval comes from the rail speed at the tail of the
	 * head's touching run, and the step pushes the head by the speed's distance, which carries
	 * through the touching balls. For example, with an interval of 0.03 and a delta of 0.05, one
	 * step runs and 0.02 carries over.
	 */
	private void normalDriver(float delta, int speedMode) {
		if (balls.isEmpty())
			return;
		engineUpdateTime += delta;
		ZFQBall head = balls.get(0);
		ZFQBall tailForTime = getContinuationLast(head);
		ZFQSpeedMode speed = rail.getRailSpeedFormPos(tailForTime.getPOS(),
				speedMode);
		float time = speed.getTime();
		int s = speed.getSpeed();

		if (switchTime > 0) {
			switchTime -= delta;
			time += switchTime / SWITCH_NORMAL_TIME;
		}

		if (engineUpdateTime > time) {
			engineUpdateTime -= time;
		} else {
			return;
		}

		pushBallsEx(head, s, balls);
		// The chain is lost when its far end passes the over position. Depending on
		// `actionResolver`, the game either pauses and calls back `gameback`, or goes to OverState
		// and stops all tweens.
		if (balls.getLast().getPOS() > rail.getOverPos()) {
			if (ZFQZumaGame.actionResolver.isTrue()) {
				bridge.changeToState(EngineStateEx.PauseState);
				listen.gameback();
			} else {
				bridge.changeToState(EngineStateEx.OverState);
				frog.over();
				manager.killAll();
			}
			return;
		}
	}

	/**
	 * Moves the whole chain by the head's back speed whenever the head's timer fires. It stops at
	 * the first locked ball, so the balls before it have already moved. It reads `balls.get(0)`,
	 * so the list must not be empty.
	 */
	private void backDriver(float delta) {
		ZFQBall head = balls.get(0);
		head.updateBallSpeedAndTime(rail.getRailSpeedFormPos(0, ZFQRail.BACK_SPEED));
		if (head.shouldUpdate(delta)) {
		} else
			return;
		for (int i = 0; i < balls.size(); ++i) {
			ZFQBall temp = balls.get(i);
			if (temp.positionIsLock())
				return;
			temp.addPOS(head.getSpeed());
			updateBallPosition(temp);
		}
	}

	/**
	 * Moves every ball by `BALL_ENTER_STEP` when the head's timer fires, and reports whether a
	 * step happened. It is used both for the initial entry and for draining the rail after a loss.
	 */
	private boolean forwardDriver(float delta, LinkedList<ZFQBall> balllist) {
		if (balllist.isEmpty())
			return false;
		ZFQBall head = balllist.get(0);
		head.updateBallSpeedAndTime(rail.getRailSpeedFormPos(0, ZFQRail.INIT_SPEED));
		boolean b = head.shouldUpdate(delta);
		if (b) {
			for (int i = 0; i < balllist.size(); ++i) {
				ZFQBall temp = balllist.get(i);
				temp.addPOS(ZFQBall.BALL_ENTER_STEP);
				updateBallPosition(temp);
			}
		}
		return b;
	}

	/**
	 * Advances the title stars at a fixed tick. The leading star moves 50 and the others trail it
	 * at 50-position spacing. For example, after 4 ticks the leading star is at 200 and star 11 is
	 * at -350. It returns true once the leading star is more than 200 past the rail's last
	 * position.
	 */
	private boolean forwardStarDriver(float delta) {
		starTime += delta;
		if (starTime >= ZFQBall.BALL_FAST_FPS_UPDATE) {
			starTime -= ZFQBall.BALL_FAST_FPS_UPDATE;
		} else {
			return false;
		}
		starSumStep += starStep;
		for (int i = 0; i < STAR_NUM; ++i) {
			float[] pos = rail.getPosition(starSumStep - starStep * i);
			Tool.center(stars[i], pos[0], pos[1]);
			starPos[i] = starSumStep - starStep * i;
		}
		if (starSumStep - 10 * 20 > rail.getLastPos()) {
			return true;
		} else
			return false;
	}

	public boolean successAnimationFinish() {
		return lastPos > rail.getLastPos();
	}

	/**
	 * Every 0.1 time units, it moves `lastPos` 144 further, rewards 100 points at that rail point
	 * and plays a blast. Once the point passes the rail end, it switches to GamePassState instead.
	 * For example, from 1000 on a rail ending at 1300, it rewards at 1144 and 1288, then passes.
	 */
	private void produceSuccessScoreAnimation(float delta) {
		scoreTime += delta;
		if (scoreTime > scoreStep) {
			scoreTime -= scoreStep;
		} else
			return;
		lastPos += 144;
		if (lastPos > rail.getLastPos()) {
			bridge.changeToState(EngineStateEx.GamePassState);
			return;
		}
		float[] pos = rail.getPosition(lastPos);
		trigger.rewardScore(100, pos[0], pos[1]);
		gameSound.playBlast();
	}

	/**
	 * Moves the chain according to the bridge state. FastState and OtherState fall to the default
	 * normal-speed drive.
	 */
	private void engineBallDriver(float delta) {
		switch (bridge.getEngineState()) {
		case PauseState:
		case TimeUpState:
			break;
		case BackState:
		case GameBackState:
			backDriver(delta);
			break;
		case OverState:
			frog.clearShoot();
			// Waits 60 calls before draining, then the loss becomes final once the head has left
			// the rail.
			if (overCacheTime > 0) {
				--overCacheTime;
				return;
			}
			if (forwardDriver(delta, balls)) {
				ZFQBall temp = balls.getFirst();
				int pos = temp.getPOS();
				if (pos > rail.getLastPos()) {
					bridge.changeToState(EngineStateEx.GameOverState);
				}
			}
			break;
		case TitleState:
			if (forwardStarDriver(delta)) {
				bridge.changeToState(EngineStateEx.InitState);
			}
			break;
		case NormalState:
			normalDriver(delta, ZFQRail.NORMAL_SPEED);
			break;
		case InitState:
			// Entry ends only on a step that leaves the head at POS 0 or beyond.
			if (forwardDriver(delta, balls)
					&& balls.getFirst().getPOS() >= 0) {
				bridge.changeToState(EngineStateEx.NormalState);
			}
			break;
		case SlowState:
			normalDriver(delta, ZFQRail.SLOW_SPEED);
			break;
		case SuccessState:
			produceSuccessScoreAnimation(delta);
			break;
		case GameOverState:
			// Called on every update while in this state; the listener has to cope with repeated
			// calls.
			listen.gameoverI();
			break;
		default:
			normalDriver(delta, ZFQRail.NORMAL_SPEED);
			break;
		}
	}

	/**
	 * Runs the bounces and gap closures, and returns true while the head ball is bouncing or was
	 * just pulled in, so that `update` holds the normal drive. When a closure completes, its tail
	 * is tried for a blast. The start of the touching run is then buffered to bounce, but only if
	 * the gap spanned more than 54 positions and that ball is still on the rail.
	 */
	public boolean bufferAndComboEngineDriver(float delta) {
		int i = 0;
		boolean result = false;
		IntervalBallsCombo combo;
		ZFQBall buffer = null;

		for (i = 0; i < bufferingBallsList.size(); ++i) {
			buffer = bufferingBallsList.get(i);
			if (balls.size() > 0 && buffer.equals(balls.getFirst())) {
				result = true;
			}
		}

		for (i = 0; i < bufferingBallsList.size(); ++i) {
			buffer = bufferingBallsList.get(i);
			int s = buffer.getBounceSpeed();
			if (buffer.shouldBackUpdate(delta, s)) {
				int doneS = forceBackBall(buffer, s, balls);
				ZFQBall pulled = pullBallsEx(buffer, doneS, balls);
				if (pulled != null) {
					if (balls.size() > 0 && pulled.equals(balls.getFirst())) {
						result = true;
					}
				}
			}
			// Removing inside the index loop would skip the next entry, so at most one finished
			// bounce is removed per call, and the loop breaks right after.
			if (buffer.getBackFinish()) {
				bufferingBallsList.remove(buffer);
				switchToNormal();
				break;
			}
		}

		for (i = 0; i < powerBallList.size(); ++i) {
			combo = powerBallList.get(i);
			ZFQBall tail = combo.tailBall;
			if (tail.shouldBackUpdate(delta, ZFQBall.BACK_STEEP)) {
				// The tail moves back at most to its predecessor, and the distance it actually
				// moved drives the pull of the balls around it.
				int s = backBall(tail, ZFQBall.BACK_STEEP, balls);
				pullBallsEx(tail, s, balls);
				if (combo.isFinish()) {
					combo.enable = false;
					ZFQBall stopBegin = getContinuationFirst(combo.tailBall);
					if (blastBallEx(tail, combo.depth, false)) {
						gameSound.playCombo();
						if (balls.indexOf(stopBegin) != -1) {
							buffer = stopBegin;
						} else {
							buffer = null;
						}
					} else {
						buffer = stopBegin;
						gameSound.playCollision();
					}
					if (buffer != null) {
						if (combo.isBuffering()) {
							bufferingBallsList.add(buffer);
							buffer.setBackTime();
						}
					}
				}
			}
		}

		// Disabled combos are dropped through the iterator, after the index loop, so that the loop
		// above never sees a shifted list.
		if (!powerBallList.isEmpty()) {
			Iterator<IntervalBallsCombo> iterator = powerBallList.iterator();
			while (iterator.hasNext()) {
				IntervalBallsCombo temp = iterator.next();
				if (!temp.enable) {
					iterator.remove();
				}
			}
		}

		return result;
	}

	/**
	 * Moves `bufferBall` by `posOfChange` but not past the ball before it. The head moves the full
	 * amount. A gap of 0 or less gives 0. For example, with a change of -6, a gap of 10 moves it
	 * -6 and returns -6, while a gap of 4 moves it -4 and returns 4.
	 */
	private int backBall(ZFQBall bufferBall, int posOfChange,
			LinkedList<ZFQBall> balllist) {
		int backIndex = balllist.indexOf(bufferBall);
		if (backIndex < 0)
			return 0;
		if (backIndex == 0) {
			bufferBall.addPOS(posOfChange);
			return posOfChange;
		}
		--backIndex;
		ZFQBall frontBall = balllist.get(backIndex);
		int gap = bufferBall.getPosGap(frontBall);
		if (gap <= 0) {
			return 0;
		} else if (gap >= Math.abs(posOfChange)) {
			bufferBall.addPOS(posOfChange);
			return posOfChange;
		} else {
			gap = gap * -1;
			bufferBall.addPOS(gap);
			return gap * -1;
		}
	}

	/**
	 * Unlike `backBall`, it moves by the full amount with no gap check; bounces use it.
	 */
	private int forceBackBall(ZFQBall bufferBall, int posOfChange,
			LinkedList<ZFQBall> balllist) {
		bufferBall.addPOS(posOfChange);
		return posOfChange;
	}

	/**
	 * Blasts every rail ball that the frog reports as colliding; an empty result still runs the
	 * prop steps of the blast.
	 */
	public void checkFire() {
		LinkedList<ZFQBall> blast=new LinkedList<>();
		for(int i=0;i<balls.size();++i) {
			ZFQBall ball=balls.get(i);
			if(frog.ComputeCollision(ball)) {
				blast.add(ball);
			}
		}
		blastRemoveBallsFromRail(blast, true, 0);
	}
	
	/**
	 * Returns true only when the current shot ball was consumed by a hit, an insertion or a clear.
	 */
	public boolean frogAdvanceAndcollisionJudge(float delta) {
		ZFQBall shootedBall = frog.getShootedBall();
		if (shootedBall != null) {
			ZFQBall toBuffering = checkCollisionBalls(shootedBall);
			return toBuffering != null;
		}
		return false;
	}

	/**
	 * Per-frame entry. While the game is on, bounces and closures run before the chain drive. When
	 * the head bounces, the drive is skipped and its timer is set 0.2 back. `lastPos` tracks the
	 * far end only here.
	 */
	public void update(float delta) {
		if (bridge.gameIng()) {
			yieldProp.update(delta);
			manager.update(delta);
			produceBalls();
			boolean b = bufferAndComboEngineDriver(delta);
			if (b)
				engineUpdateTime = -ZFQRollEngine.SWITCH_NORMAL_TIME;
			if (!balls.isEmpty() && !b) {
				engineBallDriver(delta);
				lastPos = balls.getLast().getPOS();
			}
		} else {
			engineBallDriver(delta);
		}
	}

	/**
	 * Applies the props of the blasted balls in list order. Back, pause and slow change the engine
	 * state; arrow, lighting, aim and light-bomb change the frog's next shot. Bomb balls are
	 * handled separately in `blastRemoveBallsFromRail`.
	 */
	private void updateEngineState(LinkedList<ZFQBall> speicalBall) {
		for (int i = 0; i < speicalBall.size(); ++i) {
			ZFQBall special = speicalBall.get(i);
			if (special.getPropType() == PROP_TYPE.BackProp) {
				bridge.changeToState(EngineStateEx.BackState);
				trigger.engineStateChange(EngineStateEx.BackState, special);
				gameSound.playBack();
			} else if (special.getPropType() == PROP_TYPE.PauseProp) {
				bridge.changeToState(EngineStateEx.PauseState);
				trigger.engineStateChange(EngineStateEx.PauseState, special);
				gameSound.playPause();
			} else if (special.getPropType() == PROP_TYPE.SlowProp) {
				bridge.changeToState(EngineStateEx.SlowState);
				trigger.engineStateChange(EngineStateEx.SlowState, special);
				gameSound.playSlow();
			} else if (special.getPropType() == PROP_TYPE.ArrowProp) {
				frog.changeToArrow();
			} else if (special.getPropType() == PROP_TYPE.ClearAllColorProp) {
				frog.changeToLightingBall();
			} else if (special.getPropType() == PROP_TYPE.AimProp) {
				frog.changeToAim();
			} else if (special.getPropType() == PROP_TYPE.LightBombProp) {
				frog.changeToBomb();
			}
		}
	}

	/**
	 * Blasts the run around `ball` when it has 3 or more balls. Otherwise it reports no blast at
	 * this depth, and with `slowDown` it schedules a full gap rescan 0.18 later on the tween
	 * manager.
	 */
	public boolean blastBallEx(ZFQBall ball, int depth, boolean slowDown) {
		LinkedList<ZFQBall> blast = clearThreeSameBall(ball);
		if (blast.size() > 2) {
			gameSound.playBlast();
			blastRemoveBallsFromRail(blast, false, depth);
			return true;
		}
		trigger.notBlastTrigger(depth);
		if (slowDown) {
			Tween.mark().delay(0.18f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					addNewBackPowerBall(null, null, 0);
				}
			}).start(manager);
		}
		return false;
	}

	/**
	 * Collects the matching run on each side of newball, newball included. A universal ball
	 * matches the run's color, so R,R,U,R gives a run of 4 and R,R,U,G stops before G. A universal
	 * newball takes, on each side, the color of the first ball there that is not universal.
	 * Callers blast only when the size is above 2.
	 */
	private LinkedList<ZFQBall> clearThreeSameBall(ZFQBall newball) {
		LinkedList<ZFQBall> blast = new LinkedList<ZFQBall>();
		ZFQBall lastball = null;
		blast.add(newball);
		boolean sameColorBall = false;
		int sameColor = -1;
		boolean findTruth = false;
		if (!newball.isUniversal()) {
			sameColor = newball.getId();
		}
		for (int i = 0; i < balls.size(); ++i) {
			ZFQBall temp = balls.get(i);
			// The forward scan starts after `newball` is found; `lastball` is the previous list
			// entry, so each gap check is between neighbours.
			if (temp.equals(newball)) {
				findTruth = true;
			} else if (findTruth) {
				if (sameColor == -1 && !temp.isUniversal()) {
					sameColor = temp.getId();
				}

				// If no colored ball has been seen yet, `sameColor` is still -1, and only
				// universal balls match.
				sameColorBall = temp.getId() == sameColor || temp.isUniversal();

				if (sameColorBall && temp.notHaveObviousGap(lastball) && temp.isShow()) {
					blast.add(temp);
				} else {
					break;
				}
			}
			lastball = temp;
		}
		// Resets the color for the backward scan, so that a universal `newball` can take a
		// different color on that side.
		sameColor = -1;
		findTruth = false;
		if (!newball.isUniversal()) {
			sameColor = newball.getId();
		}
		for (int i = balls.size() - 1; i >= 0; --i) {
			ZFQBall temp = balls.get(i);
			if (temp == newball) {
				findTruth = true;
			} else if (findTruth) {
				if (sameColor == -1 && !temp.isUniversal()) {
					sameColor = temp.getId();
				}
				sameColorBall = temp.getId() == sameColor || temp.isUniversal();
				if (sameColorBall && temp.notHaveObviousGap(lastball) && temp.isShow()) {
					blast.add(temp);
				} else {
					break;
				}
			}
			lastball = temp;
		}
		return blast;
	}

	/**
	 * Inserts the shot ball at `arrayIndex` with a POS nudged by state: 4 back in BackState, 1
	 * ahead in NormalState, exact otherwise. It captures the slot's x, y and angle as the tween
	 * target and locks the ball, so pushes and pulls stop at it until the entry callback, which
	 * gets this engine as user data. It then places the ball at the start point and tweens it in
	 * over 1/6.
	 */
	private ZFQBall addBallToRailList(int arrayIndex, ZFQBall newball,
			int ballPos, ZFQBall temp, boolean top, float[] ballPosition) {
		newball.setEngine(this);
		// Direction from the slot toward where the shot ball is now, taken before the ball is
		// moved to the slot.
		double degreeField = Math
				.atan2(newball.getY() - ballPosition[1], newball.getX()
						- ballPosition[0]);
		if (bridge.getEngineState() == EngineStateEx.BackState) {
			newball.setPos(ballPos - 4);
		} else if (bridge.getEngineState() == EngineStateEx.NormalState) {
			newball.setPos(ballPos + 1);
		} else {
			newball.setPos(ballPos);
		}
		balls.add(arrayIndex, newball);
		frog.clearShoot();

		updateBallPosition(newball);
		float targetX = newball.getX();
		float targetY = newball.getY();
		float targetDegrees = newball.getDegress();
		newball.lockPosition();
		temp.getDegress();
		double targetAdjust;
		if (top) {
			targetAdjust = targetDegrees + 45.0;
		} else {
			targetAdjust = targetDegrees + 45.0;
		}
		// animate the shot ball from its adjusted start to its slot on the rail
		Tween.to(newball, ZFQBallAccessor.POSITION_XYR, 0.16666666666666666f)
				.target(targetX, targetY, targetDegrees)
				.ease(Linear.INOUT)
				.setCallback(new ZFQBallEnterRailFinish())
				.setUserData(this).start(manager);
		gameSound.playCollision();

		// The start point is `BALL_DIS` from the slot along that direction; the tween reads its
		// start values on its first manager update, so setting them after `start` still takes
		// effect.
		shootedBallAdjust[0] = (float) (ballPosition[0] + Math
				.cos(degreeField) * ZFQBall.BALL_DIS);
		shootedBallAdjust[1] = (float) (ballPosition[1] + Math
				.sin(degreeField) * ZFQBall.BALL_DIS);
		shootedBallAdjust[2] = (float) targetAdjust;
		newball.setBallXY(shootedBallAdjust);
		return newball;
	}

	/**
	 * Deduplicates closures: an existing combo with the same tail or the same head is retargeted
	 * and re-enabled and keeps its depth; otherwise a new one is added.
	 */
	private void addBallToBackPowerBallList(ZFQBall headBall,
			ZFQBall tailBall, int depth) {
		for (int i = 0; i < powerBallList.size(); ++i) {
			IntervalBallsCombo combo = powerBallList.get(i);
			if (combo.tailBall == tailBall || combo.headBall == headBall) {
				combo.tailBall = tailBall;
				combo.headBall = headBall;
				combo.enable = true;
				return;
			}
		}
		powerBallList.add(new IntervalBallsCombo(headBall, tailBall, depth));
	}

	/**
	 * Records gap closures at one level deeper than the caller. With no pair given, it scans all
	 * neighbours. A gap between matching colors (universal matches any) becomes a closure, as does
	 * a pair flagged by an arrow hit, whose flags are then cleared. With a pair given, it needs
	 * equal ids and adds a closure only if they are not already touching.
	 */
	public void addNewBackPowerBall(ZFQBall front, ZFQBall behind, int depth) {
		++depth;
		if (front == null || behind == null) {
			ZFQBall lastBall = null;
			for (int i = 0; i < balls.size(); ++i) {
				ZFQBall temp = balls.get(i);
				if (lastBall != null) {
					if (temp.haveObviousGap(lastBall)
							&& (temp.getId() == lastBall.getId()
									|| temp.isUniversal() || lastBall.isUniversal())) {
						addBallToBackPowerBallList(lastBall, temp, depth);
					} else if (temp.isBackCheck() && lastBall.isBackCheck()) {
						addBallToBackPowerBallList(lastBall, temp, depth);
						temp.setBackCheck(false);
						lastBall.setBackCheck(false);
					}
				}
				lastBall = temp;
			}
		} else {
			if (front.getId() != behind.getId())
				return;
			if (behind != null && front != null) {
				if (front.notHaveObviousGap(behind)) {
					clearThreeSameBall(behind);
					return;
				}
				addBallToBackPowerBallList(front, behind, depth);
			}
		}
	}

	/**
	 * One pending closure. `depth` counts chained combos and is passed on to the blast when the
	 * gap closes.
	 */
	private class IntervalBallsCombo {
		ZFQBall headBall;
		ZFQBall tailBall;
		private boolean needBuffering = false;
		int depth = 0;
		boolean enable = true;

		public IntervalBallsCombo(ZFQBall headBall, ZFQBall tailBall, int depth) {
			super();
			this.headBall = headBall;
			this.tailBall = tailBall;
			this.depth = depth;
			// A gap wider than 54 positions makes the closed run bounce afterwards.
			if (Math.abs(this.headBall.getPOS() - this.tailBall.getPOS()) > 54.0f) {
				needBuffering = true;
			}
		}

		public boolean isBuffering() {
			return needBuffering;
		}

		/**
		 * Done when the tail touches its predecessor, when it is the head, or when it is no longer
		 * on the rail, because `indexOf` then gives -1.
		 */
		public boolean isFinish() {
			int index = balls.indexOf(tailBall);
			if (index <= 0)
				return true;
			ZFQBall before = balls.get(index - 1);
			if (before.distanceSuitable(tailBall)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * The comparison keeps a tolerance of about 0.01 against `BALL_DIS_DOUBLE`.
	 */
	private boolean twoBallClose(float distance) {
		return (distance + 0.01001 < ZFQBall.BALL_DIS_DOUBLE);
	}

	@SuppressWarnings("unused")
	private boolean twoBallFar(float distance) {
		return (distance - 0.01001 > ZFQBall.BALL_DIS_DOUBLE);
	}

	/**
	 * Nudges the ball after `cur` forward 2 positions at a time while the two are too close, at
	 * most twice (a total of 4). It then pushes the following balls by the total so their spacing
	 * holds. It does nothing if `cur` is last or the next ball is not touching.
	 */
	public void nextBallUpdatePos(ZFQBall cur) {
		int curIndex = balls.indexOf(cur) + 1;
		if (curIndex < 0 || curIndex >= balls.size())
			return;
		ZFQBall next = balls.get(curIndex);
		float f = cur.distanceDouble(next);
		if (!next.distanceSuitable(cur))
			return;

		int posOfChange = 0;
		while (twoBallClose(f)) {
			next.onlyAddPos(2);
			updateBallPosition(next);
			f = cur.distanceDouble(next);
			if (!next.distanceSuitable(cur))
				break;
			posOfChange += 2;
			if (posOfChange > 2)
				break;
		}
		if (posOfChange != 0) {
			pushBallsEx(next, posOfChange, balls);
		}
	}

	public void nextBallBegin() {
		frog.nextShoot();
	}

	/**
	 * Returns the rail balls to their pools and drops bounce and closure records. Those only ever
	 * point at rail balls.
	 */
	public void clear() {
		clearAllBall();
		balls.clear();
		bufferingBallsList.clear();
		powerBallList.clear();
		manager.killAll();
	}

	public void dispose() {
		clear();
		rail.dispose();
		frog.dispose();
	}

	/**
	 * Frees first and then clears, because `freeAll` leaves the list untouched.
	 */
	public void clearAllBall() {
		freeAll(balls.iterator());
		balls.clear();
	}

	/**
	 * Stars ignore `ballId` and are drawn in the pass that matches their rail area. Balls hidden
	 * by `dontShow` at the rail end are skipped.
	 */
	public void render(SpriteBatch batch, int pass, int ballId,
			float deltaTime) {
		if (bridge.getEngineState() == EngineStateEx.TitleState) {
			int j = 0;
			for (int i = 0; i < stars.length; ++i, ++j) {
				// Pass 1 draws items inside the rail area and pass 2 draws those outside it.
				// Only balls of id ballId are drawn.
				if (pass == 1 && rail.posInRailArea(starPos[j])) {
					stars[i].draw(batch);
				} else if (pass == 2
						&& !rail.posInRailArea(starPos[j])) {
					stars[i].draw(batch);
				}
			}
		} else {
			for (int i = 0; i < balls.size(); ++i) {
				ZFQBall temp;
				if (pass == 1 && rail.posInRailArea((temp = balls.get(i)).getPOS()) && !temp.dontShow(rail.getLastPos())) {
					if (temp.getId() == ballId) {
						balls.get(i).render(batch, deltaTime);
					}
				} else if (pass == 2 && !rail.posInRailArea((temp = balls.get(i)).getPOS()) && !temp.dontShow(rail.getLastPos())) {
					if (temp.getId() == ballId) {
						balls.get(i).render(batch, deltaTime);
					}
				}
			}
		}
	}

	/**
	 * Success requires every planned ball to have been fed in and the rail to be empty.
	 */
	public boolean isSuccess() {
		if (param.isFinish() && getBallsNumber() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public int getBallsNumber() {
		return balls.size();
	}

	/**
	 * Returns the live list, not a copy; callers that change it change the chain.
	 */
	public LinkedList<ZFQBall> getAllBall() {
		return balls;
	}

	/**
	 * Re-snaps `trimBall` to the rail. If it touches its predecessor, that predecessor becomes the
	 * anchor. If the ball after the anchor touches it, that ball is set to the anchor POS plus
	 * `ballRadiusLen` and the rest are pushed by the same amount.
	 */
	public void trimPosistion(ZFQBall trimBall) {
		updateBallPosition(trimBall);
		int ballIndex = balls.indexOf(trimBall);
		if (ballIndex > 0) {
			ZFQBall front = balls.get(ballIndex - 1);
			if (trimBall.notHaveObviousGap(front)) {
				ballIndex -= 1;
				trimBall = front;
			}
		}
		ballIndex += 1;
		if (ballIndex < balls.size()) {
			int thisPos = trimBall.getPOS();
			int nextPos = thisPos + (int) ZFQBall.ballRadiusLen;
			ZFQBall next = balls.get(ballIndex);
			if (next.notHaveObviousGap(trimBall)) {
				next.setPos(nextPos);
				pushBallsEx(next, nextPos - thisPos, balls);
			}
		}
	}

	/**
	 * An out-of-range index returns 0, which is indistinguishable from color id 0.
	 */
	public int getBallsCopyId(int index) {
		if (index >= 0 && index < getBallsNumber()) {
			ZFQBall temp = balls.get(index);
			return temp.getId();
		}
		return 0;
	}

	public boolean haveColorBall(int ballCopy) {
		for (int i = 0; i < balls.size(); ++i) {
			ZFQBall temp = balls.get(i);
			if (temp.getId() == ballCopy) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Like the other prop hooks, it picks a random rail ball, notifies the trigger only if
	 * `SetPropType` accepts the prop, and does nothing on an empty rail.
	 */
	@Override
	public void slowHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size));
			if(newball.SetPropType(PROP_TYPE.SlowProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	@Override
	public void pauseHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size
					));
			if(newball.SetPropType(PROP_TYPE.PauseProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	@Override
	public void backHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size
					));
			if(newball.SetPropType(PROP_TYPE.BackProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	@Override
	public void lightBallHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size
					));
			if(newball.SetPropType(PROP_TYPE.ClearAllColorProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	/**
	 * Acts on the frog's next shot rather than on a rail ball.
	 */
	@Override
	public void universalHappen(int existTime, int lifeTime) {
		frog.changeToUniversal();
	}

	@Override
	public void aimHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size
					));
			if(newball.SetPropType(PROP_TYPE.AimProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	@Override
	public void arrowHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size));
			if(newball.SetPropType(PROP_TYPE.ArrowProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	@Override
	public void lightbombHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size
					));
			if(newball.SetPropType(PROP_TYPE.LightBombProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	/**
	 * Lost when the entry-end ball has passed the rail's last position; an empty rail never counts
	 * as over.
	 */
	public boolean isOver() {
		if (balls.isEmpty()) {
			return false;
		} else {
			if (balls.getFirst().getPOS() > rail.getLastPos()) {
				return true;
			} else {
				return false;
			}
		}
	}

	public ZFQEngineParam getEngineParam() {
		return param;
	}

	/**
	 * Setting `outBall` to 0 before `initBalls` matters, because `initBalls` then sets it to the
	 * initial count.
	 */
	public void restart() {
		clear();
		overCacheTime = 60;
		param.setOutBall(0);
		initBalls();
		frog.nextShoot();
		starSumStep = 0;
	}

	/**
	 * Passed straight to the trigger; no rail ball is involved.
	 */
	@Override
	public void coinHappen(int existTime, int lifeTime) {
		trigger.coinHappen();
	}

	@Override
	public void bombHappen(int existTime, int lifeTime) {
		ZFQBall newball = null;
		int size = balls.size();
		if (size > 0) {
			newball = balls.get(random.nextInt(size
					));
			if(newball.SetPropType(PROP_TYPE.BombProp, false,
					lifeTime)) {
				trigger.propTrigger(newball);
			}
		}
	}

	/**
	 * Removes from the rail list every ball within the bomber's radius, without the sound, prop or
	 * trigger steps of `blastRemoveBallsFromRail`.
	 */
	public void bombClear(ZFQBall bomber) {
		LinkedList<ZFQBall> cleared = new LinkedList<>();
		int i = 0;
		for (i = 0; i < balls.size(); ++i) {
			if (balls.get(i).checkBallCollisionRadius(bomber)) {
				cleared.add(balls.get(i));
			}
		}
		for (i = 0; i < cleared.size(); ++i) {
			balls.remove(cleared.get(i));
		}
	}

	/**
	 * Each pool entry must already have been created by `resetBallPool`.
	 */
	public static void clearPool() {
		for(int i = 0; i < ballsPool.length; ++i) {
			ballsPool[i].clear();
		}
	}

	public void setOver() {
	}

	/**
	 * States held by the bridge. `engineBallDriver` maps each one to a way of moving the chain,
	 * and FastState and OtherState use the default normal drive.
	 */
	public enum EngineStateEx {
		FastState,
		PauseState,
		BackState,
		OverState,
		TimeUpState,
		TitleState,
		InitState,
		NormalState,
		SlowState,
		SuccessState,
		GameOverState,
		GameBackState,
		GamePassState,
		OtherState
	}
	
}
