/*
 * Builds a lookup of UI assets from a comma-separated list file whose first field names the entry
 * type, second its id and third a path or atlas name. The constructor reads the list once through
 * loadList and hands each asset path to load. finishLoading reads the same file a second time,
 * fetches atlases with get and fills maps of texture records, nine-patch settings, animations and
 * digit fonts keyed by id. The getters then build sprites, regions, drawables, images, fonts and
 * animations from those maps on request. finishLoading has to come before the getters, and atlas
 * lines have to precede the lines that name them.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.my.ui.core.drawable.SpriteDrawableEx;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ResourceCache extends ResourceBase {

	/**
	 * Keyed by the id of each TextureAtlas line; Animation, SpriteFont and NinePatch entries look
	 * atlases up here, and createSprite treats any type other than "sprite" as a key into this
	 * map.
	 */
	private ObjectMap<String ,TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();
	/**
	 * One record per Texture or TextureEx id, holding the file and the source rectangle that
	 * createSprite and createRegion cut from it.
	 */
	private ObjectMap<String ,RecordData> sprites = new ObjectMap<String, RecordData>();
	private ObjectMap<String ,String> bitmapFontFiles = new ObjectMap<String, String>();
	private ObjectMap<String ,NinePatchInfo> ninePatches = new ObjectMap<String, NinePatchInfo>();
	private ObjectMap<String ,String> modelFiles = new ObjectMap<String, String>();
	private ObjectMap<String, BitmapFontInfo> bitmapFontInfos = new ObjectMap<String, BitmapFontInfo>();
	private ObjectMap<String, TextureInfo> textureInfos = new ObjectMap<String, TextureInfo>();
	/**
	 * Holds DigitLabelBase templates from SpriteFont and SpriteFont3 lines; the getters build new
	 * objects from them rather than handing these out.
	 */
	private ObjectMap<String, DigitLabelBase> spriteFonts = new ObjectMap<String, DigitLabelBase>();
	private ObjectMap<String ,SpriteFontEx> spriteFontInfos = new ObjectMap<String ,SpriteFontEx>();
	private ObjectMap<String, AnimationInfo> animations = new ObjectMap<String, AnimationInfo>();
    /**
     * Set at the end of finishLoading, so later calls do not parse the file again.
     */
    private boolean loaded = false;
    private String resourcePath;
    private FileHandle resourceFile;
    
    /**
     * Inclusive range of TextureEx positions, counted from zero among TextureEx lines only, whose
     * textures loadList loads; the defaults cover positions 0 through 11110.
     */
    private int textureExFrom = 0;
    private int textureExTo = 11110;
    /**
     * Reads and queues the list immediately through Gdx.files.internal, so Gdx must already be
     * initialised when this runs.
     */
    public ResourceCache(String id, String path) {
    	resourcePath = path;
    	setName(id);
    	resourceFile = Gdx.files.internal(resourcePath);
    	loadList(resourceFile);
	}
    
    public ResourceCache(String id, String path, int textureExFrom, int textureExTo) {
    	// The range is stored before loadList runs, because loadList reads these fields while it
    	// filters TextureEx lines.
    	this.textureExFrom = textureExFrom;
    	this.textureExTo = textureExTo; 
    	resourcePath = path;
    	setName(id);
    	resourceFile = Gdx.files.internal(resourcePath);
    	loadList(resourceFile);
	}

	/**
	 * Every map cleared here is also nulled, so any getter or finishLoading call made after
	 * dispose throws a NullPointerException.
	 */
	@Override
    public synchronized void dispose() {
		atlases.clear();
		atlases = null;
		
		sprites.clear();
		sprites = null;

		ninePatches.clear();
		ninePatches = null;
		
		animations.clear();
		animations = null;
		
		textureInfos.clear();
		textureInfos = null;
		
		bitmapFontFiles.clear();
		bitmapFontFiles = null;

		spriteFonts.clear();
		spriteFonts = null;

		spriteFontInfos.clear();
		spriteFontInfos = null;

		
		super.dispose();
    }
	
	public void loadList(FileHandle file) {
		// First pass: only hands paths to load, and builds no lookup entries except the
		// BitmapFontEx records.
		BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()), 64);
        try {
            String line;
            String[] tmp;
            int count = 0;
            for (;;) {
                line = reader.readLine();
                if (line == null) break;
                // Trimming lets lines with leading or trailing spaces still match the type names
                // exactly.
                line = line.substring(0).trim();
                tmp = line.split(",");
                // A blank line splits into a single empty field, matches no branch and is skipped.
                if (tmp[0].equals("TextureAtlas")) {
                	load(tmp[2], TextureAtlas.class);
                } else if (tmp[0].equals("TextureEx")) {
                	// With textureExFrom 2 and textureExTo 3, only the third and fourth TextureEx
                	// lines reach load; the rest are still parsed by finishLoading but their
                	// textures are not loaded here.
                	if (count >= textureExFrom && count <= textureExTo) {
	                	// The resolver is used only when it is set and the StringUtils.contains test
	                	// against "{" passes. finishLoading applies the same test to
	                	// TextureInfo.file, so both agree on the queued name.
	                	if (AssetPaths.Config.resolver != null && StringUtils.contains(tmp[2], "{")) {
	                		load(AssetPaths.Config.resolver.resolve(tmp[2]), Texture.class);

	                	} else {
	                		load(tmp[2], Texture.class);
	                		
	                	}
                	}
                	// The counter advances for every TextureEx line, loaded or not, so the range
                	// refers to positions in the file rather than to loaded textures.
                	count ++;
                } else if (tmp[0].equals("Texture")) {
                	if (AssetPaths.Config.resolver != null && StringUtils.contains(tmp[2], "{")) {
                		load(AssetPaths.Config.resolver.resolve(tmp[2]), Texture.class);

                	} else {
                		load(tmp[2], Texture.class);
                		
                	}
                } else if (tmp[0].equals("Model")) {
                	// Unlike the texture branches, a set resolver is applied to every Model path,
                	// whether or not it contains "{".
                	if (AssetPaths.Config.resolver != null) {
                		load(AssetPaths.Config.resolver.resolve(tmp[2]), Model.class);
                	} else {
                		load(tmp[2], Model.class);
                	}
                	
                } else if (tmp[0].equals("BitmapFont")) {
                	load(tmp[2], BitmapFont.class);

                } else if (tmp[0].equals("BitmapFontEx")) {
                	// Nothing is loaded for this type; the font file and the image path in
                	// "type/id" form are stored for getBitmapFontEx.
                	BitmapFontInfo bfi = new BitmapFontInfo();
                	
                	bfi.fontFile = tmp[2];
                	bfi.imageFile = tmp[3];
                   	bitmapFontInfos.put(tmp[1], bfi);

                } 
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading polygon shape file: " + resourcePath
                + "  " + e.getMessage());
        } finally {
            try {
                reader.close();
            } catch (IOException ex) {
            }
        }
	}

    /**
     * Second pass over the same list: builds every lookup map. Atlases are fetched here with get,
     * so their loads from loadList must be complete before this is called.
     */
    @Override
    public void finishLoading() {
        if (!loaded)  {
            BufferedReader reader = new BufferedReader(new InputStreamReader(resourceFile.read()), 64);
            try {
                String line;
                String[] tmp;
                for (;;) {
                    line = reader.readLine();
                    if (line == null) break;
                    line = line.substring(0).trim();
                    tmp = line.split(",");
                    // Lines with fewer than three fields, including blank ones, are skipped.
                    if (tmp.length > 2) {
	                    String type = tmp[0];
	                    String id = tmp[1];
	                    String param = tmp[2];
	                    
	                    if (type.equals("TextureAtlas")) {
	                    	// Lines further down that name this atlas id find it here; a reference
	                    	// that appears before its TextureAtlas line gets null.
	                    	atlases.put(id, get(param, TextureAtlas.class));
	                    	
	                    } else if (type.equals("Texture") || type.equals("TextureEx")) {
	                    	// Fields 3 to 6 are the region's x, y, width and height, in that
	                    	// order. createSprite passes them back in the same order, so for
	                    	// "Texture,a,p.png,1,2,3,4" the sprite gets 1,2,3,4.
	                    	int x =  Integer.parseInt(tmp[3]);
	                    	int y =  Integer.parseInt(tmp[4]);
	                    	int width =  Integer.parseInt(tmp[5]);
	                    	int height =  Integer.parseInt(tmp[6]);
	                    	TextureInfo ti = new TextureInfo();
	                    	if (AssetPaths.Config.resolver != null && StringUtils.contains(param, "{")) {
	                    		ti.file = AssetPaths.Config.resolver.resolve(param);
	                    	} else {
	                    		ti.file = param;
	                    	}
	                    	
	                    	textureInfos.put(tmp[1], ti);	                    	
	                    	
	                    	// The record's path is resolved whenever a resolver is set, and
	                    	// createSprite and createRegion later fetch the texture by exactly
	                    	// this path.
	                    	RecordData s = new RecordData();
	                    	if (AssetPaths.Config.resolver != null) {
	                    		s.setFile(AssetPaths.Config.resolver.resolve(param));
	                    	} else {
	                    		s.setFile(param);
	                    	}
	                    	
	                    	s.setSrcHeight(height);
	                    	s.setSrcWidth(width);
	                    	s.setSrcX(x);
	                    	s.setSrcY(y);
	                    	
	                    	sprites.put(id, s);

	                    	
	                    } else if (type.equals("BitmapFont")) {
	                    	// Only the path is kept; getBitmapFont fetches the font on each
	                    	// request.
	                    	bitmapFontFiles.put(id, param);
	                    
	                    } else if (type.equals("NinePatch") ){
                    		// Format is NinePatch,id,atlas,region,left,right,top,bottom; the four
                    		// numbers go to the NinePatch constructor in that same order.
                    		int padLeft = Integer.parseInt(tmp[4]);
                    		int padRight = Integer.parseInt(tmp[5]);
                    		int padTop = Integer.parseInt(tmp[6]);
                    		int padBottom = Integer.parseInt(tmp[7]);

	                    	NinePatchInfo npi = new NinePatchInfo();
	                    	npi.padLeft = padLeft;
	                    	npi.padRight = padRight;
	                    	npi.padTop = padTop;
	                    	npi.padBottom = padBottom;
	                    	npi.atlasName = tmp[2];
	                    	npi.regionName = tmp[3];
		                   	
			                ninePatches.put(id, npi);
	                    
	                    } else if (type.equals("Model")) {
	                    	modelFiles.put(id, param);
	                    	
	                    } else if (tmp[0].equals("Animation") ){
	                    	// Animation,id,atlas,frameCount,frameDuration,regionPrefix
	                    	TextureAtlas texAtlas = atlases.get(tmp[2]);
	                    	// Format is Animation,id,atlas,frameCount,frameDuration,regionPrefix,
	                    	// and the atlas must already be registered by an earlier line.
	                    	int frames = Integer.parseInt(tmp[3]);
	                    	Sprite[] regions = new Sprite[frames];
	                    	// With one frame the prefix is used as the region name itself; with 3
	                    	// frames and prefix "run_" the regions are run_1, run_2 and run_3.
	                    	if (frames == 1) {
	                    		regions[0] = texAtlas.createSprite(tmp[5]);
	                    		
	                    	} else {
		                    	for (int i = 1; i <= regions.length; i++) {
		                    		regions[i - 1] = texAtlas.createSprite(tmp[5] + i);
		                    	}
	                    	}
	                    	
	                    	AnimationInfo ai = new AnimationInfo();
	                    	ai.frameDuration = Float.parseFloat(tmp[4]);
	                    	ai.frames = regions;
		                   	
			                animations.put(tmp[1], ai);
	                    } else if (tmp[0].equals("Animation2") ){
	                    	// Same as Animation, with field 6 as an offset added to the frame
	                    	// number: 3 frames, prefix "f" and offset 4 give regions f5, f6 and
	                    	// f7.
	                    	TextureAtlas texAtlas = atlases.get(tmp[2]);
	                    	int frames = Integer.parseInt(tmp[3]);
	                    	Sprite[] regions = new Sprite[frames];
	                    	if (frames == 1) {
	                    		regions[0] = texAtlas.createSprite(tmp[5]);
	                    		
	                    	} else {
		                    	for (int i = 1; i <= regions.length; i++) {
		                    		regions[i - 1] = texAtlas.createSprite(tmp[5] + (Integer.valueOf(tmp[6]) + i));
		                    	}
	                    	}
	                    	
	                    	AnimationInfo ai = new AnimationInfo();
	                    	ai.frameDuration = Float.parseFloat(tmp[4]);
	                    	ai.frames = regions;
		                   	
			                animations.put(tmp[1], ai);
	                    
	                    } else if (tmp[0].equals("SpriteFont3") ){
	                    	TextureAtlas texAtlas = atlases.get(tmp[2]);
	                    	
	                    	Array<Sprite> regions = new Array<Sprite>();
	                    	// Each field from 3 onward names one region, and the regions are added
	                    	// in the order they appear on the line.
	                    	for (int i=3; i<tmp.length; i++) {
	                    		regions.add(texAtlas.createSprite(tmp[i]));
	                    	}
	                    	
	                    	DigitLabelBase fontInfo = new DigitLabelBase(regions);
							spriteFonts.put(tmp[1], fontInfo);
	                    
	                    } else if (tmp[0].equals("SpriteFont") ){
	                    	TextureAtlas texAtlas = atlases.get(tmp[2]);
	                    	
	                    	// Format is SpriteFont,id,atlas,region,int,int,digitCount, with
	                    	// optional fields 7 and 8 handled below.
	                    	TextureRegion spriteRegion = texAtlas.findRegion(tmp[3]);
	                    	if (spriteRegion == null) {
	                    		System.out.println(tmp[3]);
	                    	}
		                    // The filter is set on the atlas page texture, so it applies to every
		                    // region that shares that page.
		                    spriteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

							int[] prefixShowList = null;
	                    	// With nine fields, field 8 becomes the prefix list and field 7 the
	                    	// suffix list. Shorter lines leave them null.
	                    	if (tmp.length > 8) {
	                    		// A field such as "[1:2:3]" yields the text between the brackets,
	                    		// which is split on ':' into the values 1, 2 and 3.
	                    		String shift = StringUtils.substringBetween(tmp[8], "[", "]");
	                    		String[] _t = StringUtils.split(shift, ':');
	                    		prefixShowList = new int[_t.length];
	                    		for (int i=0; i<_t.length; i++) {
	                    			prefixShowList[i] = Integer.parseInt(_t[i]);
	                    		}
	                    	}
	                    	
							int[] suffixShowList = null;
	                    	if (tmp.length > 8) {
	                    		String shift = StringUtils.substringBetween(tmp[7], "[", "]");
	                    		String[] _t = StringUtils.split(shift, ':');
	                    		suffixShowList = new int[_t.length];
	                    		for (int i=0; i<_t.length; i++) {
	                    			suffixShowList[i] = Integer.parseInt(_t[i]);
	                    		}
	                    	}
	                    	
	                    	// Field 6 is the digit count, while fields 4 and 5 are passed to
	                    	// DigitLabelBase as ints in that order.
	                    	int digitCount = Integer.parseInt(tmp[6]);
	                    	
	                    	DigitLabelBase fontInfo = new DigitLabelBase(spriteRegion, digitCount, Integer.parseInt(tmp[4]), Integer.parseInt(tmp[5]), suffixShowList, prefixShowList);
	                    	
	                    	// With exactly eight fields, field 7 instead names the icon region placed
	                    	// on the left.
	                    	if (tmp.length == 8) {
		                    	Sprite icon = texAtlas.createSprite(tmp[7]);
		                    	fontInfo.setPrefix(icon, ShowMode.LEFT);
	                    	}
							spriteFonts.put(tmp[1], fontInfo);
	                    
	                    } else if (tmp[0].equals("SpriteFontEx") ){
	                    	// Format is SpriteFontEx,id,atlas,region,int,unused,int,text; fields
	                    	// 6, 4 and 7 go to the constructor in that order, and field 5 is not
	                    	// read.
	                    	TextureAtlas texAtlas = atlases.get(tmp[2]);
	                    	
	                    	TextureRegion spriteRegion = texAtlas.findRegion(tmp[3]);
	                    	if (spriteRegion == null) {
	                    		System.out.println(tmp[3]);
	                    	}
		                    spriteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

	                    	SpriteFontEx fontInfo = new SpriteFontEx(spriteRegion, Integer.parseInt(tmp[6]), Integer.parseInt(tmp[4]), tmp[7]);
							spriteFontInfos.put(tmp[1], fontInfo);
	                    }
                    }
                }
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading polygon shape file: " + resourcePath);
            } finally {
                try {
                    reader.close();
                } catch (IOException ex) {
                }
            }
            // Set only after the whole file has been read, so an exception while reading leaves it
            // false.
            loaded = true;
        } 
    }
	
	
	/**
	 * Each call wraps fresh copies of the stored frames in a new Animation, so callers may change
	 * the sprites they get; an unknown id throws a NullPointerException.
	 */
	public Animation getAnimation(String id) {
		return animations.get(id).toAnimation();
	}
	
	/**
	 * Returns the stored array itself, not a copy, so changes to these sprites reach every later
	 * getAnimation call.
	 */
	public Sprite[] getAnimationFrames(String id) {
		return animations.get(id).frames; 
	}
	
	/**
	 * "atlasA/button" becomes createSprite("atlasA", "button"), and "sprite/logo" uses the texture
	 * record "logo"; a path without '/' throws on tmp[1].
	 */
	public Sprite getSpriteByPath(String id){
		String[] tmp = StringUtils.split(id, "/");
		return createSprite(tmp[0], tmp[1]); 
	}
	
	/**
	 * type "sprite" cuts a new Sprite from a texture record; any other type is an atlas id and the
	 * atlas's createSprite supplies the result.
	 */
	public Sprite createSprite(String type, String id){
		Sprite sprite = null;
		if (type.equals("sprite")) {
			RecordData sr = sprites.get(id);
			if (sr == null ) System.err.println("createSprite  "+type + " "+id);
			Texture tex = get(sr.getFile(), Texture.class);
			// The filter is reapplied to the shared texture on every call.
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			sprite = new Sprite(tex, sr.getSrcX(), sr.getSrcY(), sr.getSrcWidth(), sr.getSrcHeight());
	
		} else {
			TextureAtlas ressourceAtlas = atlases.get(type);
			if (ressourceAtlas == null) {
				System.err.println("createSprite atlas is null! "+type + " "+id);
				// An unknown atlas id gives null; a missing region inside a known atlas also gives
				// null, after the message below.
				return null;	
			}
			
			sprite = ressourceAtlas.createSprite(id); 
			if (sprite == null) {
				System.err.println("createSprite atlas is null! "+type + " "+id);
			}
		}
		return sprite;
	}
	
	/**
	 * Same lookup as createSprite, but it yields a TextureRegion from the atlas instead of a Sprite.
	 */
	public TextureRegion createRegion(String type, String id){
		TextureRegion sprite = null;
		if (type.equals("sprite")) {
			RecordData sr = sprites.get(id);
			if (sr == null ) System.err.println("createSprite  "+type + " "+id);
			Texture tex = get(sr.getFile(), Texture.class);
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			sprite = new TextureRegion(tex, sr.getSrcX(), sr.getSrcY(), sr.getSrcWidth(), sr.getSrcHeight());
	
		} else {
			TextureAtlas ressourceAtlas = atlases.get(type);
			if (ressourceAtlas == null) {
				System.err.println("createSprite atlas is null! "+type + " "+id);
				return null;	
			}
			
			// findRegion hands back the atlas's own region object rather than a copy, so a caller
			// changing it affects later lookups.
			sprite = ressourceAtlas.findRegion(id); 
			if (sprite == null) {
				System.err.println("createSprite atlas is null! "+type + " "+id);
			}
		}
		return sprite;
	}
	

	/**
	 * Each call builds a new DigitLabelBase from the stored template, which stays in the map.
	 */
	public DigitLabelBase getSpriteFont(String id) {
		return new DigitLabelBase(spriteFonts.get(id));
	}	
	
	public DigitLabel getSpriteFontActor(String id) {
		// Builds a new DigitLabel actor on each call; the scaled variant also passes the scale.
		return new DigitLabel(spriteFonts.get(id));
	}
	
	public DigitLabel getScaledSpriteFontActor(String id, float scale) {
		return new DigitLabel(spriteFonts.get(id), scale);
	}
	
    /**
     * Sets the filter and the getData().setScale(1f) call on every request.
     */
    public BitmapFont getBitmapFont(String id) {
    	String fontFile = bitmapFontFiles.get(id);
    	if (fontFile == null) {
    		System.err.println("get font: "+id+" err!");
    	}
		BitmapFont font = get(fontFile, BitmapFont.class);
		if (font != null) {
			font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// If get returns the same font object on repeated calls, this undoes any scale that an
			// earlier caller left on it.
			font.getData().setScale(1f);
		}
		return font;
	}
    
    /**
     * Builds a new BitmapFont on every call from the stored font file and the region that
     * getSpriteByPath finds for the stored image path; an unknown id throws a
     * NullPointerException.
     */
    public BitmapFont getBitmapFontEx(String id) {
    	BitmapFontInfo bitmapFontInfo = bitmapFontInfos.get(id);
		BitmapFont font = new BitmapFont(Gdx.files.internal(bitmapFontInfo.fontFile), getSpriteByPath(bitmapFontInfo.imageFile));
		return font;
	}
    
    public Drawable getDrawable(String id) {
        // The id is looked up only among texture records, never in the atlases.
        return new TextureRegionDrawable(createSprite("sprite",id));
	}
    
    public Drawable getRegionDrawable(String path) {
    	String[] tmp = StringUtils.split(path, "/");
    	// The first path segment picks the source the same way as in createSprite, so "sprite/x"
    	// cuts region x from a texture and "atlasA/x" finds region x in that atlas.
    	TextureRegion  region = createRegion(tmp[0], tmp[1]);
        if (region == null ) System.err.println("getDrawablePath : "+path);
        return new TextureRegionDrawable(region);
	}

    public Drawable getSpriteDrawable(String path) {
    	String[] tmp = StringUtils.split(path, "/");
    	// Wraps a new Sprite, so changes made to it do not reach other drawables.
    	return new SpriteDrawableEx(createSprite(tmp[0], tmp[1]));
	}

    public Drawable getScaledDrawable(String path, float scale) {
    	String[] tmp = StringUtils.split(path, "/");
        Drawable drawable =  new TextureRegionDrawable(createSprite(tmp[0],tmp[1]));
		// The minimum size starts at the region size, so a 40x20 region at scale 1.5 gets a
		// minimum size of 60x30; the region itself is unchanged.
		drawable.setMinHeight(drawable.getMinHeight() * scale);
		drawable.setMinWidth(drawable.getMinWidth() * scale);
		return drawable;
	}
    
    public NinePatchDrawable getNinePatchDrawable(String id) {
    	NinePatchDrawable drawable = null;
    	NinePatchInfo npi = ninePatches.get(id);
    	// An unknown id returns null rather than a drawable.
    	if (npi != null) {
        	NinePatch patch = new NinePatch(atlases.get(npi.atlasName).createSprite(npi.regionName), npi.padLeft, npi.padRight, npi.padTop, npi.padBottom);
        drawable =  new NinePatchDrawable(patch);
    	}
        return drawable;
	}
    
    public NinePatchDrawable getPaddedDrawable(String path, int pad) {
    	
        // The same value goes to all four sides; the path follows the "type/id" form used by
        // getSpriteByPath.
        NinePatch patch = new NinePatch(getSpriteByPath(path), pad, pad, pad, pad);
        NinePatchDrawable drawable =  new NinePatchDrawable(patch);
        return drawable;
	}

	public Image getImage(String id){
		return new Image(getDrawable(id));
	}
	
	public Image getRegionImage(String path){
		return new Image(getRegionDrawable(path));
	}

	/**
	 * Filled from fields 2 to 7 of a NinePatch line and read only by getNinePatchDrawable.
	 */
	private class NinePatchInfo {
		public int padLeft;
		public int padTop;
		public int padBottom;
		public int padRight;
		public String atlasName;
		public String regionName;
	}
	
	/**
	 * Keeps the frames built once in finishLoading together with their duration in seconds, which
	 * is parsed from field 4.
	 */
	private class AnimationInfo {
		Sprite[] frames;
		float frameDuration = 0; 
		
		public Animation toAnimation() {
			Sprite[] regions = new Sprite[frames.length];
			for (int i=0; i<frames.length; i++) {
				regions[i] = new Sprite(frames[i]);
			}
			return new Animation<Sprite>(frameDuration, regions);
		}
		
	}

	private class TextureInfo {
		public String file;
	}

	/**
	 * Filled by loadList from a BitmapFontEx line and read by getBitmapFontEx.
	 */
	private class BitmapFontInfo {
		public String fontFile;
		public String imageFile;
	}

}
