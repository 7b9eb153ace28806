/*
 * Builds a paged level picker on an 800×480 stretched stage: 20 pages of 12 numbered challenge
 * buttons, with the whole layout rotated 90 degrees. The pager reports page changes to
 * updateLegendLabel, which keeps the page counter current. Each time show runs, it fades the stage
 * in, takes input and calls refreshLevels. That method reads the "challenge" scores and
 * "challengestar" counts from Settings to unlock buttons and reveal their stars. A click on an
 * unlocked button sends ScreenClickIdEvent("challenge", level), and render shows or hides the
 * legend button to follow ZFQZumaGame.legend2.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActorHelper;
import com.my.ui.core.tool.NumberLabel;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.TextLabel;
import com.synovik.game.zuma.core.config.challenge;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class LevelSelectScreen2 implements Screen {
	
	private Stage stage;
	private PagedScroller levelPager;
	
	private Image legendButton;
	private Image legendLight;
	private TextLabel pageLabel;
	
	/**
	 * This is the height of the strip cut from the page sprite, and it also centres that strip:
	 * (800 - 495) / 2 = 152 in integer maths.
	 */
	int pageHeight = 495;
	/**
	 * Buttons are kept in creation order. Each button's name is its 1-based level number, which
	 * refreshLevels and the click handler parse back, so that name must stay numeric.
	 */
	ArrayList<Button> levelButtons = new ArrayList<Button>();
	boolean dirty = true;
	/**
	 * One builder is reused: it is cleared and refilled on each page change.
	 */
	StringBuilder labelText = new StringBuilder();
	
	private ScreenNavigator screenListener;
	public LevelSelectScreen2(ScreenNavigator screenListener, ResourceCache cache) {
		this.screenListener = screenListener;
		buildLayout(cache);
	}
	/**
	 * The click handler compares a button's style with this instance to decide whether the button
	 * is still locked.
	 */
	ButtonStyle lockedStyle;
	ButtonStyle unlockedStyle;
	
	public void buildLayout(ResourceCache cache) {
		Table background = new Table();
		background.setBounds(0.0F, 0.0F, 800.0F, 480.0F);
		background.setBackground(new TextureRegionDrawable(cache.createSprite("sprite", "Lb")));
		
		levelPager = new PagedScroller(new PagedScroller.PageListener() {
			@Override
			public void onPageChanged(int pageIndex) {
				updateLegendLabel(pageIndex);
				
			}
		});
		levelPager.setFillParent(true);
		levelPager.setFlingTime(0.06f);
		lockedStyle = new ButtonStyle();
		lockedStyle.up = new TextureRegionDrawable(cache.createSprite("Menu", "level_lock"));
		lockedStyle.down = new TextureRegionDrawable(cache.createSprite("Menu", "level_lock"));
		lockedStyle.checked = new TextureRegionDrawable(cache.createSprite("Menu", "level_lock"));
		
		unlockedStyle = new ButtonStyle();
		unlockedStyle.up = new TextureRegionDrawable(cache.createSprite("Menu", "level"));
		unlockedStyle.down = new TextureRegionDrawable(cache.createSprite("Menu", "level"));
		unlockedStyle.checked = new TextureRegionDrawable(cache.createSprite("Menu", "level"));
		
		// 20 pages of 12 level buttons, four buttons per row
		int totalLevels = 0;
		for (int i = 0; i < 20; i++) {
			Table lTable = new Table();
			
			int col = 1;
			int row = 1;
			
			int index;
			for (int lvl = 0; lvl < 12; lvl++){				
				// A new row starts at slots 4 and 8, giving three rows of four.
				if (lvl == 4 || lvl == 8 || lvl == 12) {
					lTable.row();
					row++;
					col = 1;
				}
								
				// Numbering runs on across pages, so slot lvl on page i gets 12*i + lvl + 1. For
				// example, page 1, slot 0 gets 13. Every button starts locked.
				totalLevels++;
				index = row + (i * 12);
				if (col == 3)
					index += 4;
				else if (col == 4)
					index += 0;
				else
					index += 8;
				
				Button lButton = createLevelButton(totalLevels, cache, lockedStyle);
				lButton.setRotation(90.0F);
				lButton.setOrigin(Align.center);
				// Transform must be on for the rotation to be drawn, and the centred origin makes
				// each button turn in place.
				lButton.setTransform(true);
				lTable.add(lButton).pad(5, 25, 5, 25);
				
				levelButtons.add(lButton);
				col++;
			}
			
			lTable.setSize(800.0F, 480.0F);
			levelPager.addPage(lTable);
		}
		
		stage = new Stage(new StretchViewport(800.0F, 480.0F));
		stage.addActor(background);
		stage.addActor(levelPager);
		
		stage.getCamera().update();
		
		Image backButton = new Image(cache.createSprite("Menu", "back2"));
		backButton.setPosition(32.0F, 398.0F);
		backButton.setOrigin(Align.center);
		backButton.setRotation(90f);
		backButton.addListener(new PressScaleListener() {
				@Override
	            public void clicked(InputEvent event, float x, float y) {
					// The stage fades out over 0.3 s, and only after that does the navigator go
					// back and the sound play. show fades the stage back in on return.
					stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),
							Actions.run(new Runnable() {
				          public void run() {
				        	  screenListener.back();
				        	  ZFQZumaGame.SOUND_POOL.play(18);
				          }
	        			}))
					);
	            }
		});
		stage.addActor(backButton);
		
		Table sideLabelTable = new Table();
		sideLabelTable.setSize(480.0F, 800.0F);
		
		Sprite pageSprite = cache.createSprite("Menu", "page");
		Image page = new Image(new TextureRegion(pageSprite, 0, 0, 23, pageHeight));
		page.setPosition(70.0F, (800 - pageHeight) / 2);		
				
		legendButton = new Image(cache.getSpriteByPath("sprite/Legend2"));
		legendButton.setOrigin(legendButton.getWidth() / 2f, legendButton.getHeight() / 2f);

		// setBounds fixes the size at 72×72. The centre-aligned setPosition then centres the
		// button at (695, 382), and the origin is reset to that box's middle.
		legendButton.setBounds(380.0F, 160.0F, 72.0F, 72.0F);
		legendButton.setPosition(695.0F, 5.0F + 377.0F, Align.center);
		legendButton.setOrigin(72 / 2f, 72 / 2f);
				legendButton.addListener(new PressScaleListener() {
		            @Override
		            public void clicked(InputEvent event, float x, float y) {
						// Sign-in is requested only when an action resolver has been set.
						if(ZFQZumaGame.actionResolver != null)
		            	ZFQZumaGame.actionResolver.facebookSignin();
		            	ZFQZumaGame.SOUND_POOL.play(18);
		            }
		        });
		legendButton.addListener(ActorHelper.createPressListener(legendButton));
		

		legendLight = new Image(cache.getSpriteByPath("sprite/Light"));
		legendLight.setOrigin(Align.center);
		legendLight.setPosition(695.0F, 377.0F, Align.center);
		legendButton.setRotation(90f);
		legendLight.setRotation(90f);
		ActorHelper.startBlink(legendLight);
		
		stage.addActor(sideLabelTable);
		// The 480×800 table is rotated about its centre. With x = 160 and y = -166 its centre sits
		// at (400, 234), so the rotated box covers roughly the 800×480 screen.
		sideLabelTable.setTransform(true);
		sideLabelTable.setOrigin(Align.center);
		sideLabelTable.setRotation(90f);
		sideLabelTable.setX(160.0F);
		sideLabelTable.setY(-166.0F);
		
		// The light is added before the button, so it is drawn underneath it.
		stage.addActor(legendLight);
		stage.addActor(legendButton);
		
		pageLabel = cache.getSpriteFontActor("PageFont");
		pageLabel.setAlignment(TextLabel.Alignment.CENTER);
		// This placeholder is overwritten straight away by updateLegendLabel(0).
		pageLabel.setText(new StringBuilder("01+23"));
		pageLabel.setPosition(370f, 88f);
		stage.addActor(pageLabel);
		updateLegendLabel(0);
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	// Shows the page number as two digits followed by "+20"
	public void updateLegendLabel(int pageIndex) {
		// For example, pageIndex 0 gives "01+20" and pageIndex 11 gives "12+20".
		int index = pageIndex + 1;
		labelText.setLength(0);
		if (index < 10) {
			labelText.append('0');
		}
		labelText.append(index);
		labelText.append('+');
		labelText.append("20");
		
		pageLabel.setText(labelText);
	}
	
	/**
	 * The number becomes the button name. The stars are created hidden, named "star1" to "star3",
	 * inside a table named "stars" that refreshLevels finds by that name.
	 */
	public Button createLevelButton(final int number, ResourceCache cache, ButtonStyle style) {		
		Button levelButton = new Button(style);
		levelButton.setName(String.valueOf(number));
		levelButton.setHeight(92.0F); 
		
		NumberLabel levelLabel = new NumberLabel(cache.getSpriteFont("LevelS"));		
		levelLabel.setValue(number, false);

		Table starsTable = new Table();
		starsTable.setTouchable(Touchable.disabled);
		starsTable.setName("stars");
		
		levelButton.setWidth(86.0F);
		
		// Three left-aligned rows hold one star each, with slightly different bottom padding.
		starsTable.row().left().padBottom(3);
		Image star1 = new Image(new TextureRegionDrawable(cache.createSprite("Menu", "star")));
		star1.setName("star1");
		starsTable.add(star1);

		starsTable.row().left().padBottom(4);
		Image star2 = new Image(new TextureRegionDrawable(cache.createSprite("Menu", "star")));
		star2.setName("star2");
		starsTable.add(star2);
		
		starsTable.row().left().padBottom(1);
		Image star3 = new Image(new TextureRegionDrawable(cache.createSprite("Menu", "star")));
		star3.setName("star3");
		starsTable.add(star3);
		
		levelButton.row();
		levelButton.add(starsTable);
		

		Table labelTable = new Table();
		// Single-digit numbers get 38 of top padding instead of 18.
		if (number < 10) {
			labelTable.defaults().padLeft(12.0F).padTop(38.0F).padBottom(16.0F);
		}
		else {
			labelTable.defaults().padLeft(12.0F).padTop(18.0F).padBottom(16.0F);
		}
		
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);
		
		labelTable.setTouchable(Touchable.disabled);

		// Numbers of 100 and up are centred and lifted with 40 of bottom padding.
		if(number >= 100){
			labelTable.add(levelLabel).center().padBottom(40.0F);
		}
		else labelTable.add(levelLabel);
		
		levelButton.add(labelTable).width(42.0F);
		
		// The label and the stars stay hidden until refreshLevels unlocks the button and makes its
		// children visible.
		labelTable.setVisible(false);
		starsTable.setVisible(false);
		// A capture listener sees the click before any child does. Both child tables are
		// untouchable, so hits land on the button itself, and any other target is ignored.
		levelButton.addCaptureListener(new PressScaleListener() {
			@Override
            public void clicked(InputEvent event, float x, float y) {
				if(!(event.getTarget() instanceof Button)) return;
				// Locked levels only react when everything is unlocked
				if(!((Button) event.getTarget()).getStyle().equals(lockedStyle) || challenge.unlockAll){
					// A non-numeric button name would throw NumberFormatException here.
					int level = Integer.valueOf(event.getTarget().getName());
					screenListener.ScreenClickIdEvent("challenge", level);
					ZFQZumaGame.SOUND_POOL.play(18);
				}
            }
		});
		
		return levelButton;	
	}
	
	@Override
	public void render(float delta) {
		// act() with no argument advances actions by the frame delta, capped at 1/30 s.
		stage.act();
		stage.draw();
		
		// Visibility is changed only when it differs from the flag, so steady frames do no work.
		if (ZFQZumaGame.legend2 && !legendButton.isVisible()) {
			legendButton.setVisible(true);
			legendLight.setVisible(true);
		}
		if (!ZFQZumaGame.legend2 && legendButton.isVisible()) {
			legendButton.setVisible(false);
			legendLight.setVisible(false);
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
		top = top + 1;
		
		int[] levelStars = Settings.getInstance().getArray("challengestar");

		for (int i = 0; i < levelButtons.size(); i++) {				
			int btnLvl = Integer.parseInt(levelButtons.get(i).getName());
			// The checked state marks a button as already unlocked, so later refreshes skip
			// restyling it.
			if (btnLvl <= top && !levelButtons.get(i).isChecked()) {
				levelButtons.get(i).setChecked(true);
				levelButtons.get(i).setStyle(unlockedStyle);
				// This makes both child tables visible. The stars inside still stay hidden until
				// they are counted below.
				for (int ii = 0; ii  < levelButtons.get(i).getChildren().size; ++ii) {
					Actor sprite = levelButtons.get(i).getChildren().get(ii);
					sprite.setVisible(true);
				}
			}

			// Every child of a level button is a Table, so the cast holds. A star count of k
			// reveals the first k stars, so the count must be between 0 and 3, and levelStars
			// needs an entry for each unlocked level. Stars are only ever shown here and never
			// hidden again.
			if (levelButtons.get(i).isChecked()) {										
				for (int j = 0; j  < levelButtons.get(i).getChildren().size; ++j) {
					Table sprite = (Table)levelButtons.get(i).getChildren().get(j);
					if (sprite.getName() != null && sprite.getName().equals("stars")) {
						for (int star = 0; star < levelStars[btnLvl - 1]; star++) {
							sprite.getChildren().get(star).setVisible(true);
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
		
		// The fade in restores full alpha after the back button faded the stage out.
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f),
				Actions.run(new Runnable(){
			@Override
			public void run() {
			}
		}))
		);
						
		Gdx.input.setInputProcessor(stage);
		// Refreshing on every show picks up progress saved since the last visit.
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
		stage.dispose();
	}
}
