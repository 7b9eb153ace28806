/*
 * Callbacks the engine makes as a level ends, resumes or is left. levelSelect also carries the
 * name of a mode.
 */
package com.synovik.game.zuma.lib.engine;

/**
 * 关卡事件：失败、继续、重玩、选关、下一关和复活
 */
public interface ZFQEngineListen {
	void gameoverI();

	void contine();

	void restart();

	void levelSelect(String mode);

	void levelNext();

	void freeBack();

	void gameback();

	void freeClose();
}
