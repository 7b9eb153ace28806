package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.my.ui.core.toolex.MoveToVelocityAction;
import com.my.ui.core.toolex.MoveToYAction;

/**
 * All factories take instances from the Actions pool, so every field must be set on each call.
 */
public class XmlActionsEx extends Actions {
	/**
	 * 播放完成后通知
	 * 
	 * @param name
	 * @param o
	 * @return
	 */
	public static XmlNotifiAction notAction(String name, Object o,
			XmlActionFinish xf) {
		// Fires a named notification carrying o and xf once the action is reached.
		XmlNotifiAction a = action(XmlNotifiAction.class);
		a.setFinish(xf);
		a.setName(name);
		a.setObject(o);

		return a;
	}

	/**
	 * 状态切换
	 * 
	 * @param visible
	 * @param xf
	 * @return
	 */
	public static XmlVisibleAction visibleAction(boolean visible,
			XmlActionFinish xf) {
		// Only the visibility is set on this action.
		XmlVisibleAction a = action(XmlVisibleAction.class);
		a.setVisible(visible);
		return a;
	}

	/**
	 * UI 状态切换
	 * 
	 * @param visible
	 * @param xf
	 * @return
	 */
	public static XmlUiShowAction uiShowAction(Actor p, boolean visible,
			XmlActionFinish xf) {
		// Changes both the acting actor and p when run.
		XmlUiShowAction a = action(XmlUiShowAction.class);
		a.setVisible(visible);
		a.setTable(p);
		return a;
	}

	/**
	 * 移动到
	 * 
	 * @param y
	 * @param duration
	 * @return
	 */
	public static MoveToYAction moveY(float y, float duration) {
		// Moves to an absolute y over duration seconds.
		MoveToYAction a = action(MoveToYAction.class);
		a.setDuration(duration);
		a.setPosition(y);
		return a;
	}

	/**
	 * 速度
	 * 
	 * @param v
	 * @param d
	 * @return
	 */
	public static MoveToVelocityAction moveVelocity(final Vector2 v,
			final float d) {
		// Moves using velocity v for d seconds.
		MoveToVelocityAction a = action(MoveToVelocityAction.class);
		a.setDuration(d);
		a.setVelocity(v);
		return a;
	}
}
