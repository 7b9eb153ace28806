package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Image that draws a second Image over itself, centred, with its width cut to current/total.
 */
public class ActorProgress extends Image {
	private Image progress;
	private int curPro,sumPro;
	float offsetX,offsetY,fillWidth;
	public ActorProgress() {
		super();
	}
	public ActorProgress(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}
	public ActorProgress(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}
	public ActorProgress(Drawable drawable) {
		super(drawable);
	}
	public ActorProgress(NinePatch patch) {
		super(patch);
	}
	public ActorProgress(Skin skin, String drawableName) {
		super(skin, drawableName);
	}
	public ActorProgress(Texture texture) {
		super(texture);
	}
	public ActorProgress(TextureRegion region) {
		super(region);
	}
	
	
	public void setProgress(Image actor,float curPro,float sumPro) {
		this.progress = actor;
		
		// Offsets and width are fixed at call time, so resizing either image needs another call. A
		// 200-wide bar with 30 of 120 gives fillWidth = 50. sumPro of 0 gives an infinite or NaN width.
		offsetX = (getWidth()-progress.getWidth())/2;
		offsetY = (getHeight()-progress.getHeight())/2;	
		fillWidth = (this.progress.getWidth())*(curPro/sumPro);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// setProgress must have been called first, since progress is drawn every frame.
		super.draw(batch, parentAlpha);
		
		// The cut width is set only for this draw and the full width put back, so the next
		// setProgress measures the whole bar again.
		float fullWidth = progress.getWidth();
		progress.setBounds(getX()+offsetX, getY()+offsetY, fillWidth, progress.getHeight());
		
		progress.draw(batch,parentAlpha);
		progress.setWidth(fullWidth);
	}
	
}
