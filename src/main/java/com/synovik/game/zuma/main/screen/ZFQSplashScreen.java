/*
 * Shows a splash layout while the registered asset managers load. When loading is done it parses
 * those managers, releases its own layout and logo assets, and reports the finish. Each render
 * advances only the first unfinished manager. Once the logo manager reports full progress, render
 * builds the layout a single time and then sizes a progress sprite from the average progress.
 * setSplashAssetManager must be called before the first render or dispose, because both read the
 * logo manager.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.my.ui.core.tool.BaseAsset;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class ZFQSplashScreen implements Screen{


	public static final String SPLASH_SCREEN_LOAD_FINISH_STRING = "splash_finish";
	
	private ArrayList<BaseAsset> assetManagers = new ArrayList<BaseAsset>();
	private FastUiLayout uiLayout;
	private boolean allload = false;
	private SimpleAssetManager logoAssetManager;
	private ZFQScreenListen listen;
	public ZFQSplashScreen(ZFQScreenListen listen)
	{
		this.listen = listen;
	}
	public void register(BaseAsset asset)
	{
		assetManagers.add(asset);
	}
	public BaseAsset getAsset(int index)
	{
		return assetManagers.get(index);
	}
	public void clearAll()
	{
		for(BaseAsset base:assetManagers)
		{
			base.dispose();
		}
	}
	@Override
	public void dispose() {
		if(uiLayout!=null)
		{
			uiLayout.dispose();
		}
		logoAssetManager.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		
		// Breaking at the first unfinished manager loads the managers one after another. allload
		// becomes true only when every manager reports 1.0, and it stays false if none are
		// registered.
		for(AssetManager manager : assetManagers)
		{
			if(manager.getProgress()<1.0f)
			{
				
				manager.update(); 
				allload = false;
				break;
			}
			allload = true;
		}
		
		if(logoAssetManager.getProgress() < 1.0f)
		{
			
		}
		else
		{
			if(uiLayout == null)
			{	
				logoAssetManager.update();
				logoAssetManager.parse();
				uiLayout = new FastUiLayout("data/sc/lt/splash_screen.lt", CameraCenter.getInstance().getCamera480(), logoAssetManager);
				uiLayout.parse();
			}
		}
		
		if(uiLayout!=null)
		{
			uiLayout.render(delta);
			float loadtotal = 0.0f;
			float sum = 0.0f;
			for(AssetManager manager : assetManagers)
			{
				loadtotal += manager.getProgress();
				sum++;
			}
			UiSprite uiSprite = uiLayout.getSprites("progress2");
			// The height is the mean progress times 128; with managers at 1.0 and 0.5 it is 1.5 *
			// 128 / 2 = 96.
			uiSprite.setSize(uiSprite.getWidth(), loadtotal *128/ sum);
		}
		
		if(allload)
		{
			// Parsing runs before dispose, so the loaded assets are handled before the splash
			// layout and logo manager are released. The listener is told last.
			cacheAsset();
			dispose();
			ZFQZumaGame.actionResolver.appLoadFinish();
			listen.ScreenClickEvent(SPLASH_SCREEN_LOAD_FINISH_STRING);
		}
	}
	public void cacheAsset()
	{
		for(BaseAsset base:assetManagers)
		{
			base.parse();
		}
	}
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		
	}

	public void setSplashAssetManager(SimpleAssetManager logoAssetManager) {
		this.logoAssetManager = logoAssetManager;
	}

}
