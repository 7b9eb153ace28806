/*
 * Builds a list of UiSprites from a text layout file, one sprite per line of comma-separated
 * key:value pairs, creating images through a ResourceCache. It draws them in list order with its
 * own SpriteBatch while advancing a TweenManager. Touch input switches the state of hit sprites
 * and reports button clicks to a SpriteClickListener; keys and drags move sprites flagged for
 * debug. loadSprites must run before drawing, and a frame is either render alone or beginUpdate,
 * drawSprites and endBatch in that order; clearAll disposes the batch, so no drawing may follow
 * it.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpriteStage implements InputProcessor {
	private TweenManager tweenManager;
	private SpriteBatch batch;
	private Camera camera;
	private ArrayList<UiSprite> sprites;
	Vector3 touchPoint;
	private int yOffset = 0;
	private SpriteClickListener clickListener;
	private ResourceCache resourceCache;
	private String path;
	ArrayList<UiSprite> groupResult;
	private FinishListener finishListener;
	
	/**
	 * Every construction registers SpriteSerializer for UiSprite with Tween.registerAccessor again.
	 */
	public SpriteStage(String path, Camera camera, ResourceCache resourceCache) {
		this.sprites = new ArrayList<UiSprite>();
		this.groupResult = new ArrayList<UiSprite>();
		this.touchPoint = new Vector3();
		this.path = path;
		// Holds up to 50 sprites before the batch flushes.
		this.batch = new SpriteBatch(50);
		this.camera = camera;
		this.resourceCache = resourceCache;
		this.tweenManager = new TweenManager();
		Tween.registerAccessor(UiSprite.class, new SpriteSerializer());
	}
	
	public TweenManager getStage() {
		return tweenManager;
	}

	public void setClickListener(SpriteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public ArrayList<UiSprite> getSprites() {
		return this.sprites;
	}

	/**
	 * Builds one line per sprite in the key:value form that addSprite reads; bd is written as 0
	 * when blending is on, matching how addSprite maps 0 to blending.
	 */
	private void dumpSprites() {
		String out = "";
		for (int i = 0; i < sprites.size(); i++) {

			UiSprite sprite = sprites.get(i);
			out += "group:" + sprite.getGroup();
			out += ",x:" + sprite.getX();
			out += ",y:" + sprite.getY();
			out += ",un:" + sprite.getName();
			if (sprite.clickMySprite != null) {
				out += ",click:" + sprite.getOffName();
			}

			if (sprite.isBlend()) {
				out += ",bd:0";
			} else {
				out += ",bd:1";
			}

			if (sprite.isShowText()) {
				out += ",font:" + sprite.getOnName();
				out += ",type:lable";
			} else {
				out += ",source:" + sprite.getSource();
				out += ",name:" + sprite.getOnName();
			}
			
			out += ",w:" + sprite.getWidth();
			out += ",h:" + sprite.getHeight();
			out += ",sx:" + sprite.getAnimationX();
			out += ",sy:" + sprite.getAnimationY();
			
			out += "\r";
		}		
	}

	public void loadSprites() {
		// Clearing first lets a reload replace the layout instead of appending to it. If the file
		// is absent, the list stays empty and the finish listener is not called.
		sprites.clear();
		if (Gdx.files.internal(path).exists()) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(path).read()),
					64);
			try {
				while (true) {
					String line = reader.readLine();
					if (line == null)
						break;
					line = line.substring(0);
					line = line.trim();
					String[] strs = line.split(",");
					// Lines without a comma are skipped. Within a line, a pair is kept only if it
					// splits on ':' into exactly two parts, so "x:10,y:20,name:btn" yields three
					// entries while a value containing ':' is dropped.
					if (strs.length > 1) {
						HashMap map = new HashMap();
						for (int i = 0; i < strs.length; i++) {
							String d = strs[i].substring(0);
							d = d.trim();
							String[] s = d.split(":");
							if (s.length == 2) {
								String key = s[0];
								String value = s[1];
								map.put(key, value);
							}
						}
						addSprite(map);
						map.clear();
					}
				}
				// Runs only after the whole file was read without an IOException.
				if (finishListener != null) {
					finishListener.onFinish();
				}
			} catch (IOException ex) {
				throw new GdxRuntimeException(
						"Error reading polygon shape file: "
								+ path);
			} finally {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Reads one line's map; keys absent from it leave the UiSprite defaults, except the name,
	 * where String.valueOf turns a missing "un" and "name" into the text "null".
	 */
	private void addSprite(Map map) {		
		String res = (String) map.get("source");
		String name = (String) map.get("name");
		String clickName = (String) map.get("click");
		String blend = (String) map.get("des");
		
		Sprite stageSprite = null;
		if (res != null) {
			 stageSprite = resourceCache.createSprite(res, name);
		}

		UiSprite sprite;
		// Without a source, or if the cache returns no sprite, an imageless UiSprite is used.
		if (stageSprite == null)
			sprite = new UiSprite();
		else
			sprite =  new UiSprite(stageSprite);
		
		String type = (String)map.get("type");
		float x = SpritePlacer.toFloat(map.get("x"));
		float y = (SpritePlacer.toFloat(map.get("y")) + yOffset);
		
		sprite.setSource(res);
						
		if (map.get("un") != null) {
			sprite.setName(String.valueOf(map.get("un")));
		} else {
			sprite.setName(String.valueOf(map.get("name")));
		}
		
		if (map.get("name") != null) {
			sprite.setOnName(String.valueOf(map.get("name")));
		}
		
		// For labels, the font key replaces name as the on-name.
		if (type != null && type.equals("lable")) {
			sprite.setFont(resourceCache.getBitmapFont((String) map.get("font")));
			sprite.setOnName((String) map.get("font"));
		}

		if (map.get("click") != null) {
			sprite.setOffName(String.valueOf(map.get("click")));
		}

		int group = SpritePlacer.toInt(map.get("group"));

		sprite.setPosition(x, y);
		sprite.setShouldPos(x, y);
		
        // Only w is checked; when it is present, h is read too and the origin is set to the
        // centre, so rotation and scale act about the centre.
        if (map.get("w") != null) {
        	float w = SpritePlacer.toFloat(map.get("w"));
        	float h = SpritePlacer.toFloat(map.get("h"));
        	sprite.setSize(w, h);      	
        	sprite.setOrigin(w / 2, h / 2);
        }
		
		if (map.get("sy") != null) {
			sprite.setAnimationY(SpritePlacer.toFloat(map.get("sy")));
		}
		
		if (map.get("sx") != null) {
			sprite.setAnimationX(SpritePlacer.toFloat(map.get("sx")));
		}
		
		if (map.get("ro") != null) {
			float angle = SpritePlacer.toFloat(map.get("ro"));
			sprite.setRotation(angle);
		}
		
		if (map.get("sc") != null) {
			float s = SpritePlacer.toFloat(map.get("sc"));
			sprite.setScale(s);
		}
		
		// The key's presence alone marks the sprite checked, whatever its value.
		if (map.get("check") != null) {
			sprite.setChecked(true);
		}
		
		// bd:0 enables blending and any other value disables it; with no bd key, the UiSprite's
		// own setting stands.
		if (map.get("bd") != null) {
			if (SpritePlacer.toInt(map.get("bd")) == 0) {
				sprite.setEnableBlend(true);	
			} else {
				sprite.setEnableBlend(false);
			}
		}
		
		if (map.get("tr") != null) {
			String s = (String)map.get("tr");
			if (s.equals("x")) {
				sprite.flip(true, false);
			}
		}
	
		sprite.setGroup(group);
		sprites.add(sprite);

		// create clickMySprite
		if (clickName != null) {
			// The pressed image comes from the same source under the click name. It starts hidden
			// at the same position and is attached to the sprite just added.
			stageSprite = resourceCache.createSprite(res, clickName);
		    if (stageSprite != null) {
			   UiSprite clickSprite = new UiSprite(stageSprite);
			   clickSprite.setPosition(x, y);
			   clickSprite.setHide();
			   sprite.setClickSprite(clickSprite);
		    }
	   }
	}

	/**
	 * Returns one shared list that the next call clears and refills, so callers must copy it to
	 * keep a result.
	 */
	public ArrayList<UiSprite> getSpritesByGroup(int group) {
		groupResult.clear();
		for (int i = 0; i < sprites.size(); i++) {
			UiSprite sprite = sprites.get(i);
			if (sprite.equalGroup(group)) {
				groupResult.add(sprite);
			}
		}
		return groupResult;
	}

	public void clearAll() {
		sprites.clear();
		batch.dispose();
		tweenManager.killAll();
	}

	/**
	 * Sprites draw in file order, so later lines end up on top; isBlend picks batch.enableBlending(),
	 * otherwise batch.disableBlending(), before each one.
	 */
	public void render(float f) {
		// Tweens advance before drawing so this frame shows their new values.
		this.tweenManager.update(f);
		this.camera.update();
		batch.setProjectionMatrix(this.camera.combined);
		batch.begin();
		for (int i = 0; i < sprites.size(); i++) {
			if (!sprites.get(i).isBlend()) {
				batch.disableBlending();
			} else {
				batch.enableBlending();
			}
			sprites.get(i).draw(batch);
		}
		batch.end();
	}

	/**
	 * Opens the batch; drawSprites and endBatch must follow, and the caller may draw other things
	 * into getBatch in between.
	 */
	public void beginUpdate(float delta) {
		this.tweenManager.update(delta);
		this.camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	}

	/**
	 * Leaves the batch blending as the last sprite set it.
	 */
	public void drawSprites() {
		for (int i = 0; i < sprites.size(); i++) {
			if (!sprites.get(i).isBlend()) {
				batch.disableBlending();
			} else {
				batch.enableBlending();
			}
			sprites.get(i).draw(batch);
		}
	}

	public void endBatch() {
		batch.end();
	}
	
	// Debug editing keys: F1 selects the next sprite, arrows nudge it,
	// S dumps the layout and L reloads it from the file.
	@Override
	public boolean keyDown(int keycode) {
		// Hides the first debug sprite and shows the next one. If none is flagged, the first
		// sprite is shown; if the last one was flagged, none is left selected until the next
		// press.
		if (keycode == 244) {
			boolean next = false;
			for (int i = 0; i < sprites.size(); i++) {
				UiSprite sprite = sprites.get(i);
				if (next) {
					sprite.showDebug();
					break;
				}				
				if (sprite.debug) {
					sprite.hideDebug();
					next = true;
				}
			}
			if (!next && sprites.size() > 0) {
				sprites.get(0).showDebug();
			}
		}

		// Each arrow key moves every debug sprite by one world unit.
		if (keycode == Input.Keys.LEFT) {
			for (UiSprite sprite : sprites) {
				if (sprite.debug) {
					sprite.setX(sprite.getX() - 1);
				}
			}
		}

		if (keycode == Input.Keys.RIGHT) {
			for (UiSprite sprite : sprites) {
				if (sprite.debug) {
					sprite.setX(sprite.getX() + 1);
				}
			}
		}
		
		if (keycode == Input.Keys.UP) {
			for (UiSprite sprite : sprites) {
				if (sprite.debug) {
					sprite.setY(sprite.getY() + 1);
				}
			}
		}
		
		if (keycode == Input.Keys.DOWN) {
			for (UiSprite sprite : sprites) {
				if (sprite.debug) {
					sprite.setY(sprite.getY() - 1);
				}
			}
		}
		
		if (keycode == Input.Keys.S) {
			dumpSprites();
		}
		
		if (keycode == Input.Keys.L) {
			loadSprites();
		}
		
		
		
		// Returning false lets other input processors see the key too.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	// Press: switch hit sprites to their pressed state.
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		touchPoint.x = x;
		touchPoint.y = y;
		// Screen coordinates are unprojected through the camera into world space before the hit
		// tests.
		this.camera.unproject(touchPoint);
		// Every hit sprite changes state, not just the topmost, so overlapping sprites all react.
		for (int i = 0; i < sprites.size(); i++) {
			UiSprite sprite = sprites.get(i);
			if (sprite.hit(touchPoint.x, touchPoint.y)) {
				sprite.changeState();
			}
		}
		return false;
	}

	// Release: report clicked buttons and restore every sprite's default state.
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		touchPoint.x = x;
		touchPoint.y = y;
		this.camera.unproject(touchPoint);
		for (int i = 0; i < sprites.size(); i++) {
			UiSprite sprite = sprites.get(i);
			if (sprite.hit(touchPoint.x, touchPoint.y)) {
				if (sprite.isButton()) {
				   if (clickListener != null)
					  clickListener.onClick(sprite);
				}
			}
			// Every sprite is reset on release, so a press that ends off a button restores it
			// without a click.
			sprite.defaultState();
		}
		return false;
	}

	// Drag: move sprites selected for debugging to the pointer.
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		touchPoint.x = x;
		touchPoint.y = y;
		this.camera.unproject(touchPoint);
		for (int i = 0; i < sprites.size(); i++) {
			UiSprite sprite = sprites.get(i);
			if (sprite.debug) {
				sprite.setX(touchPoint.x);
				sprite.setY(touchPoint.y);
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Returns the first sprite in file order with that name, or null.
	 */
	public UiSprite findSprite(String name) {
		for (int i = 0; i < sprites.size(); i++) {
			UiSprite sprite = sprites.get(i);
			if (sprite.getName().equals(name)) {
				return sprite;
			}
		}
		return null;
	}

	/**
	 * Unlike drawSprites, this does not switch blending on the batch for each sprite.
	 */
	public void drawGroup(SpriteBatch drawBatch, int group) {
		// Draws into the caller's batch, which must already be begun.
		for (int i = 0; i < sprites.size(); i++) {
			if (sprites.get(i).equalGroup(group)) {
				sprites.get(i).draw(drawBatch);
			}
		}
	}

	public SpriteBatch getBatch() {
		return batch;
	}
}
