/*
 * Row of three star buttons with an optional progress bar drawn beneath them. updateStar sets
 * which buttons are disabled. act keeps the bar at the table's stage position each frame. uiLayout
 * places the stars using gapx and offset2, so those must be set before it runs.
 */
package com.my.ui.core.tool.table;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.Settings;

public class ThreeStarTable extends Table implements TableCustomUi {
	protected ImageButton star1;
	protected ImageButton star2;
	protected ImageButton star3;
	private float offset2 = 0;
	private float gapx = 0;
	private MiniProgress progress;
	private int star = 0;
	/**
	 * Reused each frame for the coordinate conversion instead of allocating a new vector.
	 */
	Vector2 vector2 = new Vector2();

	public ThreeStarTable() {
	}

	public ThreeStarTable(ImageButton star1, ImageButton star2, ImageButton star3) {
		super();
		this.star1 = star1;
		this.star2 = star2;
		this.star3 = star3;
	}

	public MiniProgress getProgress() {
		return progress;
	}

	public void setShow(boolean visible) {
		star1.setVisible(visible);
		star2.setVisible(visible);
		star3.setVisible(visible);
	}

	public void updateStar(int star) {
		this.star = star;

		// Star n is disabled once star reaches n: updateStar(2) disables star1 and star2 and
		// leaves star3 enabled.
		star3.setDisabled(star >= 3);
		star2.setDisabled(star >= 2);
		star1.setDisabled(star >= 1);

	}

	public int getStar() {
		return star;
	}

	public ImageButton getStar1() {
		return star1;
	}

	public void setStar1(ImageButton star1) {
		this.star1 = star1;
	}

	public ImageButton getStar2() {
		return star2;
	}

	public void setStar2(ImageButton star2) {
		this.star2 = star2;
	}

	public ImageButton getStar3() {
		return star3;
	}

	public void setStar3(ImageButton star3) {
		this.star3 = star3;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The bar is rendered before the table's children, so the stars draw on top of it.
		if (progress != null) {
			progress.render(batch);// 进度条
		}
		super.draw(batch, parentAlpha);

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (progress != null) {
			vector2.set(0, 0);
			// The table's local origin is converted to stage coordinates, so the bar follows the
			// table when it or a parent moves.
			localToStageCoordinates(vector2);
			progress.setPosition(vector2.x, vector2.y, 0, 0, 0, 0);
			progress.update(delta);
		}
	}

	@Override
	public void uiLayout(float px, float py, float width, float height) {
		this.setBounds(px, py, width, height);
		add(star1).center();
		add().width(gapx).center();
		// offset2 shifts the middle star vertically relative to the other two.
		add(star2).padBottom(offset2).center();
		add().width(gapx).center();
		add(star3).center();
		if (Settings.DEBUG_LIB) {
			debug();
		}
	}

	public void setGapx(float gapx) {
		this.gapx = gapx;
	}

	public void setProgress(MiniProgress progress) {
		this.progress = progress;
	}

	/**
	 * The Float is unboxed, so passing null throws a NullPointerException.
	 */
	public void setOffset2(Float offset2) {
		this.offset2 = offset2;
	}
}
