/*
 * Evaluates a one-dimensional cubic Bezier from four stored control values. The values are copied
 * in, so the caller's array can change afterward without effect.
 */
package com.my.ui.core.toolex.curve;

/**
 * 一维贝塞尔三次曲线，四个控制值
 */
public class BezierCubic {
	public static final int BEZIER_CUBIC = 0;
	private final double[] p = new double[4];

	public BezierCubic(int type, double[] values) {
		reset(type, values);
	}

	public void reset(int type, double[] values) {
		// A values array shorter than four makes arraycopy throw, and entries past the fourth are
		// ignored.
		System.arraycopy(values, 0, p, 0, 4);
	}

	/** 贝塞尔三次多项式在 t 处的值 */
	public double eval(double t) {
		// With u = 1 - t, the four weights always sum to 1. t = 0 gives p[0], t = 1 gives p[3],
		// and t = 0.5 gives (p[0] + 3p[1] + 3p[2] + p[3]) / 8, so control values 0, 8, 8, 0 yield
		// 6.
		double u = 1 - t;
		return u * u * u * p[0] + 3 * u * u * t * p[1] + 3 * u * t * t * p[2] + t * t * t * p[3];
	}
}
