/*
 * Lets the tween engine read and write a score label's position, or its position plus alpha, as
 * float arrays.
 */
package com.synovik.game.zuma.main.score;

import aurelienribon.tweenengine.TweenAccessor;

public class ZFQScoreAccessor implements TweenAccessor<ZFQScore>{
	public static final int POSITION_XY = 3;
	public static final int POSITION_XYZ = 4;

	@Override
	public int getValues(ZFQScore target, int tweenType, float[] returnValues) {
		// The return value tells the engine how many slots were filled, and -1 marks an unknown
		// tween type.
		switch (tweenType) {
		case POSITION_XY		: 
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case POSITION_XYZ		:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			returnValues[2] = target.getTran();
			return 3;
		default : return -1;
		}
	}

	@Override
	public void setValues(ZFQScore target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY		: target.setXY(newValues); break;
		case POSITION_XYZ		: target.setXYT(newValues); break;
		}
	}

}
