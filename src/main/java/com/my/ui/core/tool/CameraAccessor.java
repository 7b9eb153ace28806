/*
 * Tween-engine accessor that animates an OrthographicCamera's zoom under the POSITION_Z type.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class CameraAccessor implements TweenAccessor<OrthographicCamera> {
	public static final int POSITION_Z = 1;

	@Override
	public int getValues(OrthographicCamera mCamera, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION_Z:
			returnValues[0] = mCamera.zoom;
			return 1;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(OrthographicCamera camera, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_Z:
			camera.zoom = newValues[0];
			break;
		default:
			break;
		}
	}
}
