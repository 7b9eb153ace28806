/*
 * Draws a stage map in three layered passes through one sprite batch and a rotated orthographic
 * camera, over a layout parsed from the background description. The constructor builds the camera,
 * layout and input handling, registerRail hands each rail its sprites, and a frame calls
 * renderOne, renderTwo and renderThree in turn, so layout groups 0, 1 and 2 stack bottom to top,
 * with rail warnings above group 0 and rail mouths above group 2.
 */
package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;

import java.util.ArrayList;

public class ZFQMapRender{
	
	private ArrayList<ZFQRail> rails = new ArrayList<ZFQRail>();

	private SpriteBatch spriteBatch = new SpriteBatch(100);

	private Sprite rightSprite;
	
	private Sprite leftSprite;

	/**
	 * Static, so it toggles the two frame sprites for every instance at once.
	 */
	public static boolean render_right = true;

	private Camera camera;

	private SimpleAssetManager manager;

	private FastUiLayout layout;

	private Screen screen;

	public Camera getCamera(){
		return camera;
	}

	public FastUiLayout getLayout(){
		return layout;
	}

	public ZFQMapRender(final Screen screen, SimpleAssetManager manager,
						String background) {
		rightSprite = manager.createSprite("stage", "right");
        leftSprite = manager.createSprite("sprite", "left");
        rightSprite.setX(-80);
		rightSprite.setY(-65);
		rightSprite.setSize(rightSprite.getWidth() * 0.86f, rightSprite.getHeight() * 0.86f);
		leftSprite.setX(-80);

		// The viewport becomes 518.4 by 864 and the centre lands at x = 240 - 259.2 + 240 - 20 =
		// 200.8 and y = 400 - 432 + 400 = 368; the 270 degree roll about z turns the portrait
		// layout sideways.
		camera = new OrthographicCamera(480, 800);
		camera.viewportWidth = 518.4f;
		camera.viewportHeight = 864.00006f;
		camera.position.set(240f - camera.viewportWidth/2f + 240f - 20, 400f - camera.viewportHeight/2f + 400f, 0);
		camera.rotate(270, 0, 0, 1f);
		camera.update();
		
		this.manager = manager;
		layout = new FastUiLayout(background, camera, this.manager);
		layout.parse();
		this.screen = screen;
		
		layout.setListen(new UiSpriteListen() {
			@Override
			public void clickedJsonSprite(UiSprite sprite) {
				if(sprite.getName().equals("pause")){
					screen.pause();
				}
			}
		});
		// Replaces the global input processor, so touches go to this layout, including the pause
		// sprite.
		Gdx.input.setInputProcessor(layout);
		// Runs once here, so the camera leaves the constructor with the swapped 864 by 518.4
		// viewport.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public void registerRail(ZFQRail rail){
		rails.add(rail);

        rail.installMonster(manager.createSprite("stage", "dst0"), manager.createSprite("stage", "dst1"));
		Sprite sp = manager.createSprite("stage", "arrow_warn");
		// The warning sheet holds two 26 by 17 frames side by side, at x 0 and x 26.
		rail.buildWarnSprites(new Sprite(sp, 0, 0, 26, 17), new Sprite(sp, 26, 0, 26, 17));
	}

	public void renderOne(float delta){
		spriteBatch.setProjectionMatrix(camera.combined);
		// Group 0 is drawn without blending, and blending is switched back on before the rail
		// warnings.
		spriteBatch.disableBlending();
		spriteBatch.begin();
		layout.renderGroup(spriteBatch, 0);
		spriteBatch.enableBlending();
		for(int index = 0; index < rails.size(); index++){
			rails.get(index).renderWarn(spriteBatch, delta);
		}
		spriteBatch.end();
	}

	public void renderTwo(){
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		layout.renderGroup(spriteBatch, 1);
		spriteBatch.end();
	}
	
	public void renderThree(){
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.enableBlending();
		spriteBatch.begin();
		layout.renderGroup(spriteBatch, 2);
		for(int index = 0; index < rails.size(); index++){
			rails.get(index).renderMouth(spriteBatch, 0);
		}

		if(render_right){
			leftSprite.draw(spriteBatch);
			rightSprite.draw(spriteBatch);
		}

		spriteBatch.end();
	}

	public void dispose() {
		spriteBatch.dispose();
		layout.dispose();
	}

	public void resize(int width, int height) {
		camera.project(new Vector3(864.00006f, 518.4f, 0));
		camera.viewportWidth = 864.00006f;
		camera.viewportHeight = 518.4f;
		camera.update();
	}

}
