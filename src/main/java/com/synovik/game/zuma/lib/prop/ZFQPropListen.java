/*
 * Ten callbacks, one for each kind of prop. Each receives the same pair of ints, existTime and
 * lifeTime, so a listener can time the effect.
 */
package com.synovik.game.zuma.lib.prop;

/**
 * 道具生效
 */
public interface ZFQPropListen {
	void slowHappen(int existTime, int lifeTime);

	void pauseHappen(int existTime, int lifeTime);

	void backHappen(int existTime, int lifeTime);

	void universalHappen(int existTime, int lifeTime);

	void arrowHappen(int existTime, int lifeTime);

	void bombHappen(int existTime, int lifeTime);

	void lightbombHappen(int existTime, int lifeTime);

	void lightBallHappen(int existTime, int lifeTime);

	void aimHappen(int existTime, int lifeTime);

	void coinHappen(int existTime, int lifeTime);
}
