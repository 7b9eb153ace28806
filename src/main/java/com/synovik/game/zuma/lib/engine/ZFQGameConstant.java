/*
 * Global debug and shortcut switches; all are fixed compile-time values except L_DEBUG, which is
 * mutable and starts false.
 */
package com.synovik.game.zuma.lib.engine;

public class ZFQGameConstant {
	public static final boolean DEBUG=false;
	public static final boolean CLOUD_DEBUG=false;
	public static final boolean CT_DEBUG=false;
	public static boolean L_DEBUG;
	public static final float DEBUG_TIME2=1;
	public static final int CP_PASS_OVER=2;
	public static final float DEBUG_TIME=1;
	public static final boolean FAST_FINISH=false;//快速通关
	public static final boolean FAST_OVER=false;//快速失败
}
