/*
 * Drives three star buttons as one rating display. updateStar disables the buttons up to the given
 * count, and setShow shows or hides all three together. Buttons come from the constructor or the
 * setters; the no-argument constructor leaves them null, so they must be set before setShow or
 * updateStar.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.my.ui.core.tool.miniui.XmlImageButton;

/**
 * 三星
 *
 */
public class ThreeStar {
	private int star=0;
	protected XmlImageButton star1, star2, star3;
	
	public ThreeStar(){}
	
	public ThreeStar(XmlImageButton star1,XmlImageButton star2,XmlImageButton star3){
		this.star1=star1;
		this.star2=star2;
		this.star3=star3;
	}
	
	public void setShow(boolean in){
		star1.setVisible(in);
		star2.setVisible(in);
		star3.setVisible(in);
	}
	
	public void updateStar(int star){
		this.star = star;
		// Button n is disabled when star >= n, e.g. 2 disables star1 and star2 and enables star3;
		// 0 enables all three, and values above 3 act like 3.
		star3.setDisabled(star>=3);
		star2.setDisabled(star>=2);
		star1.setDisabled(star>=1);
	}

	public int getStar() {
		return star;
	}

	public ImageButton getStar1() {
		return star1;
	}

	public void setStar1(XmlImageButton star1) {
		this.star1 = star1;
	}

	public XmlImageButton getStar2() {
		return star2;
	}

	public void setStar2(XmlImageButton star2) {
		this.star2 = star2;
	}

	public XmlImageButton getStar3() {
		return star3;
	}

	public void setStar3(XmlImageButton star3) {
		this.star3 = star3;
	}
}
