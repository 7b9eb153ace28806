/*
 * Lazily created singleton that builds stages, viewports and cameras for a 480x800 layout and owns
 * the InputMultiplexer installed on Gdx.input. Cameras of fixed size are created on first request
 * and cached. CameraInit and CameraAct move the cached camera480, so getCamera480 or getCamera8002
 * must run first. mustInput registers a stage that ClearInput keeps as the only processor, while
 * AddInput appends more processors.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class CameraCenter {
	private static CameraCenter minstance;

	public static CameraCenter getInstance() {
		if (minstance == null) {
			minstance = new CameraCenter();
		}
		return minstance;
	}

	public void CameraInit() {
		camerax = 0;
		camera480.position.set(0, 240, 0);
		camera480.update();
	}

	/**
	 * Keeps the given width and derives the height from the screen aspect ratio: width 480 on a
	 * 1080x1920 screen gives ratio 0.5625 and a height of about 853.3.
	 */
	public Viewport getWidthAdaptherViewport(float baseWidth) {
		float nowRadio = ((float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight());
		float baseHeight = baseWidth / nowRadio;
		return new StretchViewport(baseWidth, baseHeight);
	}

	public Camera getWidthAdaptherCamera(float baseWidth) {
		float nowRadio = ((float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight());
		float baseHeight = baseWidth / nowRadio;
		Camera camera = new OrthographicCamera(baseWidth, baseHeight);
		camera.position.set(baseWidth / 2.0f, baseHeight / 2.0f, 0);
		camera.update();
		return camera;
	}

	public Stage newStage() {
		Stage stage = new Stage(new StretchViewport(480, 800));
		return stage;
	}

	public Viewport getViewport() {
		return  new StretchViewport(480, 800);
	}
	public Stage getStage(float width,float height)
	{
		Stage stage;
		// The Settings flag picks an ExtendViewport for large screens, which extends one side to
		// fit, and a StretchViewport otherwise.
		if(!Settings.inst().getIsLarge())
			stage = new Stage(new StretchViewport(width, height));
		else 
			stage = new Stage(new ExtendViewport(width, height));
		return stage;
	}
	
	public Camera getCamera(float width,float height)
	{
		Camera camera;
		if(!Settings.inst().getIsLarge())
			camera = new StretchViewport(width, height).getCamera();
		else 
			camera = new FitViewport(width, height).getCamera();
		return camera;
	}

	/**
	 * The starting value of 800 is clamped to 400 on the first CameraAct unless CameraInit has set
	 * it to 0.
	 */
	private float camerax = 800;

	public void CameraAct() {
		// Moves 8 units per call, so starting from 0 it takes 50 calls to reach the stop at 400.
		camerax += 8;
		if (camerax >= 400) {
			camerax = 400;
		}
		camera480.position.set(camerax, 240, 0);
		camera480.update();
	}

	private Camera camera480, camera768, camera800;

	public Camera getCamera480() {
		if (camera480 == null) {
			// 800x480 on screen: the 480x800 layout turned 270 degrees about the z axis.
			camera480 = new OrthographicCamera(800, 480);
			camera480.position.set(240, 400, 0);
			camera480.rotate(270, 0, 0, 1);
			camera480.update();
		}
		return camera480;
	}

	public Camera getIos768_1136() {
		if (camera768 == null) {
			camera768 = new OrthographicCamera(768, 1136);
			camera768.position.set(768 / 2, 1136 / 2, 0);
			camera768.update();
		}
		return camera768;
	}

	public Camera getCamera800() {
		if (camera800 == null) {
			camera800 = new OrthographicCamera(800, 480);
			camera800.position.set(400, 240, 0);
			camera800.update();
		}
		return camera800;
	}

	public Camera getCamera8002() {
		// Shares the camera480 field with getCamera480, so whichever of the two runs first fixes
		// that camera's size and rotation for both.
		if (camera480 == null) {
			camera480 = new OrthographicCamera(480, 800);
			camera480.position.set(240, 400, 0);
			camera480.update();
		}
		return camera480;
	}

	public void ClearInput() {
		// Re-adding mustStage after the clear keeps that stage receiving input while every other
		// processor is dropped.
		multiplexer.clear();
		if (mustStage != null) {
			multiplexer.addProcessor(mustStage);
		}
		Gdx.input.setInputProcessor(multiplexer);
	}

	public void AddInput(InputProcessor processor) {
		multiplexer.addProcessor(processor);
		Gdx.input.setInputProcessor(multiplexer);
	}

	InputMultiplexer multiplexer = new InputMultiplexer();
	private Stage mustStage;

	public void mustInput(Stage stage) {
		this.mustStage = stage;
		ClearInput();
	}

	
}
