/*
 * A libGDX Button subclass whose constructors all pass their arguments unchanged to Button, plus
 * one helper that places a Label in the button's table layout.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class MiniTextButton extends Button{
	/**
	 * Button is laid out as a Table, so the label becomes a new cell after any child actor a
	 * constructor already placed.
	 */
	public void addLabel(Label lab) {
		this.add(lab);
	}

	public MiniTextButton() {
		super();
	}

	/**
	 * The child actor becomes the button's first cell, and labels added later through addLabel
	 * follow it.
	 */
	public MiniTextButton(Actor child, ButtonStyle style) {
		super(child, style);
	}

	public MiniTextButton(Actor child, Skin skin, String styleName) {
		super(child, skin, styleName);
	}

	public MiniTextButton(Actor child, Skin skin) {
		super(child, skin);
	}

	public MiniTextButton(ButtonStyle style) {
		super(style);
	}

	public MiniTextButton(Drawable up, Drawable down, Drawable checked) {
		super(up, down, checked);
	}

	public MiniTextButton(Drawable up, Drawable down) {
		super(up, down);
	}

	public MiniTextButton(Drawable up) {
		super(up);
	}

	public MiniTextButton(Skin skin, String styleName) {
		super(skin, styleName);
	}

	public MiniTextButton(Skin skin) {
		super(skin);
	}
	
}
