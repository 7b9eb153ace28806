/*
 * Plays a sound effect by id when its step is reached. createAction wraps one shared runnable in a
 * run action. The runnable reads soundid when it runs, not when the action is built, so setSoundId
 * also affects actions already created. A negative id or a missing sound service plays nothing.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.ZGdx;

/**
 * 
 * 功能：播放声音
 * 
 * 
 */
public class XmlSound implements XmlAction {
	private int soundid;
	private Runnable soundRunnable = new Runnable() {
		public void run() {
			if (soundid >= 0) {
				if (ZGdx.Res.SOUND != null) {
					ZGdx.Res.SOUND.playSound(soundid);
				}
			}
		}
	};

	public void setSoundId(int id) {
		soundid = id;
	}

	@Override
	public Action createAction(Table p, Object o, XmlActionFinish xf) {
		return Actions.run(soundRunnable);
	}

}
