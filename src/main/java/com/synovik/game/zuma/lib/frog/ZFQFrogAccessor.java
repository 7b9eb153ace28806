/*
 * Lets the Tween Engine animate a ZFQFrog through two tween types: OFFSET moves one value, the
 * frog's offset, and POSITION_XY moves x and y together. getValues reports how many values it
 * filled, and setValues writes the interpolated values back on each step.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * 青蛙动画：5 后坐偏移，6 位置
 */
public class ZFQFrogAccessor implements TweenAccessor<ZFQFrog> {
	public static final int OFFSET = 5;
	public static final int POSITION_XY = 6;

	@Override
	public int getValues(ZFQFrog target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case OFFSET:
			returnValues[0] = target.getFrogOffset();
			return 1;
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		default:
			// Returns -1 for any other tween type, and setValues ignores such types.
			return -1;
		}
	}

	@Override
	public void setValues(ZFQFrog target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case OFFSET:
			target.setFrogOffset(newValues[0]);
			break;
		case POSITION_XY:
			// 移动后的位置就是青蛙的停靠位置
			target.setXY(newValues[0], newValues[1]);
			// The frog's ball aim is recomputed after each step of the move, so it never lags
			// behind the new position.
			target.updateFrogBallAim(false);
			break;
		}
	}
}
