/*
 * Calls a method, found by name on the listener object, when an actor is clicked, and plays a
 * button sound first. The constructor looks the method up once by reflection. clicked drops clicks
 * on disabled ImageButtons. invokeMethod also drops clicks while the owning layout is in the PAUSE
 * or HIDE state.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Method;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.ZGdx;
import com.my.ui.core.tool.ui.StageScreen;
import com.my.ui.core.tool.ui.XmlUiListener;

/* 点击事件 添加了音乐事件 */
public class XmlClickEvent extends ClickListener {
	private XmlUiListener table;
	private StageScreen parentScreen;
	private XmlMiniUiLayout parentTable;
	private Method method;
	private String methodName = null;
	/**
	 * The default sound id, where -1 means no sound. It is public, static and mutable, so every
	 * instance shares it.
	 */
	public static int BUTTON_SOUND = -1;
	private int soundid = BUTTON_SOUND;

	/**
	 * Only a non-negative soundid replaces the default. Only names are compared, so with overloads
	 * the first method returned is kept. If no method matches, method stays null and clicks do
	 * nothing. p must not be null, since getClass is called on it.
	 */
	public XmlClickEvent(String name, XmlUiListener p, int soundid,
			StageScreen parent, XmlMiniUiLayout parentTable) {
		this.methodName = name;
		this.table = p;
		this.parentScreen = parent;
		this.parentTable = parentTable;
		if (soundid >= 0)
			this.soundid = soundid;
		Method[] mm = ClassReflection.getMethods(table.getClass());
		for (int i = 0; i < mm.length; i++) {
			if (mm[i].getName().equals(methodName)) {
				method = mm[i];
				break;
			}
		}
	}

	/**
	 * A disabled ImageButton swallows the click; any other actor always goes on to invokeMethod.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (event.getListenerActor() instanceof ImageButton) {
			if (!((ImageButton) event.getListenerActor()).isDisabled()) {
				invokeMethod(event);
			}
		} else {
			invokeMethod(event);
		}
	}


	/**
	 * The event is passed as the only argument, so the target method must take one InputEvent.
	 * parentTable must not be null whenever table is set. The sound plays before the call. A
	 * ReflectionException is printed to stderr and not rethrown.
	 */
	private void invokeMethod(InputEvent event) {
		if (table != null) {
			if ((parentTable.getType() != XmlMiniUiLayout.SHOW_TYPE.PAUSE)
					&& (parentTable.getType() != XmlMiniUiLayout.SHOW_TYPE.HIDE)) {
				if (method != null) {
					try {
						if (ZGdx.Res.SOUND != null) {
							if (soundid >= 0)
								ZGdx.Res.SOUND.playSound(this.soundid);
						}
						method.invoke(table, event);
					} catch (ReflectionException e) {
						System.err.println(e.getMessage());
					}
				}
			} else {
				// Clicks ignored because of PAUSE or HIDE are logged only when library debugging
				// is on.
				if(Settings.DEBUG_LIB)
				{
					Gdx.app.log("XmlClickEvent", "not foucus!");
				}
			}
		}
	}
}
