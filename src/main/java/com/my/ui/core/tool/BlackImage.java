/*
 * Full-screen overlay Image that fades between opaque and transparent to cover screen changes,
 * running callbacks when a fade ends. Each hide method first clears pending actions and sets a
 * start alpha. All but hideBlackHalf then raise the image to z-index 100 and queue a fade, then
 * myRunnable, which drops it back to z-index 0, then an optional callback. The fade length is a
 * static value shared by all instances.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class BlackImage extends Image {

	/**
	 * Sends the overlay to the bottom of its parent once a fade has finished.
	 */
	private Runnable myRunnable = new Runnable() {
		@Override
		public void run() {
			setZIndex(0);
		}
	};

	/**
	 * Static across instances: the first hide call from any BlackImage fades over 0.8 s, and every
	 * later one over 0.6 s.
	 */
	static float fadeTime = 0.8f;

	public BlackImage() {
	}

	public BlackImage(NinePatch patch) {
		super(patch);
	}

	public BlackImage(Skin skin, String drawableName) {
		super(skin, drawableName);
	}

	public BlackImage(Drawable drawable) {
		super(drawable);
	}

	public BlackImage(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}

	public BlackImage(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}

	public BlackImage(TextureRegion region) {
		super(region);
		// Sized to the 480x800 layout used elsewhere in this package.
		setBounds(0, 0, 480, 800);
	}

	public BlackImage(Texture texture) {
		super(texture);
	}

	public void hideBlack() {
		// clearActions cancels any fade still running, so two sequences never fight over alpha.
		clearActions();
		getColor().a = 1;
		setZIndex(100);
		addAction(Actions.sequence(Actions.fadeOut(fadeTime, Interpolation.fade), Actions.run(myRunnable),
				Actions.run(hideRunnable)));
		if (fadeTime == 0.8f)
			fadeTime = 0.6f;
	}

	public void hideBlackHalf(Runnable okRun) {
		clearActions();
		getColor().a = 1;
		// Stops at half alpha and keeps the current z-index; hideBlackNext continues from 0.5 down
		// to 0.
		addAction(Actions.sequence(Actions.alpha(0.5f, fadeTime, Interpolation.fade), Actions.run(okRun)));
		if (fadeTime == 0.8f)
			fadeTime = 0.6f;
	}

	public void hideBlackNext() {
		clearActions();
		getColor().a = 0.5f;
		setZIndex(100);
		addAction(Actions.sequence(Actions.alpha(0, fadeTime, Interpolation.fade), Actions.run(myRunnable),
				Actions.run(hideRunnable)));
		if (fadeTime == 0.8f)
			fadeTime = 0.6f;
	}

	public void hideBlack(Runnable linshiRunnable) {
		clearActions();
		getColor().a = 1;
		setZIndex(100);
		addAction(Actions.sequence(Actions.fadeOut(fadeTime, Interpolation.fade), Actions.run(myRunnable),
				Actions.run(linshiRunnable)));
		if (fadeTime == 0.8f)
			fadeTime = 0.6f;
	}

	public void onlyHideBlack() {
		clearActions();
		getColor().a = 1;
		setZIndex(100);
		addAction(Actions.sequence(Actions.fadeOut(fadeTime, Interpolation.fade), Actions.run(myRunnable)));
		if (fadeTime == 0.8f)
			fadeTime = 0.6f;
	}

	/**
	 * With isHide false the alpha is left unchanged, and only showRunnable runs after the 0.1 s
	 * delay.
	 */
	public void showBlack(boolean isHide) {
		if (isHide) {
			setZIndex(100);
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeIn(0.3f), Actions.run(showRunnable)));
		} else {
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(showRunnable)));
		}
	}

	public void showBlack(Runnable showAction) {
		setZIndex(100);
		addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeIn(0.3f), Actions.run(showAction)));
	}

	public Runnable getHideRunnable() {
		return hideRunnable;
	}

	public void setHideRunnable(Runnable hideRunnable) {
		this.hideRunnable = hideRunnable;
	}

	public Runnable getShowRunnable() {
		return showRunnable;
	}

	public void setShowRunnable(Runnable showRunnable) {
		this.showRunnable = showRunnable;
	}

	private Runnable hideRunnable;
	private Runnable showRunnable;
}
