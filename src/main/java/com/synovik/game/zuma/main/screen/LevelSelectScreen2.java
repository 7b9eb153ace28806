package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.g.a.b.a_2;
import com.badlogic.gdx.g.a.b.a_2.a_3;
import com.badlogic.gdx.g.a.b.d;
import com.badlogic.gdx.g.a.b.k;
import com.badlogic.gdx.g.a.c.m;
import com.badlogic.gdx.g.a.f;
import com.badlogic.gdx.g.a.h;
import com.badlogic.gdx.g_2;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.ai;
import com.my.ui.core.tool.ActorHelper;
import com.my.ui.core.tool.NumberLabel;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.TextLabel;
import com.synovik.game.zuma.core.config.challenge;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

/**
 * Challenge level picker: 20 pages of 12 buttons, so 240 levels. Lock state and stars are
 * refreshed on every show from the "challenge" and "challengestar" settings arrays.
 */
public class LevelSelectScreen2 implements com.badlogic.gdx.p {
	
	private h stage;
	private PagedScroller levelPager;
	
	private d legendButton;
	private d legendLight;
	private TextLabel pageLabel;
	
	int pageHeight = 495;
	/**
	 * Buttons are kept in creation order. Each button's text is its 1-based level number, which
	 * refreshLevels and the click handler parse back, so that text must stay numeric.
	 */
	ArrayList<a_2> levelButtons = new ArrayList<a_2>();
	boolean dirty = true;
	ai labelText = new ai();
	
	private ScreenNavigator screenListener;
	public LevelSelectScreen2(ScreenNavigator screenListener, ResourceCache cache) {
		this.screenListener = screenListener;
		buildLayout(cache);
	}
	/**
	 * The click handler compares against this exact object with equals, so every locked button
	 * shares this one instance.
	 */
	a_3 lockedStyle;
	a_3 unlockedStyle;
	
	public void buildLayout(ResourceCache cache) {
		k background = new k();
		background.a(0.0F, 0.0F, 800.0F, 480.0F);
		background.a(new m(cache.createSprite("sprite", "Lb")));
		
		levelPager = new PagedScroller(new PagedScroller.PageListener() {
			@Override
			public void onPageChanged(int pageIndex) {
				updateLegendLabel(pageIndex);
				
			}
		});
		levelPager.setSnapEnabled(true);
		levelPager.setSnapSpeed(0.06f);
		lockedStyle = new a_3();
		lockedStyle.a = new m(cache.createSprite("Menu", "level_lock"));
		lockedStyle.b = new m(cache.createSprite("Menu", "level_lock"));
		lockedStyle.d = new m(cache.createSprite("Menu", "level_lock"));
		
		unlockedStyle = new a_3();
		unlockedStyle.a = new m(cache.createSprite("Menu", "level"));
		unlockedStyle.b = new m(cache.createSprite("Menu", "level"));
		unlockedStyle.d = new m(cache.createSprite("Menu", "level"));
		
		// 20 pages of 12 level buttons, four buttons per row
		int totalLevels = 0;
		for (int i = 0; i < 20; i++) {
			k lTable = new k();
			
			int col = 1;
			int row = 1;
			
			int index;
			for (int lvl = 0; lvl < 12; lvl++){				
				if (lvl == 4 || lvl == 8 || lvl == 12) {
					lTable.S();
					row++;
					col = 1;
				}
								
				// The count runs across pages, so numbering goes 1 to 240 and page 2 starts at 13.
				totalLevels++;
				index = row + (i * 12);
				if (col == 3)
					index += 4;
				else if (col == 4)
					index += 0;
				else
					index += 8;
				
				// Every button starts locked; refreshLevels later switches eligible ones to
				// unlockedStyle.
				a_2 lButton = createLevelButton(totalLevels, cache, lockedStyle);
				lButton.h(90.0F);
				lButton.c(1);
				lButton.c(true);
				lTable.d(lButton).a(5, 25, 5, 25);
				
				levelButtons.add(lButton);
				col++;
			}
			
			lTable.c(800.0F, 480.0F);
			levelPager.addPage(lTable);
		}
		
		stage = new h(new com.badlogic.gdx.utils.c.b_2(800.0F, 480.0F));
		stage.b(background);
		stage.b(levelPager);
		
		stage.k().a();
		
		d backButton = new d(cache.createSprite("Menu", "back2"));
		backButton.a(32.0F, 398.0F);
		backButton.c(1);
		backButton.h(90f);
		backButton.a(new PressScaleListener() {
				@Override
	            public void b(f event, float x, float y) {
					stage.a(com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.b(0.3f),
							com.badlogic.gdx.g.a.a.a_2.a(new Runnable() {
				          public void run() {
				        	  screenListener.back();
				        	  ZFQZumaGame.SOUND_POOL.play(18);
				          }
	        			}))
					);
	            }
		});
		stage.b(backButton);
		
