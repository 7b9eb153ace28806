/*
 * Draws an integer as a row of digit sprites cut from one texture strip, with an optional prefix
 * sprite, in one of four layouts. The shown text comes from a DigAnimation, which setNumber,
 * appendNumber and update feed. A text given to setTxt replaces it, but only the CENTER layout
 * reads that text. act keeps calling update once an optional delay has passed, and the color,
 * scale and rotation setters push their values onto every digit sprite.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorSprintFont extends Actor{
	/**
	 * Eleven cells: digits 0-9 sit at their own index and '+' at index 10.
	 */
	public static final int SPRITE_NUMER = 11;
	public enum FontShowType{
		LEFT,LEFT_RIGHT,TOP_BOTTOM,CENTER
	}
	/**
	 * Subtracted from every glyph advance, so a positive value tightens the spacing.
	 */
	private float OFFSET = 0f;
	
	protected Sprite[] fontsRegion = new Sprite[SPRITE_NUMER];
	private int number = 0;
	/**
	 * Box width that LEFT_RIGHT and CENTER align within, set by setSizeAndType.
	 */
	private float w = 0f;
	private boolean act = false;
	private float actDelay = 0f,actTime = 0;
	
	
	
	private boolean bound = false;
	
	protected Sprite prefixSprite;
	
	
	protected FontShowType showType = FontShowType.LEFT;
	private boolean prefix = false;
	protected DigAnimation digAnimation = new DigAnimation("");
	protected boolean showfont = true;
	
	
	private com.badlogic.gdx.utils.StringBuilder directTxt = null;
	
	
	public void setOFFSET(float oFFSET) {
		OFFSET = oFFSET;
	}
	
	public ActorSprintFont(TextureRegion region, int[] regionWidth, int height,
			int beginX) {
		// Cells are cut left to right starting at beginX, so regionWidth needs at least 11
		// entries. With widths of 10 and beginX 5, cell 3 starts at x = 35.
		int startW = 0;
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(region, startW+beginX, 0, regionWidth[i], height);
			startW += regionWidth[i];
		}
	}
	public ActorSprintFont(ActorSprintFont font){
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(font.getRegion(i));
		}
		
		if(font.prefix){
			setPrefix(new Sprite(font.prefixSprite), font.showType);
		}
	}
	
	public ActorSprintFont(SpriteFont font){
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(font.getRegion(i));
		}
		
		if(font.prefix){
			setPrefix(new Sprite(font.prefixSprite), FontShowType.LEFT);
		}
	}
	
	public ActorSprintFont(SpriteFont font,float scale){
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(font.getRegion(i));
			// The scale is baked into each sprite's size, which the left-aligned drawing uses for
			// spacing.
			fontsRegion[i].setSize(fontsRegion[i].getWidth()*scale, fontsRegion[i].getHeight()*scale);
		}
		
		if(font.prefix){
			setPrefix(new Sprite(font.prefixSprite), FontShowType.LEFT);
			prefixSprite.setSize(prefixSprite.getWidth()*scale, prefixSprite.getHeight()*scale);
		}
	}
	
	public void setSizeAndType(float width,FontShowType type){
		this.w = width;
		this.showType = type;
	}
	
	public ActorSprintFont setShowType(FontShowType type){
		this.showType = type;
		return this;
	}
	
	public void setShowPrefix(){
		prefix = true;
	}
	
	
	private TextureRegion getRegion(int index){
		return fontsRegion[index];
	}
	
	/**
	 * Colors the digit and prefix sprites only. Unlike the four-float overload, this leaves the
	 * actor's own color unchanged.
	 */
	public void setColor(Color color) {
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i].setColor(color);
		}
		if(prefix){
			if(prefixSprite!=null)
			prefixSprite.setColor(color);
		}
	}
	
	@Override
	public void setColor(float red, float green, float blue, float alpha) {
		super.setColor(red, green, blue, alpha);
		for (int i = 0; i < fontsRegion.length; i++) {
			fontsRegion[i].setColor(red, green, blue, alpha);
		}
		if(prefix){
			prefixSprite.setColor(red, green, blue, alpha);
		}
	}

	
	public void update(int number){
		this.number = number;
		digAnimation.update(this.number);
	}
	public void update(){
		digAnimation.update(this.number);
	}
	
	@Override
	public void act(float delta) {
		if(act){
			actTime+=delta;
			// Once the delay has passed, update runs on every frame until act is turned off.
			// actReset starts the wait again.
			if(actTime > actDelay){
				update();
			}
		}
		super.act(delta);
	}


	public float renderCenterNumber(Batch batch,com.badlogic.gdx.utils.StringBuilder builder,float x,float y){
		// The start offset is half the row width measured with cell 0, so the row centers on x
		// when all digits share that width. For example, three 20-wide digits start at x - 30. The
		// returned value is the end offset from x.
		float w = -fontsRegion[0].getWidth()*builder.length()/2;
		for (int i = 0; i < builder.length(); i++) {
			int num = builder.charAt(i);
			
			// Chars other than '0'-'9' are skipped and take no space.
			if(num >='0' && num<='9'){
				float fw = fontsRegion[num-'0'].getRegionWidth();
				fontsRegion[num-'0'].setPosition(x+w, y);
				fontsRegion[num-'0'].draw(batch);
				w+=fw-OFFSET;
			}
		}
		return w;
	}
	
	/**
	 * 靠左边显示，返回字体的实际宽度
	 * @param batch
	 * @param x
	 * @param y
	 * @return
	 */
	protected float renderLeftNumber(Batch batch,com.badlogic.gdx.utils.StringBuilder builder,float x,float y,float alpha){
		// Starts one unit to the right for each character in builder, so "12" begins at x + 2.
		float w = builder.length();//padding
		for (int i = 0; i < builder.length(); i++) {
			char c = builder.charAt(i);
			if((c >='0' && c<='9') || c == '+'){
				// '+' maps to cell 10, and other characters are skipped.
				int index = c-'0';
				if(c=='+'){
					index = 10;
				}
				float fw = fontsRegion[index].getWidth();
				fontsRegion[index].setPosition(x+w, y);
				// The alpha stays on the sprite after this draw.
				fontsRegion[index].setAlpha(alpha);
				fontsRegion[index].draw(batch);
				w+=fw-OFFSET;
			}
		}
		return w;
	}
	
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(showType == FontShowType.LEFT){
			float preHeight = 0f;
			float px = 0f;
			if(prefix){
				prefixSprite.setPosition(getX(), getY());
				prefixSprite.draw(batch,parentAlpha);
				// Digits start 2 units past the prefix and are centered vertically against it.
				px = 0+prefixSprite.getWidth()+2f;
				preHeight = (prefixSprite.getHeight()-fontsRegion[0].getHeight())/2f;
			}
			if(showfont){
				renderLeftNumber(batch, digAnimation.getScoreBuffer(), getX()+px, getY()+preHeight, parentAlpha);
			}
		}else if(showType == FontShowType.LEFT_RIGHT){//水平右对其
			float py = 0;
			if(prefix){
				prefixSprite.setPosition(getX(), getY());
				prefixSprite.draw(batch);
				 py = (prefixSprite.getHeight()-fontsRegion[0].getHeight())/2f;
			}
			
			// The width is estimated from cell 0. With w = 100 and three 20-wide digits, the row
			// starts 40 right of getX(), while the prefix stays at getX().
			float ww = digAnimation.getScoreBuffer().length()*fontsRegion[0].getWidth();
			float dis = w-ww;
			renderLeftNumber(batch, digAnimation.getScoreBuffer(), getX()+dis, getY()+py, parentAlpha);
			
		}else if(showType == FontShowType.TOP_BOTTOM){
			// The prefix, when set, is drawn below the digits with a 2-unit gap.
			float ph = 0f;
			renderCenterNumber(batch, digAnimation.getScoreBuffer(), getX(), getY());
			if(prefix){
				ph = 2f;
				float x = prefixSprite.getWidth();
				prefixSprite.setPosition(getX()-x/2, getY()-ph-prefixSprite.getHeight());
				prefixSprite.draw(batch);
			}
		}else if(showType== FontShowType.CENTER){
			com.badlogic.gdx.utils.StringBuilder buffer = directTxt==null ? digAnimation.getScoreBuffer():directTxt;
			// The row centers in w, and a prefix shifts it left by half the prefix width, with the
			// digits following. With w = 100, three 20-wide digits and a 10-wide prefix, the
			// prefix sits at 15 and the digits at 25, which centers the whole group.
			float len = (this.w-fontsRegion[0].getWidth()*buffer.length())/2;
			
			if(prefix){
				if(prefixSprite!=null){
					float pw = prefixSprite.getWidth();
					len = len-pw/2;
					prefixSprite.setPosition(this.getX()+len, this.getY());
					prefixSprite.setAlpha(parentAlpha);
					prefixSprite.draw(batch);
					len = len+prefixSprite.getWidth();
				}
			}
			if(directTxt!=null){
				renderLeftNumber(batch, buffer,getX()+len,getY(),parentAlpha);
			}else{
				renderLeftNumber(batch, buffer,getX()+len,getY(),parentAlpha);
			}
		}
		
	}

	public void setNumber(int number,boolean animation){
		this.number = number;
		digAnimation.setAnimation(animation);
		// Without animation, the shown digits jump straight to number through driectUpdate. With
		// animation, the change is left to DigAnimation.
		if(!animation){
			digAnimation.driectUpdate(number);
		}
	}
	
	public void setNumber(int number){
		setNumber(number,false);
	}
	

	public void setTxt(com.badlogic.gdx.utils.StringBuilder txt){
		directTxt = txt;
	}
	
	
	public void appendNumber(int append){
		// Adds to the target and turns animation on, so the digits are not updated directly.
		setNumber(number+append,true);
	}
	
	public boolean isFinish() {
		// True once DigAnimation's getPreScore reaches the target number.
		return digAnimation.getPreScore()>=number;
	}
	
	public void setPrefix(Sprite sprite,FontShowType showType){
		prefixSprite = sprite;
		setShowPrefix();
		this.showType = showType;
	}
	
	
	public void setBounds(){ this.bound = true; }
	
	public int getNumber() {
		return number;
	}
	@Override
	public float getWidth() {
		if(bound)return super.getWidth();
		else
			return super.getWidth();
	}



	@Override
	public float getHeight() {
		// The height is the digit cell height, not the actor's set height.
		return fontsRegion[0].getHeight();
	}


	/**
	 * Scales only the sprites and leaves the actor's own scale unchanged, unlike setScale.
	 */
	public void updateScale(float scaleX, float scaleY) {
		for (int i = 0; i < fontsRegion.length; i++) {
			fontsRegion[i].setScale(scaleX, scaleY);
		}
	}
	
	@Override
	public void setScale(float scaleXY) {
		super.setScale(scaleXY);
		for (int i = 0; i < fontsRegion.length; i++) {
			fontsRegion[i].setScale(scaleXY,scaleXY);
		}
	}


	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		for (int i = 0; i < fontsRegion.length; i++) {
			fontsRegion[i].setScale(scaleX, scaleY);
		}
	}

	public void setShowZero(){
		digAnimation.zeroFill();
	}


	public float getFontH() {
		return fontsRegion[0].getHeight();
	}
	
	public void setAct(Boolean bool){
		act = bool;
	}
	
	public void setActDelay(final float delay){
		actDelay = delay;
	}
	
	public void actReset() {
		actTime = 0f;
	}
	
	
	
	
	

	public void setDegress(float degree) {
		// Rotates the digit sprites only; the prefix keeps its rotation.
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i].setRotation(degree);
		}
		
	}
	
}
