/*
 * Loads UI sprites from a comma-separated text layout file, draws them with its own SpriteBatch,
 * and acts as the libGDX input processor that turns touches into sprite state changes and button
 * callbacks. parse() fills the shared sprite list, which drawing, hit-testing and the lookups by
 * group or name all read in file order. Drawing happens either in one render() call or in the
 * begin, render2, end sequence, and the tween manager is advanced at the start of each. Debug keys
 * let a selected sprite be nudged or dragged. The show and hide animations slide every sprite
 * vertically and switch whether this object receives input.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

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

public class FastUiLayout implements InputProcessor {

	private Camera camera;
	/**
	 * Holds the sprites in file order, which is both the draw order and the order touches are
	 * checked in; parse() replaces its contents.
	 */
	private ArrayList<UiSprite> uiArrayList = new ArrayList<UiSprite>();
	private SimpleAssetManager assetManager;
	private TweenManager manager;

	public FastUiLayout(String positionFile,Camera camera,
			SimpleAssetManager simpleAssetManager) {
		this.file = positionFile;
		// The batch buffers up to 50 sprites before it must flush; it is created here and released
		// in dispose().
		batch = new SpriteBatch(50);
		this.camera = camera;
		assetManager = simpleAssetManager;
		manager = new TweenManager();

		// Accessor registration is global to the tween engine, so each new layout registers the
		// same accessor again.
		Tween.registerAccessor(UiSprite.class, new UiSpriteAccessor()); 
	}

	public int getyOffset() {
		return yOffset;
	}

	/**
	 * Added to every y read by parse(), so it must be set before parse() to take effect; sprites
	 * already loaded are not moved.
	 */
	public void setyOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	/**
	 * Notified through initUi() once a parse reaches the end of the file; it is not called when
	 * the file is missing.
	 */
	private LayoutInterface layoutInterface;

	public void setLayoutInterface(LayoutInterface layoutInterface) {
		this.layoutInterface = layoutInterface;
	}

	public TweenManager getTweenManager() {
		return manager;
	}

	/**
	 * Scratch vector reused by the touch handlers to unproject screen coordinates without
	 * allocating per event.
	 */
	Vector3 newVector3 = new Vector3();
	private SpriteBatch batch;
	private UiSpriteListen listenSpriteClicked;
	private int yOffset = 0;

	public void setListen(UiSpriteListen listen) {
		this.listenSpriteClicked = listen;
	}

	public ArrayList<UiSprite> getSprites() {
		return uiArrayList;
	}

	// Builds the layout text for the current sprite state; the result is not stored.
	private void save() {
		// Each sprite becomes one line of key:value pairs in the form parse() reads, ended by a
		// carriage return.
		String string = "";
		for (int i = 0; i < uiArrayList.size(); i++) {
			UiSprite uiSprite = uiArrayList.get(i);
			string += "group:" + uiSprite.getGroup();
			string += ",x:" + uiSprite.getX();
			string += ",y:" + uiSprite.getY();
			string += ",un:" + uiSprite.getName();
			if (uiSprite.clickMySprite != null)
				string += ",click:" + uiSprite.getOffName();
			// bd is written as 0 when isBlend() is true and 1 otherwise, the same convention
			// parseLine uses when it reads bd back.
			if (uiSprite.isBlend()) {
				string += ",bd:" + 0;
			} else
				string += ",bd:" + 1;
			// Text sprites store their font key as font with type lable, while image sprites store
			// the atlas source and region name.
			if (uiSprite.isShowText()) {
				string += ",font:" + uiSprite.getOnName();
				string += ",type:" + "lable";
			} else {
				string += ",source:" + uiSprite.getSource();
				string += ",name:" + uiSprite.getOnName();
			}

			string += ",w:" + uiSprite.getWidth();
			string += ",h:" + uiSprite.getHeight();
			string += ",sx:" + uiSprite.getAnimationX();
			string += ",sy:" + uiSprite.getAnimationY();
			string += "\r";
		}
	}

	private String file;

	public void parse() {
		// The list is cleared first, so a missing file leaves the layout empty, and a reload from
		// the L key discards any positions moved in debug mode.
		uiArrayList.clear();
		if (!Gdx.files.internal(file).exists())
			return;

		int bufferSize = 64;

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				Gdx.files.internal(file).read()), bufferSize);
		try {
			while (true) {

				// read line
				String line = reader.readLine();
				if (line == null) {

					if (layoutInterface != null) {
						layoutInterface.initUi();
					}

					break;

				}
				line = line.trim();
				// A line with at most one comma-separated field, such as a blank line or a single
				// pair, is skipped.
				String[] lineDivide = line.split(",");
				if (lineDivide.length <= 1)
					continue;

				Map<String, String> map = new HashMap<String, String>();
				for (String string : lineDivide) {

					string = string.trim();
					// Only fields that split into exactly two parts are kept, so a value
					// containing a colon is dropped, and a repeated key keeps its last value;
					// group:1,x:10,y:20,source:ui,name:btn yields five entries.
					String[] split = string.split(":");
					if (split.length == 2)
						map.put(split[0], split[1]);
				}
				parseLine(map);
				map.clear();
			}
		} catch (IOException e) {
			// A read failure becomes an unchecked libGDX exception, while an error on closing the
			// reader is ignored.
			throw new GdxRuntimeException("Error reading polygon shape file: "
					+ file);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}

	}

	private void parseLine(Map<String, String> map) {
		String source = map.get("source");
		String name = map.get("name");
		String click = map.get("click");
		String des = map.get("des");

		UiSprite uiSprite = null;
		Sprite createSprite = null;
		// Without a source, or when the asset manager returns no sprite, a blank UiSprite is built
		// instead.
		if (source != null)
			createSprite = assetManager.createSprite(source, name);
		if (createSprite == null)
			uiSprite = new UiSprite();
		else
			uiSprite = new UiSprite(createSprite);

		String type = map.get("type");

		float x = Tool.toFloat(map.get("x"));
		// With y:20 and a yOffset of 100, the sprite is placed at y 120.
		float y = Tool.toFloat(map.get("y")) + yOffset;

		uiSprite.setSource(source);
		// The un key takes priority as the lookup name; if neither un nor name is present,
		// String.valueOf turns the missing value into the text null.
		if (map.get("un") != null)
			uiSprite.setName(String.valueOf(map.get("un")));
		else
			uiSprite.setName(String.valueOf(map.get("name")));

		if (map.get("name") != null)
			uiSprite.setOnName(String.valueOf(map.get("name")));
		// For the lable type the font key replaces name as the on-name.
		if (type != null && type.equals("lable")) {
			uiSprite.setFont(assetManager.getFont(map.get("font")));
			uiSprite.setOnName(map.get("font"));
		}
		if (map.get("click") != null)
			uiSprite.setOffName(String.valueOf(map.get("click")));
		int group = Tool.toInt(map.get("group"));
		uiSprite.setPosition(x, y);
		// The home position is recorded so showAnimationY can slide the sprite back to this y.
		uiSprite.setShouldPos(x, y);
		// Size is applied only when w is present, and h is then read as well; the origin goes to
		// the centre, so w:100,h:40 gives origin 50,20 for rotation and scaling.
		if (map.get("w") != null) {

			float width = Tool.toFloat(map.get("w"));
			float height = Tool.toFloat(map.get("h"));
			uiSprite.setSize(width, height);
			uiSprite.setOrigin(width / 2, height / 2);
		}
		if (map.get("sy") != null)
			uiSprite.setAnimationY(Tool.toFloat(map.get("sy")));
		if (map.get("sx") != null)
			uiSprite.setAnimationX(Tool.toFloat(map.get("sx")));
		if (map.get("ro") != null)
			uiSprite.setRotation(Tool.toFloat(map.get("ro")));
		if (map.get("sc") != null)
			uiSprite.setScale(Tool.toFloat(map.get("sc")));
		// Only the presence of check matters; its value is ignored.
		if (map.get("check") != null)
			uiSprite.setChecked(true);
		if (map.get("bd") != null) {
			// bd:0 turns blending on and any other number turns it off; without bd the sprite
			// keeps its default.
			if (Tool.toInt(map.get("bd")) == 0) {
				uiSprite.setEnableBlend(true);
			} else
				uiSprite.setEnableBlend(false);
		}
		if (map.get("tr") != null && map.get("tr").equals("x"))
			uiSprite.flip(true, false);
		uiSprite.setGroup(group);
		// The sprite is listed before its click sprite is attached, and the click sprite is never
		// added to the list itself.
		uiArrayList.add(uiSprite);
		if (click != null) {

			// The pressed image comes from the same source as the normal image, sits at the same
			// position and stays hidden until needed.
			Sprite clickSprite = assetManager.createSprite(source, click);
			if (clickSprite != null) {
				UiSprite clickUiSprite = new UiSprite(clickSprite);
				clickUiSprite.setPosition(x, y);
				clickUiSprite.setHide();
				uiSprite.setClickSprite(clickUiSprite);
			}
		}
	}

	ArrayList<UiSprite> newArrayList = new ArrayList<UiSprite>();

	public ArrayList<UiSprite> getSpritesFromId(int id) {
		// The same list object is returned on every call, so a caller holding an earlier result
		// sees it replaced by the next query.
		newArrayList.clear();
		for (int j = 0; j < uiArrayList.size(); j++) {
			UiSprite uiSprite = uiArrayList.get(j);
			if (uiSprite.equalGroup(id))
				newArrayList.add(uiSprite);
		}
		return newArrayList;
	}

	public UiSprite getSpritesFromSingleId(int id) {
		
		// Returns the first sprite of the group in file order, or null when none matches.
		for (int j = 0; j < uiArrayList.size(); j++) {
			UiSprite uiSprite = uiArrayList.get(j);
			if (uiSprite.equalGroup(id))
				return uiSprite;
		}
		return null;
	}

	public void dispose() {
		uiArrayList.clear();
		// After this the batch cannot be used, so render and begin must not be called again.
		batch.dispose();
		manager.killAll();
	}

	public void show() {
		// Sends all libGDX input to this layout, replacing whatever processor was set before.
		Gdx.input.setInputProcessor(this);
	}

	public void render(float delta) {
		// Tweens advance before drawing so positions changed by animations show in this frame.
		manager.update(delta);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		for (int i = 0; i < uiArrayList.size(); i++) {
			// Blending is chosen per sprite; libGDX flushes the batch whenever this state changes,
			// so mixing blended and unblended sprites costs extra draw calls.
			if (uiArrayList.get(i).isBlend() == false)
				batch.disableBlending();
			else
				batch.enableBlending();
			uiArrayList.get(i).draw(batch);
		}
		batch.end();

	}

	/**
	 * begin, render2 and end split render() so the caller can draw its own content with the same
	 * batch in between; render2 is only valid between begin and end.
	 */
	public void begin(float delta) {
		
		manager.update(delta);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	}

	public void render2() {

		for (int i = 0; i < uiArrayList.size(); i++) {
			if (uiArrayList.get(i).isBlend() == false)
				batch.disableBlending();
			else
				batch.enableBlending();
			uiArrayList.get(i).draw(batch);
		}

	}

	public void end() {
		batch.end();
	}

	@Override
	public boolean keyDown(int keycode) {
		// key code 244 (F1) moves the debug selection to the next sprite
		if (keycode == 244) {
			// j marks that the selected sprite was found: the walk hides the first sprite with
			// debug set and shows the one after it, so with sprites A, B, C and B selected, C
			// becomes selected, and with C selected nothing is selected afterwards.
			int j = 0;
			for (int i = 0; i < uiArrayList.size(); i++) {
				UiSprite uiSprite = uiArrayList.get(i);
				if (j != 0) {
					uiSprite.showDebug();
					break;
				}
				if (uiSprite.debug) {
					uiSprite.hideDebug();
					j = 1;
				}
			}

			// When no sprite was selected, selection starts at the first sprite.
			if (j == 0 && uiArrayList.size() > 0) {
				uiArrayList.get(0).showDebug();
			}
		}

		// Arrow keys move every selected sprite by one unit, and up increases y.
		if (keycode == Input.Keys.LEFT) {
			for (UiSprite uiSprite : uiArrayList) {
				if (uiSprite.debug)
					uiSprite.setX(uiSprite.getX() - 1);
			}
		}
		if (keycode == Input.Keys.RIGHT) {
			for (UiSprite uiSprite : uiArrayList) {
				if (uiSprite.debug)
					uiSprite.setX(uiSprite.getX() + 1);
			}
		}
		if (keycode == Input.Keys.UP) {
			for (UiSprite uiSprite : uiArrayList) {
				if (uiSprite.debug)
					uiSprite.setY(uiSprite.getY() + 1);
			}
		}

		if (keycode == Input.Keys.DOWN) {
			for (UiSprite uiSprite : uiArrayList) {
				if (uiSprite.debug)
					uiSprite.setY(uiSprite.getY() - 1);
			}
		}
		// S builds the layout text and L reloads the file, dropping unsaved moves; every key is
		// still reported as unhandled.
		if (keycode == Input.Keys.S) {
			save();
		}
		if (keycode == Input.Keys.L) {
			parse();
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		newVector3.x = x;
		newVector3.y = y;
		// Unprojecting converts the screen point into the camera's world coordinates, where the
		// sprites are positioned.
		camera.unproject(newVector3);
		for (int i = 0; i < uiArrayList.size(); i++) {
			UiSprite uiSprite = uiArrayList.get(i);
			// Every sprite under the point changes state, not only the topmost one.
			if (uiSprite.hit(newVector3.x, newVector3.y)) {
				uiSprite.changeState();
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		newVector3.x = x;
		newVector3.y = y;
		camera.unproject(newVector3);
		for (int i = 0; i < uiArrayList.size(); i++) {
			UiSprite uiSprite = uiArrayList.get(i);

			// The listener hears about each button under the point, in file order.
			if (uiSprite.hit(newVector3.x, newVector3.y)) {
				if (uiSprite.isButton()) {
					if (listenSpriteClicked != null)
						listenSpriteClicked.clickedJsonSprite(uiSprite);
				}
				
			}
			// Every sprite is reset whether hit or not, so a press that slides off a sprite before
			// release still clears its state.
			uiSprite.defaultState();
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		newVector3.x = x;
		newVector3.y = y;
		camera.unproject(newVector3);

		for (int i = 0; i < uiArrayList.size(); i++) {
			UiSprite uiSprite = uiArrayList.get(i);
			// Dragging sets each selected sprite's x and y to the pointer's world position.
			if (uiSprite.debug) {
				uiSprite.setX(newVector3.x);
				uiSprite.setY(newVector3.y);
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
	 * Returns the first sprite in file order whose name equals the argument, or null.
	 */
	public UiSprite getSprites(String string) {
		for (int j = 0; j < uiArrayList.size(); j++) {
			UiSprite sprite = uiArrayList.get(j);
			if (sprite.getName().equals(string))
				return sprite;
		}
		return null;
	}

	/**
	 * Uses the caller's batch, which must already be begun, and leaves its blending as it is.
	 */
	public void renderGroup(SpriteBatch batch, int group) {
		for (int i = 0; i < uiArrayList.size(); i++) {
			if (uiArrayList.get(i).equalGroup(group))
				uiArrayList.get(i).draw(batch);
		}
	}

	/**
	 * All sprites move together: each jumps to its animation y and then tweens over half a second
	 * to its home y, so home y 300 with sy -200 starts the sprite at -200 and brings it up to 300.
	 */
	public void showAnimationY() {
		Timeline timeline = Timeline.createParallel();
		for (int i = 0; i < uiArrayList.size(); i++) {
			UiSprite uiSprite = uiArrayList.get(i);
			timeline.push(Tween.to(uiSprite, UiSpriteAccessor.POSITION_XY, 0.5f)
					.target(uiSprite.getX(), uiSprite.getShouldY())
					.ease(Linear.INOUT));
			uiSprite.setY(uiSprite.getAnimationY());
		}
		timeline.start(getTweenManager()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Input returns to this layout only when the whole timeline completes.
				if (type == TweenCallback.COMPLETE)
					Gdx.input.setInputProcessor(FastUiLayout.this);
			}
		});
	}

	/**
	 * Input is cut off first so no touch reaches any sprite while they slide to their animation y.
	 */
	public void hideAnimationY(AnimationFinish animationFinish) {

		Gdx.input.setInputProcessor(null);
		Timeline timeline = Timeline.createParallel();
		for (int i = 0; i < uiArrayList.size(); i++) {
			UiSprite uiSprite = uiArrayList.get(i);
			timeline.push(Tween.to(uiSprite, UiSpriteAccessor.POSITION_XY, 0.5f)
					.target(uiSprite.getX(), uiSprite.getAnimationY())
					.ease(Linear.INOUT));
		}
		// The finish callback is carried as user data and receives 1 when every tween has
		// completed; a null callback is skipped.
		timeline.start(getTweenManager()).setUserData(animationFinish)
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type == TweenCallback.COMPLETE)
							if (source.getUserData() != null)
								((AnimationFinish) source.getUserData())
										.haveFinish(1);
					}
				});
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}
}
