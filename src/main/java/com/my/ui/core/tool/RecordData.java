/*
 * Holds a texture file name and the source rectangle (x, y, width, height) of a region in it, with
 * plain getters and setters.
 */
package com.my.ui.core.tool;

/**
 * record POJO
 * 
 * 
 */
public class RecordData {
	/**
	 * texture file
	 */
	private String file;
	
	/**
	 * The four source fields start at zero and the setters store any value without checks.
	 */
	private int srcX;
	
	private int srcY;
	
	private int srcWidth;
	
	private int srcHeight;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public int getSrcX() {
		return srcX;
	}

	public void setSrcX(int srcX) {
		this.srcX = srcX;
	}

	public int getSrcY() {
		return srcY;
	}

	public void setSrcY(int srcY) {
		this.srcY = srcY;
	}

	public int getSrcWidth() {
		return srcWidth;
	}

	public void setSrcWidth(int srcWidth) {
		this.srcWidth = srcWidth;
	}

	public int getSrcHeight() {
		return srcHeight;
	}

	public void setSrcHeight(int srcHeight) {
		this.srcHeight = srcHeight;
	}
}
