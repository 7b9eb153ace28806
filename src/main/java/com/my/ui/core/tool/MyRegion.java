/*
 * A plain holder of a texture path and an integer rectangle. Fields start as null and zero, and
 * the setters store values as given with no range check, so a negative width or height passes
 * through.
 */
package com.my.ui.core.tool;

/**
 * Texture 行中的一块区域：贴图路径和 x, y, w, h
 */
public class MyRegion {
	private String dir;
	private int x, y, w, h;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}
}
