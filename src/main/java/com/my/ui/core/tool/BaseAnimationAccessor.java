/*
 * Tween-engine accessor that lets a Tween animate a UiSprite's x and y together under the
 * POSITION_XY type.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

public class BaseAnimationAccessor implements TweenAccessor<UiSprite> {
	public static final int POSITION_XY = 3;

	@Override
	public int getValues(UiSprite uiSprite, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION_XY:
			returnValues[0] = uiSprite.getX();
			returnValues[1] = uiSprite.getY();
			return 2;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(UiSprite uiSprite, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY:
			uiSprite.setX(newValues[0]);
			uiSprite.setY(newValues[1]);
			break;
		default:
			break;
		}
	}
}
