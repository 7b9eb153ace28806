package com.synovik.game.zuma.lib.prop;

/**
 * 道具生效
 */
public interface ZFQPropListen {
	void slowHappen(int id, int currentLevel);

	void pauseHappen(int id, int currentLevel);

	void backHappen(int id, int currentLevel);

	void universalHappen(int id, int currentLevel);

	void arrowHappen(int id, int currentLevel);

	void bombHappen(int id, int currentLevel);

	void lightbombHappen(int id, int currentLevel);

	void lightBallHappen(int id, int currentLevel);

	void aimHappen(int id, int currentLevel);

	void coinHappen(int id, int currentLevel);
}
