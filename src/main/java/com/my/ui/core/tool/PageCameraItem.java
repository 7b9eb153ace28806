/*
 * A base item for a sideways-paged grid that holds its id, a data value, its position and size,
 * and a text form of the id, and tests whether it overlaps the page the camera is showing.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * 左右滑动章节页面中的单元项，子类需要重写<render>。
 */
public abstract class PageCameraItem {

	/**
	 * 章节序号
	 */
	private int id = 1;
	/**
	 * 是否已通关，一般有某个部分进行渲染
	 */
	protected int data = 0;
	/**
	 * 绘制的起始坐标
	 */
	protected float x = 0;
	protected float y = 0;
	/**
	 * 绘制的宽高
	 */
	protected float width = 0;
	protected float height = 0;
	/**
	 * 是否有效，若无效，不进行绘制。可以用于随机绘制地图
	 */
	public boolean valid = false;
	/**
	 * 要绘制在图片上的字符串
	 */
	public com.badlogic.gdx.utils.StringBuilder idString = new com.badlogic.gdx.utils.StringBuilder();

	public int getId() {
		return id;
	}

	public void setXY(float x, float y) {

	}

	public void setId(int id) {
		this.id = id;
		// Rebuilds idString in place so the drawn number follows the id; setId(12) leaves it
		// holding "12".
		idString.setLength(0);
		idString.append(this.id);
	}

	public void setData(int data) {
		this.data = data;
	}

	public void render(SpriteBatch spritebatch) {

	}

	/**
	 * 表示是否应该显示
	 * 
	 * @param camerax
	 *            相机当前的所在x坐标位置
	 * @param pagew
	 *            页面宽度
	 * @return 是否在当前页面范围内
	 */
	public boolean shouldShow(float camerax, float pagew) {
		// sx is the left edge of a page-wide window centred on the camera; camera 1200 with page
		// 800 gives 800 to 1600. The first test accepts items whose left edge lies inside the
		// window, and the second also accepts items that start left of it but reach into it.
		float sx = camerax - pagew / 2;
		if (x >= sx && x <= sx + pagew)
			return true;
		if (x + width >= sx && x <= sx + pagew)
			return true;
		return false;
	}

	/**
	 * 返回单元格的位置区域
	 * 
	 * @return 单元格区域
	 */
	public abstract Rectangle getRectangle();

	/**
	 * Used by the pane for tap hit tests, while getRectangle supplies the size used when laying
	 * items out.
	 */
	public abstract Rectangle getHitItemRectangle();
}
