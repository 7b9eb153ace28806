/*
 * BitmapFont subclass whose constructors each pass straight to the matching BitmapFont
 * constructor, so fonts load and lay out text exactly as the base class does. It adds a stored
 * shader reference and a draw override that delegates unchanged to BitmapFont.draw, which gives
 * one place to change how this font draws.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

//如果想改变 draw 方法的着色器 gc 或者其他的 就加入公有变量 再copy一份 draw 在bitmapfont修改源码编译一份安卓的库
public class HighBitmapFont extends BitmapFont{

	/**
	 * Null until setShader is called.
	 */
	private ShaderProgram shader;
	public HighBitmapFont() {
		super();
	}

	public HighBitmapFont(BitmapFontData data, TextureRegion region, boolean integer) {
		super(data, region, integer);
	}

	public HighBitmapFont(boolean flip) {
		super(flip);
	}

	public HighBitmapFont(FileHandle fontFile, boolean flip) {
		super(fontFile, flip);
	}

	public HighBitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip, boolean integer) {
		super(fontFile, imageFile, flip, integer);
	}

	public HighBitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		super(fontFile, imageFile, flip);
	}

	public HighBitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		super(fontFile, region, flip);
	}

	public HighBitmapFont(FileHandle fontFile, TextureRegion region) {
		super(fontFile, region);
	}

	public HighBitmapFont(FileHandle fontFile) {
		super(fontFile);
	}
	
	public void setShader(ShaderProgram shader) {
		this.shader=shader;
	}

	public HighBitmapFont(BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
		super(data, pageRegions, integer);
	}

	@Override
	public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
		return super.draw(batch, str, x, y);
	}

	
}
