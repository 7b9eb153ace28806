/*
 * Declares five callbacks for game events: a shot with its type, success rate and angle, an added
 * ball, a path hit, a chain start that carries a completion callback, and combo changes.
 */
package com.synovik.game.zuma.listener;

import com.my.ui.core.tool.Callback;
import com.synovik.game.zuma.core.ball.Ball;
import com.synovik.game.zuma.core.path.BallPathMover;

import java.util.LinkedList;

/**
 * 游戏事件监听接口
 */
public interface GameEventListener {
    void onBallShot(int ballType, float successRate, float moveAngle);

    void onBallAdded(Ball ball);

    void onBallHit(BallPathMover.Hit pathHit, Ball collidingBall);

    void onChainStart(LinkedList<Ball> balls, int removedCount, boolean hitByPlayer, Callback callback);

    void onComboChanged(int comboCount);
}
