/*
 * On a tween's COMPLETE event, takes the ball from the tween target and its ZFQRollEngine from the
 * user data, unlocks the ball's position, then has the engine trim it, run blastBallEx and start
 * the next ball.
 */
package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

public class ZFQBallEnterRailFinish implements TweenCallback {
	@Override
	public void onEvent(int type, BaseTween<?> tween) {
		if (type == TweenCallback.COMPLETE) {
			ZFQBall ball = (ZFQBall) ((Tween) tween).getTarget();
			ZFQRollEngine engine = (ZFQRollEngine) tween.getUserData();
			ball.delockPosition();
			engine.trimPosistion(ball);
			engine.blastBallEx(ball, 0, true);
			engine.nextBallBegin();
		}
	}

}
