/*
 * Tells the tween engine how to read and write four properties of a BaseAnimation: x/y position,
 * the font color's alpha, a single scale, and a parameter that moves it along a Bézier curve.
 * getValues reports each current value and setValues applies each tweened value. Only the
 * constructor that takes curve points builds the curve and the scratch vector that POSITION_BEZIER
 * needs.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;

public class AnimationAccessor implements TweenAccessor<BaseAnimation> {

	// Supported tween types

	public static final int POSITION_XY = 1;
	public static final int POSITION_XYZ = 2;

	public static final int POSITION_Z = 3;

	public static final int POSITION_BEZIER = 4;

	private float speed = 0.0f;

	private Bezier<Vector2> bezier;

	private Vector2 tmp;

	public AnimationAccessor() {
		super();
	}

	public AnimationAccessor(float speed, Vector2... points) {
		this.bezier = new Bezier<Vector2>(points);
		this.speed = speed;
		this.tmp = new Vector2();
	}

	@Override
	public int getValues(BaseAnimation target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case POSITION_Z:
			// POSITION_Z tweens one value, the alpha of the font color.
			returnValues[0] = target.getFontColor().a;
			return 1;

		case POSITION_BEZIER:
			returnValues[0] = target.getArg1();
			return 1;

		case POSITION_XYZ:
			returnValues[0] = target.getScale();
			return 1;

		default:
			// -1 marks a tween type that this accessor does not handle.
			return -1;
		}

	}

	@Override
	public void setValues(BaseAnimation target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case POSITION_Z:
			target.updateColor(newValues[0]);
			break;
		case POSITION_XYZ:
			target.setScale(newValues[0]);
			break;
		case POSITION_BEZIER:
			// The tweened value is used as a step: arg1 grows by newValues[0] * speed on every
			// call instead of being set. With arg1 0.2, value 0.5 and speed 0.1, arg1 becomes
			// 0.25, and the curve point at that parameter becomes the new position.
			target.setArg1(target.getArg1() + newValues[0] * speed);
			bezier.valueAt(tmp, target.getArg1());
			target.setPosition(tmp.x, tmp.y);
			break;
		default:
			break;
		}
	}
}
