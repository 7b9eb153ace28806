/*
 * Draws an integer as a row or column of digit sprites inside a scene2d actor, optionally next to
 * a prefix sprite. Both constructors fill a ten-entry sprite table indexed by digit value. The
 * second constructor copies regions from a SpriteFont and rotates them -90 degrees, which is the
 * layout the vertical renderer and the getWidth override follow. setNumber, appendNumber and
 * update pass the target value to a DigAnimation, and draw reads that object's score buffer each
 * frame. draw picks one of three layouts from showType, and a prefix must be installed through
 * setPrefix before it is drawn or colored.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.StringBuilder;

public class HActorSprintFont extends Actor{
	/**
	 * Index equals the digit's value, so '7' - '0' selects the sprite for 7.
	 */
	protected Sprite[] fontsRegion;
	public static final int SPRITE_NUMER = 10;
	
	
	private int number;
	/**
	 * Total width within which the LEFT_RIGHT layout right-aligns the digits.
	 */
	private float w;
	private boolean bound;
	
	
	public enum FontShowType{
		LEFT,LEFT_RIGHT,TOP_BOTTOM
	}
	
	protected FontShowType showType;
	private boolean prefix;
	protected Sprite prefixSprite;
	protected DigAnimation digAnimation;
	/**
	 * Only the LEFT layout reads this; when it is false, only the prefix is drawn.
	 */
	protected boolean showfont;
	
	/**
	 * Cuts the ten digit sprites side by side out of one texture region.
	 * @param textureRegion source region holding the digits 0-9
	 * @param w width of each digit
	 * @param h height of the digits
	 * @param startX x offset of the first digit
	 */
	public HActorSprintFont(TextureRegion textureRegion,int[] w,int h,int startX){
		int x = 0;
		fontsRegion = new Sprite[SPRITE_NUMER];
		number = 0;
		this.w = 0;
		bound = false;
		showType = FontShowType.LEFT;
		prefix = false;
		digAnimation = new DigAnimation("");
		showfont = true;
		

		for (int i = 0; i < SPRITE_NUMER; i++) {
			// Digits sit side by side in the source region, so with startX 5 and every width 20,
			// digit 3 starts at 5+60=65. The w array must hold at least ten widths.
			fontsRegion[i] = new Sprite(textureRegion, x+startX, 0, w[i], h);
			x+= w[i];	
		}
		
	}
	
	public HActorSprintFont(SpriteFont spriteFont) {
		fontsRegion = new Sprite[SPRITE_NUMER];
		number = 0;
		this.w = 0;
		bound = false;
		showType = FontShowType.LEFT;
		prefix = false;
		digAnimation = new DigAnimation("");
		showfont = true;
				
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(spriteFont.getRegion(i));
			fontsRegion[i].setRotation(-90);
		}
		
	}
	
	public void setSizeAndType(float w,FontShowType type){
		this.w = w;
		showType = type;
	}
	
	public void setShowType(FontShowType type){
		showType = type;
	}
	
	public void setShowPrefix(){
		prefix = true;
	}
	
	private TextureRegion getRegion(int i){
		return fontsRegion[i];
	}
	
	@Override
	public void setColor(Color color){
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i].setColor(color);
		}
		// prefixSprite is used only when prefix is set, and setPrefix sets both together.
		if (prefix) {
			prefixSprite.setColor(color);
		}
	}
	
	public void update(int n){
		number = n;
		// Sets only the target; the shown digits change as DigAnimation advances its buffer.
		digAnimation.update(number);
	}
	
	
	public void update(){
		digAnimation.update(number);
	}
	
	/**
	 * Draws the digits of s centered around x.
	 * @return x offset after the last drawn digit
	 */
	public float renderCenterNumber(Batch batch,StringBuilder s,float x,float y){
		// Starts half the string's width to the left, using digit 0's width for every character.
		// Three 10-wide digits at x=100 land at 85, 95 and 105, and the method returns 15,
		// measured from x. Non-digit characters count toward the start offset but are not drawn.
		float w = 0-s.length()*fontsRegion[0].getWidth()/2;
		for (int i = 0; i < s.length(); i++) {
			int number = s.charAt(i);
			if (number>='0'&&number<='9') {
				int index = number-'0';
				float wd = fontsRegion[index].getRegionWidth();
				fontsRegion[index].setPosition(x+w, y);
				fontsRegion[index].draw(batch);
				w+=wd;
			}
		}
		return w;
	}
	
	protected float renderLeftNumber(Batch batch,StringBuilder s,float x,float y){
		// Draws rightward from x and returns the summed region widths of the digits drawn; other
		// characters are skipped.
		float w = 0;
		for (int i = 0; i < s.length(); i++) {
			int number = s.charAt(i);
			if (number>='0'&&number<='9') {
				int index = number-'0';
				float wd = fontsRegion[index].getRegionWidth();
				fontsRegion[index].setPosition(x+w, y);
				fontsRegion[index].draw(batch);
				w+=wd;
			}
		}
		return w;
	}
	
	public float renderCenterNumberV(Batch batch,StringBuilder s,float x,float y,float parentAlpha){
		// Each digit moves down by digit 0's region width, which is its on-screen height once
		// rotated -90. For "42" with width 16, the digits go at y and y-16 and the method returns
		// 32.
		float w = fontsRegion[0].getRegionWidth(); 
		float height = 0;
		for (int i = 0; i < s.length(); i++) {
			int number = s.charAt(i);
			if (number>='0'&&number<='9') {
				int index = number-'0';
				fontsRegion[index].setPosition(x, y-height);
				fontsRegion[index].draw(batch,parentAlpha);
				height+=w;	
			}
		}
		return height;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (showType == FontShowType.LEFT) {
			float x = 0;
			float startY = 0;
			if (prefix) {
				prefixSprite.setPosition(getX(),getY());
				prefixSprite.draw(batch);
				// Digits start 2 units past the prefix and are centered vertically against it.
				x+= prefixSprite.getWidth()+2;
				startY = (prefixSprite.getHeight()-fontsRegion[0].getHeight())/2;
			}
			if (showfont) {
				// The actor's height follows the drawn column, so layout code sees the current
				// digit count.
				setHeight(renderCenterNumberV(batch, digAnimation.getScoreBuffer(), getX()+x, getY()+startY,parentAlpha));
			}
		}else if(showType == FontShowType.LEFT_RIGHT){
			float x = 0;
			float startY = 0;
			if (prefix) {
				prefixSprite.setPosition(getX(),getY());
				prefixSprite.draw(batch);
				x+= prefixSprite.getWidth();
			}
			// Right-aligns the digits: with w 100 and three 12-wide digits, the run starts at x+64
			// and ends at x+100.
			float size = w-digAnimation.getScoreBuffer().length()*fontsRegion[0].getWidth();
			if (prefixSprite!=null) {
				startY = (prefixSprite.getHeight()-fontsRegion[0].getHeight())/2;
			}
			renderLeftNumber(batch, digAnimation.getScoreBuffer(), getX()+size, getY()+startY);
		}else if(showType == FontShowType.TOP_BOTTOM){
			float size = 0;
			if (prefix) {
				// Digits are drawn centered on x only when a prefix is set, and the prefix is then
				// pushed a further 2 units down.
				renderCenterNumber(batch, digAnimation.getScoreBuffer(), getX(), getY());
				size = 2;
			}
			float w = prefixSprite.getWidth();
			// Centers the prefix horizontally on x and hangs it below y.
			prefixSprite.setPosition(getX()-w/2, getY()-size-prefixSprite.getHeight());
			prefixSprite.draw(batch);
		}
		
	}
	
	
	/**
	 * animation true lets the digits animate toward the new value. false shows it at once.
	 */
	public void setNumber(int number, boolean animation) {
		this.number = number;
		digAnimation.setAnimation(animation);
		if (!animation) {
			// Writes the value straight into the buffer, so the next draw shows it without
			// stepping.
			digAnimation.driectUpdate(number);
		}
	}
	
	public void appendNumber(int number) {
		// Adds to the target rather than to what is on screen, and always animates.
		int n = this.number+number;
		setNumber(n, true);
	}
	
	public boolean isFinish(){
		// True once the animated value reaches or passes the target.
		return digAnimation.getPreScore() >= number;
	}
	
	public void setPrefix(Sprite sprite,FontShowType type){
		prefixSprite = sprite;
		setShowPrefix();
		showType = type;
	}
	
	public void setBounds(){
		bound = true;
	}
	
	
	public int getNumber(){
		return number;
	}
	
	@Override
	public float getWidth() {
		// Uses digit 0's height, which spans horizontally after the -90 rotation applied by the
		// SpriteFont constructor.
		return fontsRegion[0].getHeight();
	}
	
	@Override
	public float getHeight() {
		return super.getHeight();
	}

}
