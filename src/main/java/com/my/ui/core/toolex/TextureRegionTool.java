/*
 * Crops a texture region horizontally in equal steps. The constructor saves the original U range
 * and splits both the pixel width and the U span into division parts. adjustSize then shows the
 * first weight parts and updates the public width to match.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * TextureRegion tool 跟随 actor 的 width， 改变 region 的宽度
 */
public class TextureRegionTool {
	
	private float cell=0f, unit=0f, U2BAK = 0f, UBAK = 0f;
	private TextureRegion region;
	public float width = 0f;
	private float regionWidth;
	private float regionHeight;
	
	/**
	 * 
	 * @param region
	 * @param division 切割分成几份 
	 */
	public TextureRegionTool(TextureRegion region,float division) {
		this.region=region;
		this.U2BAK = region.getU2();
		this.UBAK = region.getU();
		this.regionWidth = region.getRegionWidth();
		this.regionHeight = region.getRegionHeight();
		this.unit = (regionWidth) / (division);
		// E.g. a region 200 px wide with U from 0.1 to 0.5 and division 4 gives unit 50 and cell
		// 0.1; adjustSize(3) then sets U2 to 0.4 and width to 150.
		this.cell = (U2BAK - UBAK) / (division);
	}
	
	public void adjustSize(int weight){
		// Always measured from the saved original U, so repeated calls don't compound; a weight
		// equal to division restores the full width.
		this.region.setU2(UBAK  + cell * weight);
		this.width = unit * weight;
	}
}