		k sideLabelTable = new k();
		sideLabelTable.c(480.0F, 800.0F);
		
		com.badlogic.gdx.graphics.g2d.k pageSprite = cache.createSprite("Menu", "page");
		d page = new d(new n(pageSprite, 0, 0, 23, pageHeight));
		// With pageHeight 495 the y value is (800 - 495) / 2 = 152 after integer division.
		page.a(70.0F, (800 - pageHeight) / 2);		
				
		legendButton = new d(cache.getSpriteByPath("sprite/Legend2"));
		legendButton.d(legendButton.k() / 2f, legendButton.l() / 2f);

		legendButton.a(380.0F, 160.0F, 72.0F, 72.0F);
		legendButton.a(695.0F, 5.0F + 377.0F, 1);
		legendButton.d(72 / 2f, 72 / 2f);
				legendButton.a(new PressScaleListener() {
		            @Override
		            public void b(f event, float x, float y) {
						if(ZFQZumaGame.actionResolver != null)
		            	ZFQZumaGame.actionResolver.facebookSignin();
		            	ZFQZumaGame.SOUND_POOL.play(18);
		            }
		        });
		legendButton.a(ActorHelper.createPressListener(legendButton));
		

		legendLight = new d(cache.getSpriteByPath("sprite/Light"));
		legendLight.c(1);
		legendLight.a(695.0F, 377.0F, 1);
		legendButton.h(90f);
		legendLight.h(90f);
		ActorHelper.startBlink(legendLight);
		
		stage.b(sideLabelTable);
		sideLabelTable.c(true);
		sideLabelTable.c(1);
		sideLabelTable.h(90f);
		sideLabelTable.b(160.0F);
		sideLabelTable.c(-166.0F);
		
		stage.b(legendLight);
		stage.b(legendButton);
		
		pageLabel = cache.getSpriteFontActor("PageFont");
		pageLabel.setAlignment(TextLabel.Alignment.CENTER);
		// Placeholder text only; updateLegendLabel(0) at the end of this method replaces it.
		pageLabel.setText(new ai("01+23"));
		pageLabel.setPosition(370f, 88f);
		stage.b(pageLabel);
		updateLegendLabel(0);
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	// Shows the page number as two digits followed by "+20"
	public void updateLegendLabel(int pageIndex) {
		// Page index 0 shows "01+20" and index 11 shows "12+20". The "+20" suffix is fixed and
		// does not follow the page.
		int index = pageIndex + 1;
		labelText.a(0);
		if (index < 10) {
			labelText.b('0');
		}
		labelText.b(index);
		labelText.b('+');
		labelText.c("20");
		
		pageLabel.setText(labelText);
	}
	
