/*
 * Implements every platform call by writing its name and argument to the libGDX log under the
 * Platform tag. Calls that return a value answer with fixed results. appLoadFinish is the only
 * call that talks back to the game, so setGame must be called before it.
 */
package com.synovik.game.zuma.desktop;

import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.ActionResolver;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * Stand-in for the phone's ad, store, rating and sign-in services on the desktop. It logs every
 * call. There is no native ad; rating, more games and sign-in only log; remove-ads is never paid,
 * so the ads stay; a rewarded video is always available and, once asked to play, reports itself
 * finished at once to the game, as the phone's ad service does.
 */
public class DesktopActionResolver implements ActionResolver {
	private static final String TAG = "Platform";
	private ZFQZumaGame game;

	public void setGame(ZFQZumaGame game) {
		this.game = game;
	}

	private void log(String call) {
		Gdx.app.log(TAG, call);
	}

	@Override
	public void hidePause() {
		log("hidePause");
	}

	@Override
	public void showPause(int state) {
		log("showPause " + state);
	}

	@Override
	public void showAd() {
		log("showAd");
	}

	@Override
	public void showRate() {
		log("showRate");
	}

	@Override
	public boolean isNativeAd() {
		log("isNativeAd: no");
		return false;
	}

	@Override
	public boolean getNativeWithNgs() {
		log("getNativeWithNgs: no");
		return false;
	}

	@Override
	public void nativeAdHide() {
		log("nativeAdHide");
	}

	@Override
	public void showGameOver(int state) {
		log("showGameOver " + state);
	}

	@Override
	public void showGamePass(int state) {
		log("showGamePass " + state);
	}

	@Override
	public void finishGame(int level) {
		log("finishGame " + level);
	}

	/** 播放激励视频，播完即通知游戏 */
	@Override
	public void appLoadFinish() {
		log("appLoadFinish: video played");
		// Without setGame, the video is logged but the game is never told.
		if (game != null) {
			// postRunnable runs videoFinish on the render thread at the start of a later frame,
			// not inside this call.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					game.videoFinish();
				}
			});
		}
	}

	@Override
	public boolean isTrue() {
		log("isTrue: video available");
		return true;
	}

	@Override
	public void noAd() {
		log("noAd: not paid, ads stay");
	}

	@Override
	public void showGooglePlay() {
		log("showGooglePlay");
	}

	@Override
	public void facebookSignin() {
		log("facebookSignin");
	}

	@Override
	public void showMore() {
		log("showMore");
	}
}
