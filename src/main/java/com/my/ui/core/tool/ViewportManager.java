/*
 * Shared, lazily created holder for two fixed orthographic cameras and a stretch viewport whose
 * height follows the screen's aspect ratio.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ViewportManager {

	private static ViewportManager instance;
	private Camera portraitCamera;
	private Camera landscapeCamera;
	private float referenceHeight = 800;
	InputMultiplexer inputMultiplexer = new InputMultiplexer();
	
	/**
	 * Created on the first call and returned on every later one.
	 */
	public static ViewportManager getInstance() {
		if (instance == null)
			instance = new ViewportManager();
		return instance;
	}

	/**
	 * Height follows the screen's aspect ratio, computed in float so it is not truncated; a ratio
	 * of 1.6 with width 480 gives height 300.
	 */
	public Viewport createViewport(float worldWidth) {
		float ratio = 1.0f * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();

		float worldHeight = worldWidth / ratio;
		return new StretchViewport(worldWidth, worldHeight);
	}

	public Camera getPortraitCamera() {
		if (this.portraitCamera == null) {
			// Centring a 480 by 800 view on (240, 400) makes the unrotated view span x 0 to 480
			// and y 0 to 800; the camera is then turned 270 degrees about the z axis.
			this.portraitCamera = new OrthographicCamera(480, 800);
			this.portraitCamera.position.set(240.0f, 400.0f, 0.0f);
			this.portraitCamera.rotate(270, 0, 0, 1);
			this.portraitCamera.update();
		}
		return this.portraitCamera;
	}
	
	public Camera getLandscapeCamera() {
		if (this.landscapeCamera == null) {
			// Centred at (400, 240), so the 800 by 480 world spans 0 to 800 by 0 to 480 from the
			// bottom-left.
			this.landscapeCamera = new OrthographicCamera(800, 480);
			this.landscapeCamera.position.set(400.0f, 240.0f, 0.0f);
			this.landscapeCamera.update();
		}
		return this.landscapeCamera;
	}
}
