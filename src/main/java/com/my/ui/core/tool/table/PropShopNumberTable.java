/*
 * Table that lays out up to three actors in one row over a background, sized by that background.
 */
package com.my.ui.core.tool.table;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PropShopNumberTable extends Table implements TableCustomUi {
	private int number;
	private Drawable background;
	private Actor right;
	private Actor left;
	private Actor center;

	public PropShopNumberTable() {
	}

	/**
	 * The background must be supplied here or through setAbck before uiLayout runs.
	 */
	public PropShopNumberTable(Drawable background) {
		super();
		this.background = background;
	}

	public Drawable getAbck() {
		return background;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setAbck(Drawable background) {
		this.background = background;
	}

	public int getNumber() {
		return number;
	}

	@Override
	public void uiLayout(float px, float py, float width, float height) {
		// Size comes from the background's minimum size, and the width and height arguments are
		// ignored. background must be set first.
		setBounds(px, py, background.getMinWidth(), background.getMinHeight());// 设置位置，位置根据background宽度
		setBackground(background);// 设置background
		// With a left actor, the left cell is fixed at the actor's current size, center fills the
		// spare width centered, and right is aligned right if present. Without a left actor,
		// center expands and right is added aligned right.
		if (this.left != null) {
			add(this.left).minWidth(this.left.getWidth()).minHeight(this.left.getHeight()).fill();
			if (this.right == null) {
				add(this.center).expandX().center();
			} else {
				add(this.center).expandX().center();
				add(this.right).right();
			}
		} else {
			add(this.center).expandX();
			add(this.right).right().center();
		}
	}

	/**
	 * The setters only store actors; they take effect on the next uiLayout call.
	 */
	public void setLeft(Actor actor) {
		this.left = actor;
	}

	public void setCenter(Actor actor) {
		this.center = actor;
	}

	public void setRight(Actor actor) {
		this.right = actor;
	}

}
