/*
 * Lists every call the game makes into its host platform. The game holds one implementation, and
 * each platform supplies its own, such as the desktop one that only logs.
 */
package com.my.ui.core.tool;

/**
 * 平台相关的方法：广告、评分、商店和登录
 */
public interface ActionResolver {
	void hidePause();

	void showPause(int state);

	void showAd();

	void showRate();

	boolean isNativeAd();

	boolean getNativeWithNgs();

	void nativeAdHide();

	void showGameOver(int state);

	void showGamePass(int state);

	void finishGame(int level);

	void appLoadFinish();

	boolean isTrue();

	void noAd();

	void showGooglePlay();

	void facebookSignin();

	void showMore();
}
