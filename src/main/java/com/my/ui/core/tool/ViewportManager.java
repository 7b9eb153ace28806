package com.my.ui.core.tool;

import com.badlogic.gdx.g_2;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.k;
import com.badlogic.gdx.utils.c.c;

public class ViewportManager {

	private static ViewportManager instance;
	private a_2 portraitCamera;
	private a_2 landscapeCamera;
	private float referenceHeight = 800;
	k inputMultiplexer = new k();
	
	public static ViewportManager getInstance() {
		if (instance == null)
			instance = new ViewportManager();
		return instance;
	}

	/**
	 * Height follows the a()/b() ratio of g_2.b, computed in float so it is not truncated; a ratio
	 * of 1.6 with width 480 gives height 300.
	 */
	public c createViewport(float worldWidth) {
		float ratio = 1.0f * g_2.b.a() / g_2.b.b();

		float worldHeight = worldWidth / ratio;
		return new com.badlogic.gdx.utils.c.b_2(worldWidth, worldHeight);
	}

	public a_2 getPortraitCamera() {
		// Built on the first call and reused afterwards; 240 and 400 below are half of 480 and
		// 800.
		if (this.portraitCamera == null) {
			this.portraitCamera = new j(480, 800);
			this.portraitCamera.a.a(240.0f, 400.0f, 0.0f);
			this.portraitCamera.a(270, 0, 0, 1);
			this.portraitCamera.a();
		}
		return this.portraitCamera;
	}
	
	public a_2 getLandscapeCamera() {
		if (this.landscapeCamera == null) {
			this.landscapeCamera = new j(800, 480);
			this.landscapeCamera.a.a(400.0f, 240.0f, 0.0f);
			this.landscapeCamera.a();
		}
		return this.landscapeCamera;
	}
}
