/*
 * Passes type and values straight to BezierCubic and adds nothing, so rails evaluate exactly as
 * BezierCubic does.
 */
package com.synovik.game.zuma.lib.curve;

import com.my.ui.core.toolex.curve.BezierCubic;

/**
 * 轨道用的三次曲线，即 BezierCubic
 */
public class ZFQCubic extends BezierCubic {
	public ZFQCubic(int type, double[] values) {
		super(type, values);
	}
}
