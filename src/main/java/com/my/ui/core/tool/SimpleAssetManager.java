/*
 * Loads UI and game assets from a comma-separated manifest and turns them into sprites, fonts,
 * animations and scene2d widgets. The file is read twice. The constructor's init call hands each
 * atlas, texture, model and bitmap font path to the inherited load. parse, which runs at most
 * once, then rereads the file and fills the keyed maps below, fetching the loaded atlases and
 * textures through the inherited get. So parse needs those assets to be available through get
 * first. The public getters only read the maps and build new objects from them, except where a
 * shared atlas region or font is returned as is.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.my.ui.core.tool.ActorSprintFont.FontShowType;
import com.my.ui.core.toolex.RadialSprite;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang3.StringUtils;

/**
 * 1. TextureAtlas, key, dir  
 * 2. Texture, key, dir , x, y, width, height
 * 3. BitmapFont, key, dir 
 */
public class SimpleAssetManager extends BaseAsset {

	/**
	 * Atlases keyed by field 1 of TextureAtlas lines. Animation, SpriteFont and NinePatch entries
	 * look them up by that key, not by file path.
	 */
	private  ArrayMap<String, TextureAtlas> atlass = new ArrayMap<String, TextureAtlas>();
	/**
	 * Pixel rectangles keyed by field 1 of Texture and TextureEx lines; the reserved atlas name
	 * "sprite" in createSprite reads this map.
	 */
	private  ArrayMap<String, MyRegion> regions = new ArrayMap<String, MyRegion>();
	/**
	 * Font key to font path, resolved through get on every getFont call.
	 */
	private  ArrayMap<String, String> fonts = new ArrayMap<String, String>();
	private  ArrayMap<String, NinePatchSlot> ninePatchs = new ArrayMap<String, NinePatchSlot>();
	private  ArrayMap<String, String> models = new ArrayMap<String, String>();
	/**
	 * Filled by init rather than parse, so newFontEx works before parse has run.
	 */
	private  ArrayMap<String, Slot> fontEx= new ArrayMap<String, Slot>();
	/**
	 * Texture key to its resolved path, used by getTexture and unloadTexture.
	 */
	private  ArrayMap<String, TextureSlot> textures = new ArrayMap<String, TextureSlot>();
	/**
	 * Template fonts; every getter wraps or copies the template instead of handing it out.
	 */
	private  ArrayMap<String, SpriteFont> spriteFonts = new ArrayMap<String, SpriteFont>();
	private  ArrayMap<String, ActorSprintFontEx> spriteFontsEx = new ArrayMap<String, ActorSprintFontEx>();
	private  ArrayMap<String, AnimationSprite> animationSprites = new ArrayMap<String, AnimationSprite>();

	/**
	 * Read from the start again by both init and parse.
	 */
	private FileHandle fileHandle;
	private String file;
	
	/**
	 * Set only at the end of a parse that reads the whole file, so a parse that fails can be
	 * retried.
	 */
	private boolean haveParse = false;
	
	/**
	 * minTex and maxText form an inclusive range of TextureEx line ordinals that init loads. For
	 * example, min 0 and max 2 loads only the first three TextureEx lines.
	 */
	private int minTex = 0;
	private int maxText = 11110;
	
	/**
	 * Loading requests are issued during construction, before any getter can be used.
	 */
	public SimpleAssetManager(String file) {
		this.file = file;
		this.fileHandle = Gdx.files.internal(this.file);
		init(fileHandle);
	}
	
	public SimpleAssetManager(String assetName, String file) {
		this.file = file;
		this.setAssetName(assetName);
		this.fileHandle = Gdx.files.internal(this.file);
		init(fileHandle);
	}
	
	/**
	 * The range is stored before init runs because init reads it. Changing it through the setters
	 * later only affects explicit init calls.
	 */
	public SimpleAssetManager(String assetName, String file, int minTex, int maxText) {
		this.minTex = minTex;
		this.maxText = maxText;
		this.file = file;
		this.setAssetName(assetName);
		this.fileHandle = Gdx.files.internal(this.file);
		init(fileHandle);
	}
	