	/**
	 * The number becomes the button text. The stars are created hidden, named "star1" to "star3",
	 * inside a table named "stars" that refreshLevels finds by that name.
	 */
	public a_2 createLevelButton(final int number, ResourceCache cache, a_3 style) {		
		a_2 levelButton = new a_2(style);
		levelButton.a(String.valueOf(number));
		levelButton.e(92.0F); 
		
		NumberLabel levelLabel = new NumberLabel(cache.getSpriteFont("LevelS"));		
		levelLabel.setValue(number, false);

		k starsTable = new k();
		starsTable.a(com.badlogic.gdx.g.a.i.disabled);
		starsTable.a("stars");
		
		levelButton.d(86.0F);
		
		starsTable.S().e().e(3);
		d star1 = new d(new m(cache.createSprite("Menu", "star")));
		star1.a("star1");
		starsTable.d(star1);

		starsTable.S().e().e(4);
		d star2 = new d(new m(cache.createSprite("Menu", "star")));
		star2.a("star2");
		starsTable.d(star2);
		
		starsTable.S().e().e(1);
		d star3 = new d(new m(cache.createSprite("Menu", "star")));
		star3.a("star3");
		starsTable.d(star3);
		
		levelButton.S();
		levelButton.d(starsTable);
		

		k labelTable = new k();
		if (number < 10) {
			labelTable.U().d(12.0F).c(38.0F).e(16.0F);
		}
		else {
			labelTable.U().d(12.0F).c(18.0F).e(16.0F);
		}
		
		star1.a(false);
		star2.a(false);
		star3.a(false);
		
		labelTable.a(com.badlogic.gdx.g.a.i.disabled);

		if(number >= 100){
			labelTable.d(levelLabel).d().e(40.0F);
		}
		else labelTable.d(levelLabel);
		
		levelButton.d(labelTable).a(42.0F);
		
		labelTable.a(false);
		starsTable.a(false);
		levelButton.b(new PressScaleListener() {
			@Override
            public void b(f event, float x, float y) {
				// The cast below depends on this check, so events from any other source are
				// ignored.
				if(!(event.d() instanceof a_2)) return;
				// Locked levels only react when everything is unlocked
				if(!((a_2) event.d()).a_().equals(lockedStyle) || challenge.unlockAll){
					// A non-numeric button text would throw NumberFormatException here.
					int vMode = Integer.valueOf(event.d().v());
					screenListener.ScreenClickIdEvent("challenge", vMode);
					ZFQZumaGame.SOUND_POOL.play(18);
				}
            }
		});
		
		return levelButton;	
	}
	
	@Override
	public void render(float delta) {
		stage.b();
		stage.a();
		
		// The flag is checked every frame, but visibility changes only when it differs from the
		// button's current state.
		if (ZFQZumaGame.legend2 && !legendButton.h()) {
			legendButton.a(true);
			legendLight.a(true);
		}
		if (!ZFQZumaGame.legend2 && legendButton.h()) {
			legendButton.a(false);
			legendLight.a(false);
		}
	}
	
	public void refreshLevels() {
		int[] levelProgress = Settings.getInstance().getArray("challenge");

		// Levels unlock in order while each earlier one has a score of at least 10
		int top = 0;
		for (int i = 0; i < levelProgress.length; i++) {
			if (levelProgress[i] >= 10) {
				top = i + 1; 
			}
			else {
				break;
			}
		}
		// With scores {12, 15, 3} the loop leaves top at 2, and this makes it 3, so the first
		// level under 10 stays playable. An empty array opens level 1 only.
		top = top + 1;
		
		int[] levelStars = Settings.getInstance().getArray("challengestar");

		for (int i = 0; i < levelButtons.size(); i++) {				
			int btnLvl = Integer.parseInt(levelButtons.get(i).v());
			// Once switched to unlockedStyle, a button is never switched back here, even if saved
			// progress drops.
			if (btnLvl <= top && !levelButtons.get(i).F()) {
				levelButtons.get(i).d(true);
				levelButtons.get(i).a(unlockedStyle);
				for (int ii = 0; ii  < levelButtons.get(i).C().b; ++ii) {
					com.badlogic.gdx.g.a.b_2 sprite = (com.badlogic.gdx.g.a.b_2)levelButtons.get(i).C().a(ii);
					sprite.a(true);
				}
			}

			if (levelButtons.get(i).F()) {										
				for (int j = 0; j  < levelButtons.get(i).C().b; ++j) {
					k sprite = (k)levelButtons.get(i).C().a(j);
					if (sprite.v() != null && sprite.v().equals("stars")) {
						// levelStars needs an entry for every unlocked level, indexed by level
						// minus one. A value above 3 runs past the three star children.
						for (int star = 0; star < levelStars[btnLvl - 1]; star++) {
							((com.badlogic.gdx.g.a.b_2)sprite.C().a(star)).a(true);
						}
						break;
					}
				}
			}
		}
	}
	
	@Override
	public void show() {
		if(ZFQZumaGame.actionResolver != null)
			ZFQZumaGame.actionResolver.hidePause();
		
		stage.a(com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.c(0.3f),
				com.badlogic.gdx.g.a.a.a_2.a(new Runnable(){
			@Override
			public void run() {
			}
		}))
		);
						
		g_2.d.a(stage);
		// Refreshing on every show makes progress from a just-finished level visible on return.
		refreshLevels();
	}

	@Override
	public void hide() {
		
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		stage.d();
	}
}
