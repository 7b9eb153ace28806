/*
 * Only writes the box's width, height and position to the libGDX log under the LoadScreen tag.
 * Nothing is drawn and no state is kept.
 */
package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's native-ad view: on the phone the ad service draws the native ad in
 * this box. The desktop has no ad service, so the box is only logged.
 */
public class LoadScreen {
	public static void showNad(int adw, int adh, int xx, int yy) {
		Gdx.app.log("LoadScreen", "native ad box " + adw + "x" + adh + " at " + xx + "," + yy);
	}
}
