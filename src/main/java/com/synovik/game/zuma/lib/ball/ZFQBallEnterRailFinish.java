package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

public class ZFQBallEnterRailFinish implements TweenCallback {
	@Override
	public void onEvent(int type, BaseTween<?> tween) {
		if (type == TweenCallback.COMPLETE) {
			// Runs only on COMPLETE. The tween target must be a ZFQBall and its user data the
			// ZFQRollEngine, or these casts fail.
			ZFQBall t = (ZFQBall) ((Tween) tween).getTarget();
			ZFQRollEngine free = (ZFQRollEngine) tween.getUserData();
			t.delockPosition();
			free.trimPosistion(t);
			free.blastBallEx(t, 0, true);
			free.nextBallBegin();
		}
	}

}