	@Override
	public synchronized void dispose() {
		atlass.clear();
		atlass = null;
		regions.clear();
		regions = null;
		ninePatchs.clear();;
		ninePatchs = null;
		animationSprites.clear();
		animationSprites = null;
		textures.clear();
		textures = null;
		fonts.clear();
		fonts = null;
		spriteFonts.clear();
		spriteFonts = null;
		spriteFontsEx.clear();
		spriteFontsEx = null;
		super.dispose();
	}
	
	/**
	 * Only fields 0 (type) and 2 (path) matter here; any unrecognised type, including a blank line
	 * whose single field is "", is ignored.
	 */
	public void init(FileHandle fileHandle) {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(fileHandle.read()), 64);
		// Counts every TextureEx line, whether loaded or not, so the range is measured against
		// position in the file.
		int textExIndex = 0;
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				String[] tmp = line.split(",");
				if (tmp[0].equals("TextureAtlas")) {
					load(tmp[2], TextureAtlas.class);
				} else if(tmp[0].equals("TextureEx")){
					// Example: min 1 and max 1 loads only the second TextureEx line.
					if(textExIndex>=minTex && textExIndex<=maxText){
						if (ZGdx.Res.CONFIG != null) {
							// Only paths containing "{" go through ZGdx.Res.CONFIG.parseString;
							// other paths are loaded as written.
							if(StringUtils.contains(tmp[2], "{")){
								load(ZGdx.Res.CONFIG.parseString(tmp[2]), Texture.class);
							}else{
								load(tmp[2], Texture.class);
							}
						} else {
							load(tmp[2], Texture.class);
						}
					}
					textExIndex++;
				}else if(tmp[0].equals("Texture")){
					if (ZGdx.Res.CONFIG != null) {
						if(StringUtils.contains(tmp[2], "{")){
							load(ZGdx.Res.CONFIG.parseString(tmp[2]), Texture.class);
						}else{
							load(tmp[2], Texture.class);
						}
					} else {
						load(tmp[2], Texture.class);
					}
				}else if(tmp[0].equals("Model")){
					if (ZGdx.Res.CONFIG != null) {
						// Unlike textures, model paths always go through parseString when CONFIG
						// is present, with no "{" check.
						load(ZGdx.Res.CONFIG.parseString(tmp[2]), Model.class);
					} else {
						load(tmp[2], Model.class);
					}
				}else if(tmp[0].equals("BitmapFont")){
					load(tmp[2], BitmapFont.class);
				} else if(tmp[0].equals("BitmapFontEx")){
					// BitmapFontEx is only recorded here. fontFile is the font file and regionPath
					// an "atlas/region" path, both resolved when newFontEx is called.
					Slot slot = new Slot();
					slot.fontFile = tmp[2];
					slot.regionPath = tmp[3];
					fontEx.put(tmp[1], slot);
				}
			}
		} catch (IOException ex) {
			// Read errors become an unchecked GdxRuntimeException, so callers need no checked
			// exception handling.
			throw new GdxRuntimeException("Error reading polygon shape file: "
					+ file + "  " + ex.getMessage());
		} finally {
			// The reader is closed on every path; a failure while closing is ignored.
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	public int getMinTex() {
		return minTex;
	}

	public void setMinTex(int minTex) {
		this.minTex = minTex;
	}

	public int getMaxText() {
		return maxText;
	}

	public void setMaxText(int maxText) {
		this.maxText = maxText;
	}
	
	/**
	 * TextureAtlas, key, dir  Texture, key, dir , x, y, width, height
	 */
	@Override
	public void parse() {
		// A second call returns at once and does not add duplicate entries.
		if(this.haveParse) return;
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(fileHandle.read()), 64);
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				String[] tmp = line.split(",");
				// Type stays 0 for Model, Animation and SpriteFont lines; those are handled in the
				// final else branch by comparing names.
				int type = 0;
				// Blank lines and lines with fewer than three fields are skipped.
				if (tmp.length <= 2)
					continue;
				if (tmp[0].equals("TextureAtlas")) {
					type = 1;
				} else if (tmp[0].equals("Texture") || tmp[0].equals("TextureEx")) {
					type = 2;
				} else if (tmp[0].equals("BitmapFont")) {
					type = 3;
				} else if(tmp[0].equals("NinePatch")){
					type = 4;
				}
				// 获取key 和 dir
				String key = tmp[1];
				String dir = tmp[2];
				if (type == 1) {
					// Atlases go into the map in file order, so any line that names an atlas key
					// must come after that atlas's TextureAtlas line.
					atlass.put(key, get(dir, TextureAtlas.class));
				} else if (type == 2) {
					// Fields 3 to 6 are x, y, width and height in pixels. For example,
					// "Texture,btn,ui.png,0,32,64,16" gives a 64x16 rectangle at (0,32) of ui.png.
					int x = Integer.parseInt(tmp[3]);
					int y = Integer.parseInt(tmp[4]);
					int w = Integer.parseInt(tmp[5]);
					int h = Integer.parseInt(tmp[6]);
					TextureSlot slot = new TextureSlot();
					if (ZGdx.Res.CONFIG != null) {
						if(StringUtils.contains(dir, "{")){
							slot.dir = ZGdx.Res.CONFIG.parseString(dir);
						}else{
							slot.dir = dir;
						}
					} else {
						slot.dir = dir;
					}
					textures.put(tmp[1], slot);
					MyRegion region = new MyRegion();
					if (ZGdx.Res.CONFIG != null) {
						region.setDir(ZGdx.Res.CONFIG.parseString(dir));
					} else {
						region.setDir(dir);
					}
					region.setH(h);
					region.setW(w);
					region.setX(x);
					region.setY(y);
					regions.put(key, region);
				} else if (type == 3) {
					fonts.put(key, dir);
				} else if (type==4) { 
					// Layout: field 2 is the atlas key, field 3 the region name, and fields 4 to 7
					// the left, right, top and bottom insets. For example,
					// "NinePatch,panel,ui,box,8,8,4,4" gives 8 px sides and 4 px top and bottom.
					int left = Integer.parseInt(tmp[4]);
					int right = Integer.parseInt(tmp[5]);
					int top = Integer.parseInt(tmp[6]);
					int bottom = Integer.parseInt(tmp[7]);
					NinePatchSlot slot = new NinePatchSlot();
					slot.left = left;
					slot.right = right;
					slot.top = top;
					slot.bottom = bottom;
					slot.atals = tmp[2];
					slot.region = tmp[3];
					ninePatchs.put(key, slot);
				} else {
					if(tmp[0].equals("Model")){
						models.put(key, dir);
					}else if (tmp[0].equals("Animation")) {
						// Fields: 2 is the atlas key, 3 the frame count, 4 the frame duration and
						// 5 the base region name.
						TextureAtlas atlas = atlass.get(tmp[2]);
						int num = Integer.parseInt(tmp[3]);
						float time = Float.parseFloat(tmp[4]);
						Sprite[] s = new Sprite[num];
						if (num == 1) {
							s[0] = atlas.createSprite(tmp[5]);
						} else {
							// With more than one frame, regions are numbered from 1. For example,
							// a count of 3 and the base "exp" loads exp1, exp2 and exp3.
							for (int i = 1; i <= s.length; i++) {
								s[i - 1] = atlas.createSprite(tmp[5] + i);
							}
						}
						AnimationSprite animationSprite = new AnimationSprite();
						animationSprite.time = time;
						animationSprite.sprites = s;
						animationSprites.put(tmp[1], animationSprite);
					} else if(tmp[0].equals("Animation2")){
						TextureAtlas atlas = atlass.get(tmp[2]);
						int num = Integer.parseInt(tmp[3]);
						float time = Float.parseFloat(tmp[4]);
						Sprite[] s = new Sprite[num];
						if (num == 1) {
							s[0] = atlas.createSprite(tmp[5]);
						} else {
							for (int i = 1; i <= s.length; i++) {
								// Field 6 offsets the numbering. For example, offset 4 and count 3
								// loads exp5, exp6 and exp7.
								s[i - 1] = atlas.createSprite(tmp[5] + (Integer.valueOf(tmp[6])+i));
							}
						}
						AnimationSprite animationSprite = new AnimationSprite();
						animationSprite.time = time;
						animationSprite.sprites = s;
						animationSprites.put(tmp[1], animationSprite);
					}else if (tmp[0].equals("SpriteFont3")) { // 多图SpriteFont
						TextureAtlas a = atlass.get(tmp[2]);
						Array<Sprite> array=new Array<Sprite>();
						// Each field from index 3 onward names one region, in order, giving one
						// sprite per field.
						for (int i = 3; i < tmp.length; i++) {
							array.add(a.createSprite(tmp[i]));
						}
						SpriteFont sf = new SpriteFont(array);
						spriteFonts.put(tmp[1], sf);
					} else if (tmp[0].equals("SpriteFont")) {
						TextureAtlas a = atlass.get(tmp[2]);
						TextureRegion region = a.findRegion(tmp[3]);
						if(region == null){
							System.out.println(tmp[3]);
						}
						// Linear filtering is set on the whole shared atlas texture, so it affects
						// every region on that page.
						region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						int[] maxFails = null;
						// With nine fields, fields 7 and 8 hold colon-separated integers in
						// brackets, so "[3:4]" becomes {3, 4}. With eight, field 7 names the
						// prefix region instead.
						if (tmp.length > 8) {
							String strMaxFails = StringUtils.substringBetween(tmp[8], "[", "]");
							String[] fs = StringUtils.split(strMaxFails, ':');
							maxFails = new int[fs.length];
							for (int i = 0; i < fs.length; i++) {
								maxFails[i] = Integer.parseInt(fs[i]);
							}
						}
						int[] diff = null;
						if (tmp.length > 8) {
							String sdiffs = StringUtils.substringBetween(tmp[7], "[", "]");
							String[] diffs = StringUtils.split(sdiffs, ':');
							diff = new int[diffs.length];
							for (int i = 0; i < diffs.length; i++) {
								diff[i] = Integer.parseInt(diffs[i]);
							}
						}
						// The integer fields are passed to the constructor in the order 6, 4, 5.
						SpriteFont sf = new SpriteFont(region,
								Integer.parseInt(tmp[6]),
								Integer.parseInt(tmp[4]), Integer
										.parseInt(tmp[5]), diff, maxFails);
						// An eight-field line adds a left prefix sprite from the region named in
						// field 7.
						if (tmp.length == 8) {
							Sprite s = a.createSprite(tmp[7]);
							sf.setPrefix(s, SpriteFontShowType.LEFT);
						}
						spriteFonts.put(tmp[1], sf);
					} else if (tmp[0].equals("SpriteFontEx")) {// 自动分割SpriteFont
						TextureAtlas a = atlass.get(tmp[2]);
						TextureRegion region = a.findRegion(tmp[3]);
						if(region == null){
							System.out.println(tmp[3]);
						}
						region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						// Field 7 is passed to the constructor as a string rather than a number.
						ActorSprintFontEx sf = new ActorSprintFontEx(region,
								Integer.parseInt(tmp[6]),
								Integer.parseInt(tmp[4]), tmp[7]);
						spriteFontsEx.put(tmp[1], sf);
					}
				}
			}
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading polygon shape file: "
					+ file);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
		// Reached only if no exception escaped the loop.
		this.haveParse = true;
	}

	/**
	 * 获取动画
	 * 
	 * @param s
	 */
	public Animation getAnimation(String s) {
		// An unknown key makes ArrayMap.get return null, so this call fails with a
		// NullPointerException. Each call gives new sprite copies, so transforms on one animation
		// do not leak into another.
		return animationSprites.get(s).createAnimation();
	}
	public Animation getAnimation(String s, float x, float y) {
		return animationSprites.get(s).createAnimation(x, y);
	}
	public Animation getAnimationEx(String s, float x, float y, float rotate) {
		return animationSprites.get(s).createAnimation(x, y, rotate);
	}
	public Animation getAnimation(String s, float x, float y, float rotate) {
		return animationSprites.get(s).createAnimation(x, y, rotate);
	}
	public Animation getAnimationBottom(String s) {
		return animationSprites.get(s).createAnimationBottom();
	}
	public Animation getAnimation(String s, float rotate) {
		return animationSprites.get(s).createAnimation(rotate);
	}
	public Sprite[] getSprites(String s) {
		// Returns the stored array itself, so changes to these sprites affect later animations;
		// createSprites returns copies instead.
		return animationSprites.get(s).sprites;
	}
	public Sprite[] createSprites(String s) {
		Sprite[] ss = animationSprites.get(s).sprites;
		Sprite[] tss = new Sprite[ss.length];
		for(int i=0;i<ss.length;i++){
			tss[i]=new Sprite(ss[i]);
		}
		return tss;
	}

	
	/**
	 * 获取Sprite
	 * 
	 * @param s
	 */
	public Sprite createSprite(String s) {
		// Builds a new Sprite on each call; the filter is set on the texture, which every sprite
		// cut from it shares.
		MyRegion region = regions.get(s);
		Texture texture = get(region.getDir(), Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return new Sprite(texture, region.getX(), region.getY(),
				region.getW(), region.getH());
	}

	public TextureAtlas getTextureAtlas(String s){
		return atlass.get(s);
	}

	/**
	 * 获取texture
	 * 
	 * @param s
	 */
	public Texture getTexture(String s) {
		TextureSlot ts = textures.get(s);
		return get(ts.dir, Texture.class);
	}

	
	/**
	 * createSpritePath("atals/name");
	 */
	public Sprite createSpritePath(String s){
		// Splits "atlas/name" on "/", dropping empty pieces, and keeps only the first two. For
		// example, "ui/btn" becomes createSprite("ui", "btn").
		String[] atlas = StringUtils.split(s, "/");
		return createSprite(atlas[0], atlas[1]);
	}
	

	/**
	 * 获取Sprite, 并设置大小
	 * 
	 * @param s
	 */
	public Sprite createSprite(String s, float originalWidth,
			float originalHeight) {
		MyRegion region = regions.get(s);
		Texture texture = get(region.getDir(), Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Sprite sprite = new Sprite(texture, region.getX(), region.getY(),
				region.getW(), region.getH());
		sprite.setSize(originalWidth, originalHeight);
		return sprite;
	}
	
	
	public Sprite createSprite(String atals, String s) {
		// "sprite" is a reserved atlas name that reads the rectangles from Texture lines instead
		// of the atlas map.
		if(atals.equals("sprite")){
			MyRegion region = regions.get(s);
			if(region==null){
				System.err.println("createSprite  "  + atals +" " + s);
			}
			Texture texture = get(region.getDir(), Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			return new Sprite(texture, region.getX(), region.getY(),
					region.getW(), region.getH());
		}
		TextureAtlas a = atlass.get(atals);
		if(a==null){
			System.err.println("createSprite atlas is null! " + atals +" " + s);
			// An unknown atlas gives null, and an unknown region inside a known atlas also gives
			// null, because TextureAtlas.createSprite returns null.
			return null;
		}
		Sprite sprite = a.createSprite(s);
		if(sprite==null){
			System.err.println("createSprite atlas is null! " + atals +" " + s);
		}
		return sprite;
	}

	public TextureRegion createTextureRegion(String atals, String s) {
		if(atals.equals("sprite")){
			MyRegion region = regions.get(s);
			if(region==null){
				System.err.println("createSprite  "  + atals +" " + s);
			}
			Texture texture = get(region.getDir(), Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			return new TextureRegion(texture, region.getX(), region.getY(),
					region.getW(), region.getH());
		}
		TextureAtlas a = atlass.get(atals);
		if(a==null){
			System.err.println("createSprite atlas is null! " + atals +" " + s);
			return null;
		}
		// Unlike the "sprite" branch, this returns the atlas's own shared region rather than a
		// copy.
		TextureRegion reg = a.findRegion(s);
		if(reg==null){
			System.err.println("createSprite atlas is null! " + atals +" " + s);
		}
		return reg;
	}
	
	

	/**
	 * 获取SpriteFont
	 * 
	 * @param s
	 */
	public SpriteFont getSpriteFont(String s) {
		// A new SpriteFont is built from the template, so position and show type can be set per
		// caller.
		SpriteFont sf = new SpriteFont(spriteFonts.get(s));
		return sf;
	}
	public SpriteFont getSpriteFont(String s, float x, float y, SpriteFontShowType sst) {
		SpriteFont sf = new SpriteFont(spriteFonts.get(s));
		sf.setShowType(sst);
		sf.setPosition(x, y);
		return sf;
	}
	public ActorSprintFont getSpriteFont2(String s) {
		ActorSprintFont sf = new ActorSprintFont(spriteFonts.get(s));
		return sf;
	}
	public ActorSprintFont getSpriteFont2(String s, float separation) {
		ActorSprintFont sf = new ActorSprintFont(spriteFonts.get(s), separation);
		return sf;
	}
	
	public ActorSprintFont getSpriteFont2(String s, String prefix, String prefixName) {
		ActorSprintFont sf = new ActorSprintFont(spriteFonts.get(s));
		// The prefix sprite is resolved through createSprite(atlas, name), so "sprite" can be used
		// as the prefix atlas.
		sf.setPrefix(this.createSprite(prefix, prefixName), FontShowType.LEFT);
		return sf;
	}
	public ActorSprintFont getSpriteFont2(String s, float x, float y) {
		ActorSprintFont sf = new ActorSprintFont(spriteFonts.get(s));
		sf.setPosition(x, y);
		return sf;
	}
	public ScoreText getLabel(String s){
		LabelStyle ls = new LabelStyle();
		ls.font = getFont(s);
		// The filter is set on the font's shared texture; the label starts with empty text.
		ls.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ScoreText label = new ScoreText("", ls);
		return label;
	}
	public Label getLabel2(String s){
		LabelStyle ls = new LabelStyle();
		ls.font = getFont(s);
		ls.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Label label = new Label("", ls);
		return label;
	}

	/**
	 * 获取BitmapFont
	 * 
	 * @param s
	 */
	public BitmapFont getFont(String s) {
		if(fonts.get(s)==null) System.err.println("get font: " +s + " err!");
		// Returns the font instance held by the base asset store, so every caller shares it.
		BitmapFont font = get(fonts.get(s), BitmapFont.class);
		if(font!=null) font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Resets the shared font's scale on every call, undoing any scale an earlier caller set.
		font.getData().setScale(1);
		return font;
	}
	
	public BitmapFont newFontEx(String name){
		Slot slot = fontEx.get(name);
		// Builds a separate BitmapFont on every call, using the glyph region found through
		// createSpritePath. A fontEx key that is not in the map gives a null slot here.
		BitmapFont font = new BitmapFont(Gdx.files.internal(slot.fontFile), createSpritePath(slot.regionPath));
		return font;
	}

	/**
	 * 获取图片
	 * 
	 * @param atals
	 * @param s
	 */
	public Drawable getDrawable(String atals, String s) {
		Sprite sprite = createSprite(atals,s);
		TextureRegionDrawable draw = new TextureRegionDrawable(sprite);
		return draw;
	}
	
	public Drawable getSpriteDrawable(String atals, String s) {
		Sprite sprite = createSprite(atals,s);
		// SpriteDrawable draws the sprite itself, so the sprite's color and transform carry over,
		// unlike TextureRegionDrawable.
		SpriteDrawable draw = new SpriteDrawable(sprite);
		return draw;
	}
	
	/**
	 * 获取图片
	 * 
	 * @param s
	 */
	public Drawable getDrawable(String s) {
		Sprite sprite = createSprite("sprite", s);
		TextureRegionDrawable draw = new TextureRegionDrawable(sprite);
		return draw;
	}
	
	public Drawable getDrawablePath(String atlasName) {
		String[] atlas = StringUtils.split(atlasName, "/");
		// Returns the atlas's shared region through createTextureRegion rather than making a
		// Sprite copy.
		TextureRegion reg = createTextureRegion(atlas[0], atlas[1]);
		if(reg == null){
			System.err.println("getDrawablePath : " + atlasName);
		}
		return new TextureRegionDrawable(reg);
	}

	public Drawable getDrawablePathEx(String atlasName) {
		String[] atlas = StringUtils.split(atlasName, "/");
		Sprite sprite = createSprite(atlas[0],atlas[1]);
		// Wraps a copied sprite in RadialSprite, which is used here as a Drawable.
		RadialSprite reg = new RadialSprite(sprite);
		return reg;
	}
	
	public Drawable getDrawablePath(String atlasName, float scale) {
		String[] atlas = StringUtils.split(atlasName, "/");
		Sprite sprite = createSprite(atlas[0],atlas[1]);
		Drawable drawable = new TextureRegionDrawable(sprite);
		// Scales only the minimum size reported to layouts. For example, a 40x20 region at scale
		// 0.5 reports 20x10.
		drawable.setMinHeight(drawable.getMinHeight()*scale);
		drawable.setMinWidth(drawable.getMinWidth()*scale);
		return drawable;
	}

	/**
	 * 获得拉伸的图片，图片切分 6 6 6 6
	 * 
	 * @param atals
	 * @param s
	 */
	public NinePatchDrawable getNineDrawable(String atals, String s) {
		Sprite sprite = createSprite(atals, s);
		// Fixed 6-pixel stretch insets on all four sides.
		NinePatch np = new NinePatch(sprite, 6, 6, 6, 6);
		NinePatchDrawable draw = new NinePatchDrawable(np);
		return draw;
	}
	
	public NinePatchDrawable getNinePatchDrawable(String atals) {
		NinePatchSlot slot = ninePatchs.get(atals);
		// Returns null when no NinePatch line used this key.
		if(slot!=null){
			TextureAtlas textureAtlas = this.atlass.get(slot.atals);
			Sprite sprite = textureAtlas.createSprite(slot.region);
			NinePatch np = new NinePatch(sprite, slot.left, slot.right, slot.top, slot.bottom);
			NinePatchDrawable draw = new NinePatchDrawable(np);
			return draw;
		}
		return null;
	}

	/**
	 * 获得拉伸的图片，图片切分 6 6 6 6
	 * 
	 * @param s
	 */
	public NinePatchDrawable getNineDrawable(String s) {
		Sprite sprite = createSprite(s);
		NinePatch np = new NinePatch(sprite, 6, 6, 6, 6);
		NinePatchDrawable draw = new NinePatchDrawable(np);
		return draw;
	}
	
	public NinePatchDrawable getNineDrawablePath(String s,int a) {
		// The single inset a is used for all four sides of the "atlas/name" sprite.
		NinePatch np = new NinePatch(createSpritePath(s), a, a, a, a);
		NinePatchDrawable draw = new NinePatchDrawable(np);
		return draw;
	}

	/**
	 * 获得拉伸的图片，图片切分 6 6 6 6
	 * 
	 * @param atals
	 * @param s
	 * @param color
	 */
	public NinePatchDrawable getNineDrawable(String atals, String s,
			Color color) {
		Sprite sprite = createSprite(atals, s);
		NinePatch np = new NinePatch(sprite, 6, 6, 6, 6);
		np.setColor(color);
		NinePatchDrawable draw = new NinePatchDrawable(np);
		return draw;
	}

	
	/**
	 * 获取Image
	 * @param atals
	 * @param s
	 */
	public Image newImage(String atals, String s) {
		Image i = new Image(new TextureRegionDrawable(
				createSprite(atals, s)));
		return i;
	}

	/**
	 * 获取Image 并设置位置
	 * @param atals
	 * @param s
	 * @param x
	 * @param y
	 */
	public Image newImage(String atals, String s,float x,float y){
		Image i=newImage(atals,s);
		i.setPosition(x,y);
		// The origin is centred so that later rotation and scaling turn around the middle of the
		// image.
		i.setOrigin(i.getWidth()/2, i.getHeight()/2);
		return i;
	}

	/**
	 * @param key
	 * @param path
	 * @param tileWidth
	 * @param tileHeight
	 * @param row
	 * @param num
	 */
	public Array<Sprite> getSprites(String key, String path, int tileWidth, int tileHeight, int row, int num) {
		Texture t = get(path);
		Array<Sprite> sprites = new Array<Sprite>();
		// Cuts a grid of row rows and num columns from the texture, row by row. For example, 32x32
		// tiles with row 2 and num 3 give six sprites, and the fifth starts at (32,32).
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < num; j++) {
				sprites.add(new Sprite(t, j * tileWidth, i * tileHeight, tileWidth, tileHeight));
			}
		}
		return sprites;
	}

	public Image newImage(String s) {
		return new Image(getDrawable(s));
	}
	
	public Image newImagePath(String s) {
		return new Image(getDrawablePath(s));
	}

	
	public ImageButton newImageButton(String prefix, String name1, String name2) {
		ImageButtonStyle ibs = new ImageButtonStyle();
		// The up and down states come from the same atlas key.
		ibs.up = getDrawable(prefix, name1);
		ibs.down = getDrawable(prefix, name2);
		ImageButton ib = new ImageButton(ibs);
		return ib;
	}
	
	public ImageButton newImageButton2(String prefix, String up, String disabled) {
		ImageButtonStyle ibs = new ImageButtonStyle();
		ibs.up = getDrawable(prefix, up);
		ibs.disabled = getDrawable(prefix, disabled);
		ImageButton ib = new ImageButton(ibs);
		return ib;
	}
	
	public ImageTextButton newImageTextButton2(String prefix, String up, String disabled) {
		ImageTextButtonStyle ibs = new ImageTextButtonStyle();
		ibs.up = getDrawable(prefix, up);
		ibs.disabled = getDrawable(prefix, disabled);
		// Each button gets its own default BitmapFont and starts with the text "1".
		ibs.font = new BitmapFont();
		ImageTextButton ib = new ImageTextButton("1", ibs);
		return ib;
	}
	
	public ActorSprintFontEx getActorSprintFontEx(String name){
		// Returns a copy built from the stored template.
		return new ActorSprintFontEx(spriteFontsEx.get(name));
	}
	
	public Model newModel(String name){
		return get(models.get(name), Model.class);
	}
	
	public void unloadTexture(String name){
		// Unloads by the resolved path recorded during parse; an unknown key makes textures.get
		// return null here.
		unload(textures.get(name).dir);
	}
	
	
	private class TextureAtlasSlot {
		public String dir;
	}

	private class TextureSlot {
		public String dir;
	}
	
	/**
	 * atals is a key into the atlas map, not a file path.
	 */
	private class NinePatchSlot{
		public String atals;
		public String region;
		public int left;
		public int right;
		public int top;
		public int bottom;
	}
	
	private class AnimationSprite {
		/**
		 * Used as the per-frame duration, the first argument of the libGDX Animation constructor.
		 */
		float time = 0;
		Sprite[] sprites;

		public Animation createAnimation() {
			Sprite[] s = new Sprite[sprites.length];
			for(int i=0;i<sprites.length;i++){
				s[i] = new Sprite(sprites[i]);
			}
			return new Animation(time, s);
		}

		public Animation createAnimation(float x, float y) {
			Sprite[] s = new Sprite[sprites.length];
			for(int i=0;i<sprites.length;i++){
				s[i] = new Sprite(sprites[i]);
				// The origin is set to the centre before Tool.center positions the frame at x, y.
				s[i].setOrigin(s[i].getWidth()/2, s[i].getHeight()/2);
				Tool.center(s[i], x, y);
			}
			return new Animation(time, s);
		}
		
		public Animation createAnimation(float x, float y,float rotate) {
			Sprite[] s = new Sprite[sprites.length];
			for(int i=0;i<sprites.length;i++){
				s[i] = new Sprite(sprites[i]);
				s[i].setOrigin(s[i].getWidth()/2, s[i].getHeight()/2);
				Tool.center(s[i], x, y);
				s[i].setRotation(rotate);
			}
			return new Animation(time, s);
		}
		
		public Animation createAnimationBottom() {
			Sprite[] s = new Sprite[sprites.length];
			for(int i=0;i<sprites.length;i++){
				s[i] = new Sprite(sprites[i]);
				// The origin is at the horizontal centre and the full sprite height, which is the
				// top edge in libGDX's y-up sprite coordinates.
				s[i].setOrigin(s[i].getWidth()/2, s[i].getHeight());
			}
			return new Animation(time, s);
		}

		public Animation createAnimation(float rotate) {
			Sprite[] s = new Sprite[sprites.length];
			for(int i=0;i<sprites.length;i++){
				s[i] = new Sprite(sprites[i]);
				// Rotates each copy around the sprite's existing origin.
				s[i].setRotation(rotate);
			}
			return new Animation(time, s);
		}
	}
	
	/**
	 * Holds one BitmapFontEx line recorded by init: the font file path and an "atlas/region" path
	 * for newFontEx.
	 */
	private class Slot {
		public String fontFile;
		public String regionPath;
		public String v3;
		public String v4;
		public String v5;
	}

}
