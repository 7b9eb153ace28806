/*
 * A Screen base class that keeps an ordered list of overlay screens drawn above it and a link to
 * the parent screen that owns it. Closing a dialog clears input, removes the dialog from the
 * parent's list, then gives input back to the parent's stage.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;

public abstract class MultiScreen implements Screen {
	protected Stage stage;

	private ArrayList<MultiScreen> top =new ArrayList<MultiScreen>();

	private MultiScreen parent;

	public MultiScreen() {

	}

	public MultiScreen(MultiScreen parent) {
		this.parent = parent;
	}

	/**
	 * Needs a parent set through the one-argument constructor, since the parent is used without a
	 * null check.
	 */
	public void close(MultiScreen dialog) {
		Gdx.input.setInputProcessor(null);
		parent.sub(dialog);
		parent.setinput();
	}

	public void sub(MultiScreen dialog) {
		top.remove(dialog);
	}

	public void setinput() {
		Gdx.input.setInputProcessor(stage);
	}

	public void add(MultiScreen dialog) {
		top.add(dialog);
	}

	public void showDlg(MultiScreen dialog) {
		dialog.add(this);
		setinput();
	}

	/**
	 * Calls render on each overlay in the order added; the screen's own content is drawn
	 * elsewhere.
	 */
	public void renders(float deltaTime) {
		for (int i = 0; i < top.size(); i++) {
			top.get(i).render(deltaTime);
		}
	}
}
