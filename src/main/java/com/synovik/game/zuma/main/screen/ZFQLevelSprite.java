/*
 * Draws one level button on a paged grid: the open image when the item is valid, otherwise the
 * locked frame, with three star sprites on top. setXY places every sprite from the frame's
 * bottom-left corner and stores the frame's top centre as the item position. Visibility and hit
 * tests use the frame's bounds.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.my.ui.core.tool.PageCameraItem;

/**
 * 레벨스프라이트
 */
public class ZFQLevelSprite extends PageCameraItem{
	
	//이메지
	private Sprite frame;
	private Sprite open;
	public Sprite	star1;
	public Sprite	star2;
	public Sprite	star3;
	//stars
	private int stars=0;
	
	/**
	 * 레벨스프라이트창건함수
	 */
	public ZFQLevelSprite(Sprite frame,Sprite open,Sprite star,int id){
		//프레임스프라이트
		this.frame=new Sprite(frame);
		// Each button gets its own copies, so positioning one button does not move the shared
		// sprites the screen passed in.
		this.frame.setSize(frame.getRegionWidth(), frame.getRegionHeight());
		//오픈스프라이트
		this.open=new Sprite(open);
		this.open.setSize(open.getRegionWidth(), open.getRegionHeight());
		//별스프라이트
		star1=new Sprite(star);
		star1.setSize(star.getRegionWidth(), star.getRegionHeight());
		star2=new Sprite(star);
		star2.setSize(star.getRegionWidth(), star.getRegionHeight());
		star3=new Sprite(star);
		star3.setSize(star.getRegionWidth(), star.getRegionHeight());
		//셋팅목차id
		setId(id);
	}
	
	/**
	 * 설정XY
	 */
	public void setXY(int x,int y){
		//x - y 설정
		frame.setPosition(x, y);
		//X차이값
		int x1=(int)((frame.getWidth() - open.getWidth())/2);
		// Centres the open image inside the frame. For example, a 120 by 120 frame with a 100 by
		// 100 open image puts it 10 pixels in on each axis.
		int y1=(int)((frame.getHeight()-open.getHeight())/2);
		open.setPosition(x1+x, y1+y);
		//X - y
		star1.setPosition(x, y);
		// The stars sit along the frame's bottom edge, 30 pixels apart.
		star2.setPosition(x+30, y);
		star3.setPosition(x+60, y);
		//항목좌표설정
		this.x=x+frame.getWidth()/2;
		this.y=y+frame.getHeight();
	}
	
	/**
	 * 그리기
	 */
	@Override
	public void render(SpriteBatch batch) {
		//만약 valid 상태
		if(valid){
			//그림open
			open.draw(batch);
		}else{
			//그림frame
			frame.draw(batch);
		}
		//별그리기
		star1.draw(batch);
		star2.draw(batch);
		star3.draw(batch);
	}

	@Override
	public boolean shouldShow(float centerX,float width) {
		// The visible window is centerX ± width/2. For example, centerX 1200 with width 800 gives
		// 800 to 1600, and an item counts as shown if its left edge is inside it or if its span
		// overlaps it.
		float x=centerX-width/2;
		if(frame.getX()>=x&&frame.getX()<=x+width){
			return true;
		}else{
			if((frame.getX()+frame.getWidth())>=x&&frame.getX()<=x+width) return true;
		}
		return false;
	}

	@Override
	public Rectangle getRectangle() {
		// The bounds come from the frame even while the open image is drawn instead.
		return frame.getBoundingRectangle();
	}

	@Override
	public Rectangle getHitItemRectangle() {
		return frame.getBoundingRectangle();
	}

}
