/*
 * Reads an XML animation file once and keeps one XmlAnimation template per described element.
 * newAnimation later finds a template by name and builds a playable BaseAnimation from it. init
 * handles SkeAnimation, VCGSpriteFont and SimpleScaleAnimation elements in that order, resolves
 * their assets through SimpleAssetManager, and shares parsePublic for the common attributes. clear
 * disposes the templates and sets the list to null, so neither init nor newAnimation can be called
 * afterwards.
 */
package com.my.ui.core.tool.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.animation.XmlSkeAnimation.Mix;

public class AnimationLoader {
	private Array<XmlAnimation> allAnimations = new Array<XmlAnimation>();
	
	public AnimationLoader()
	{
	}
	
	/**
	 * Any failure while parsing is wrapped in a GdxRuntimeException that names the path. This
	 * includes a missing required child, whose getText then fails on null, and a badly formed
	 * number.
	 */
	public void init(String path, SimpleAssetManager aManager)
	{
		FileHandle file = Gdx.files.internal(path);
		XmlReader reader = new XmlReader();
		try {
			Element animations = reader.parse(file);
			Array<Element> ske = animations.getChildrenByName("SkeAnimation");
			for(int i = 0; i < ske.size; ++i)
			{
				createSkeAnimation(ske.get(i), aManager);
			}
			ske = animations.getChildrenByName("VCGSpriteFont");
			for(int i = 0; i < ske.size; ++i)
			{
				createFntAnimation(ske.get(i), aManager);
			}
			ske = animations.getChildrenByName("SimpleScaleAnimation");
			for(int i = 0; i < ske.size; ++i)
			{
				createScsAnimation(ske.get(i), aManager);
			}
		} catch (Exception exception) {
			throw new GdxRuntimeException("Error reading animation file: " + path, exception);
		}
	}
	
	private void parsePublic(Element element, XmlAnimation animation)
	{
		// Defaults when an attribute is absent: empty name, sound and message -1, no looping, zero
		// delays.
		animation.name = element.getAttribute("name", "") ;
		animation.soundid = Integer.valueOf(element.getAttribute("sound", "-1"));
		animation.loop = Boolean.valueOf(element.getAttribute("loop", "false"));
		animation.msgId = Integer.valueOf(element.getAttribute("message", "-1"));
		animation.msgDelay = Float.valueOf(element.getAttribute("msgdelay", "0"));
		animation.delay = Float.valueOf(element.getAttribute("delay", "0"));
	}
	
	private void createSkeAnimation(Element element, SimpleAssetManager aManager)
	{
		// The skeleton and atlas children are required. timescale and scale are optional and
		// default to 1.
		String path = element.getChildByName("skeleton").getText();
		String atlas = element.getChildByName("atlas").getText();
		XmlSkeAnimation skeAnimation = new XmlSkeAnimation();
		skeAnimation.atlas = aManager.getTextureAtlas(atlas);
		skeAnimation.path = path;
		parsePublic(element, skeAnimation);
		Element child = element.getChildByName("timescale");
		skeAnimation.timescale = Float.valueOf(child == null ? "1" : child.getText());
		child = element.getChildByName("scale");
		skeAnimation.scale = Float.valueOf(child == null ? "1" : child.getText());
		
		// Each mix element becomes a Mix, with its from name stored in form. XmlSkeAnimation
		// starts track 0 on the first mix's from animation.
		Array<Element> mixs = element.getChildrenByName("mix");
		for(int i = 0; i < mixs.size; ++i)
		{
			Mix mix = new Mix();
			mix.form = mixs.get(i).getAttribute("from", "");
			mix.to = mixs.get(i).getAttribute("to", "");
			mix.time = Float.valueOf(mixs.get(i).getAttribute("time", "0"));
			skeAnimation.mixs.add(mix);
		}
		
		allAnimations.add(skeAnimation);
	}
	
	private void createFntAnimation(Element element, SimpleAssetManager aManager)
	{
	    // The font child is required and is resolved by name through the asset manager.
	    String fnt = element.getChildByName("font").getText();
        XmlFntAnimation fAnimation = new XmlFntAnimation();
        fAnimation.font = aManager.getSpriteFont(fnt);
        parsePublic(element, fAnimation);
        allAnimations.add(fAnimation);
	}
	
	private void createScsAnimation(Element element, SimpleAssetManager aManager)
	{
	    XmlScaleAnimation fAnimation = new XmlScaleAnimation();
	    // Both the animation and scale children are required. The animation must already be known
	    // to the asset manager by that name.
	    fAnimation.animation = aManager.getAnimation(element.getChildByName("animation").getText());
	    fAnimation.scale = Float.valueOf(element.getChildByName("scale").getText());
        parsePublic(element, fAnimation);
        allAnimations.add(fAnimation);
	}
	
	/**
	 * Linear search by name, where the first match wins among duplicates, and null is returned
	 * when no name matches. The new instance is linked to its template and reset before it is
	 * returned, so a pooled object starts fresh.
	 */
	public BaseAnimation newAnimation(String animationName)
	{
		for(int i = 0; i < allAnimations.size; ++i)
		{
			if(allAnimations.get(i).name.equals(animationName))
			{
				BaseAnimation re = allAnimations.get(i).createAnimation();
				re.xml = allAnimations.get(i);
				re.reset();
				return re;
			}
		}
		return null;
	}
	
	public void clear()
	{
		for(int i = 0; i < allAnimations.size; ++i)
		{
		    allAnimations.get(i).dispose();
		}
		allAnimations.clear();
		allAnimations = null;
	}
}
