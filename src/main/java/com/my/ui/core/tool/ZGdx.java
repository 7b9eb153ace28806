/*
 * Global static slots. Each holds null until startup code sets it, as ZFQZumaGame does for
 * Res.SOUND.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Game;
import com.my.ui.core.tool.miniui.XmlVariable;

/**
 * 全局对象
 */
public class ZGdx {
	public static Game GAME_INST;
	public static ActionResolver PLATFORM_IMPL;

	public static class Res {
		public static SoundPool SOUND;
		public static XmlVariable CONFIG;
	}
}
