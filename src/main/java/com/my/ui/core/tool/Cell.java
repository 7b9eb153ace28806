package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.StringBuilder;

/**
 * cell base class for horizontal support.
 * 
 * 
 */
public abstract class Cell {
	/**
	 * page, starting from 1
	 */
	private int page = 1;
	/**
	 * index of slot, starting from 0
	 */
	protected int slot = 0;
	/**
	 * x coordinate
	 */
	protected float posX = 0;
	/**
	 * y coordinate
	 */
	protected float posY = 0;
	/**
	 * cell width
	 */
	protected float width = 0;
	/**
	 * cell height
	 */
	protected float height = 0;
	/**
	 * flag
	 */
	public boolean enabled = false;
	/**
	 * short label drawn below the cell
	 */
	public StringBuilder label = new StringBuilder();

	/**
	 * get page number of this cell
	 * 
	 * @return
	 */
	public int getPage() {
		return page;
	}

	/**
	 * handle drawing, no default implementation
	 * 
	 * @param batch
	 */
	public void draw(SpriteBatch batch) {
		
	}
	
	/**
	 * whether this cell overlaps the range of given width centered at offsetX
	 * @param offsetX
	 * @param width
	 * @return
	 */
	public boolean overlapsRange(float offsetX, float width) {
		// ranges is the left end of [offsetX - width/2, offsetX + width/2], and touching edges
		// count as overlapping. With offsetX 240 and width 480 the range is 0..480, so a cell at
		// posX 470 is included.
		float ranges = offsetX - width/2;
		return (posX >= ranges && posX <= ranges + width)
				|| (posX + this.width >= ranges && posX <= ranges + width);		
	}

	/**
	 * fetch clicking region of this cell
	 * 
	 * @return
	 */
	public abstract Rectangle getBounds();
}
