/*
 * One argument-free method for each game sound, plus dispose to release them. Callers learn
 * nothing about how or whether a sound plays, so a silent implementation also satisfies the
 * interface.
 */
package com.synovik.game.zuma.lib.sound;

/**
 * 游戏音效
 */
public interface ZFQGameSound {
	void playShoot();
	void playCollision();
	void playBomb();
	void playBlast();
	void playCombo();
	void playGap();
	void playSlow();
	void playLight();
	void playChain();
	void playClear();
	void playBack();
	void playStone();
	void playUniversal();
	void playArrow();
	void playChange();
	void playPorp();
	void playPathHint();
	void playButton();
	void playCoin();
	void dispose();
	void playBeginGame();
	void playPause();
	void playGameOver();
	void playBg();
	void playJump();
	void playGang();
}
