/*
 * Engine hooks for effects. blastTrigger gets the removed balls, a depth, whether a shot caused
 * them and a callback to signal that the effect has ended. The other hooks report a non-blast with
 * a row count, score, gold, props and state changes.
 */
package com.synovik.game.zuma.lib.trigger;

import com.my.ui.core.tool.AnimationFinish;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

import java.util.LinkedList;

/**
 * 引擎中消球、得分、道具和状态变化的效果
 */
public interface ZFQBallTrigger {
	void blastTrigger(LinkedList<ZFQBall> blastBalls, int depth, boolean fromShot, AnimationFinish finish);

	void notBlastTrigger(int rows);

	void rewardScore(int score, float x, float y);

	void addGold(int size, float x, float y);

	void propTrigger(ZFQBall ball);

	void engineStateChange(ZFQRollEngine.EngineStateEx state, ZFQBall ball);

	void coinHappen();
}
