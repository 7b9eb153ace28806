/*
 * Loads registered assets in phases and reports completion to a listener. update runs once per
 * frame and first calls clearMemory, which on a pending clear disposes the screens and local
 * assets and promotes the ready list to local. Global assets are then loaded fully in a single
 * call. After that, each call steps the first unfinished local asset once. When all are done,
 * delta is accumulated to WAIT_TIME, then every asset is finished and loadListen.loadFinish is
 * called. markClear restarts the cycle for assets queued with registerLocal.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.animation.AnimationManagerEx;
import com.my.ui.core.tool.ui.LoadClearFinish;

import java.util.ArrayList;

public class StageLoad {

	private ArrayList<BaseAsset> global = new ArrayList<BaseAsset>();
	private ArrayList<BaseAsset> local = new ArrayList<BaseAsset>();

	private ArrayList<BaseAsset> ready = new ArrayList<BaseAsset>();
	private Array<Screen> screens = new Array<Screen>();

    private LoadListen loadListen;
    private LoadClearFinish clearFinish;

	private boolean pb = false;

	private boolean globalLoaded = false;
	private boolean localLoaded = false;

	private boolean clearMemory = true;

	public void setListen(LoadListen listen) {
		loadListen = listen;
	}

	public void setClearListen(LoadClearFinish clearListen) {
		clearFinish = clearListen;
	}

	public void regeditScreen(Screen screen) {
		screens.add(screen);
	}

	public void registerGlobal(BaseAsset base) {
		global.add(base);
	}

	public void registerLocal(BaseAsset base) {
		ready.add(base);
	}

	public int getPercent() {
		return (int) (getProgress() * 100);
	}

	public float getProgress() {
		// The denominator adds 1/30 for the wait phase, which waitTime fills. With 3 finished
		// assets and waitTime 0, the result is 3/3.033, about 0.989, and getPercent gives 98.
		float size = local.size() + global.size() + 1f/30;
		float total = 0;
		for (int i = 0; i < local.size(); i++) {
			float value = local.get(i).getProgress();
			total += value;
		}
		for (int i = 0; i < global.size(); i++) {
			float value = global.get(i).getProgress();
			total += value;
		}
		total += waitTime;
		if(allLoadFinish){
			return 1;
		}
		return total / size ;
	}

	public BaseAsset getLocalAsset(String path){
		// Searches by name and returns null on a miss. Assets still in ready are not found until a
		// clear promotes them.
		for(int i=0;i<local.size();i++){
			if(local.get(i).getAssetName().equals(path)){
				return local.get(i);
			}
		}
		
		return null;
	} 
	
	public BaseAsset getGlobalAsset(String path){
		for(int i=0;i<global.size();i++){
			if(global.get(i).getAssetName().equals(path)){
				return global.get(i);
			}
		}
		return null;
	} 
	public void markClear(){
		// globalLoaded stays true, so the next cycle reloads only local assets.
		clearMemory=true;
		waitTime=0;
		allLoadFinish=false;
	}
	/*****
	 * releases the local assets and screens, then moves the ready assets into local
	 */
	public void clearMemory() {
		// Acts once per markClear or dispose. The flag starts true, so the first update runs it
		// too.
		if (clearMemory) {
			localLoaded = false;
			if(ZGdx.Res.SOUND!=null){
				ZGdx.Res.SOUND.stopMusicAll();
			}
			for(int k=0;k<screens.size;k++){
				Screen screen = screens.get(k);
				screen.dispose();
			}
			screens.clear();
			for (int i = 0; i < local.size(); i++) {
				BaseAsset asset = local.get(i);
				asset.dispose();
			}
			local.clear();
			waitTime=0;
			// Assets queued with registerLocal become local only here, after the old local set has
			// been disposed.
			local.addAll(ready);
			ready.clear();
			AnimationManagerEx.inst().clear();
			if(ZGdx.Animation.LOADER!=null){
				ZGdx.Animation.LOADER.clear(); 
				ZGdx.Animation.LOADER=null;
			}
 
			clearMemory = false;
			Gdx.input.setInputProcessor(null);
 
			System.gc();
			if(clearFinish!=null){
				clearFinish.clearFinish();
			} 
			
		}
	}

	public void finishAll() {
		for(int i=0;i<global.size();i++){
			BaseAsset asset=global.get(i);
			asset.finishLoading();
		}
		
		for (int i = 0; i < local.size(); i++) {
			BaseAsset asset = local.get(i);
			asset.finishLoading();
		}	
	}
	
	private float waitTime=0;
	private final float WAIT_TIME=1f/30;
	private boolean allLoadFinish=false;
	private boolean systemInit=true;
	
	public void update(float delta) {
		if(allLoadFinish){
			return ;
		}
		clearMemory();
		if (!globalLoaded) {
			for (int i = 0; i < global.size(); i++) {
				// Blocks until the asset reaches 1 and parses it once. An asset already at 1 is
				// neither updated nor parsed.
				while (global.get(i).getProgress() < 1) {
					global.get(i).update();
					if (global.get(i).getProgress() >= 1) {
						global.get(i).parse();
						break;
					}
				}
			}
			globalLoaded = true;
			// Local loading starts on the next call.
			return;
		}
		
		if (globalLoaded && !localLoaded) {
			for (int i = 0; i < local.size(); i++) {
				// Only one step of one asset runs per call, and the return keeps later assets
				// waiting.
				if (local.get(i).getProgress() < 1) {
					local.get(i).update();
					if (local.get(i).getProgress() >= 1) {
						local.get(i).parse();
					}
					return;
				}
			}
			localLoaded = true;
		}

		
		if (localLoaded&&globalLoaded) {
			waitTime+=delta;
			if(waitTime>=WAIT_TIME){
				if(systemInit){
					systemInit=false;
				}
				finishAll();
				
				// loadListen must be set by the time loading finishes.
				loadListen.loadFinish(this);
				allLoadFinish=true;
				waitTime=0;
				System.gc();
			}
		}
	}

	public void dispose() {
		// Arms the clear, so local assets and screens are released even when none is pending.
		clearMemory = true;
		clearMemory();//先清Local

		// Global assets are released only here, after the local clear.
		for (int i = 0; i < global.size(); i++) {
			BaseAsset asset = global.get(i);
			asset.dispose();
		}
		global.clear();
	}

	private Object obj;
	private int p1, p2;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public int getP1() {
		return p1;
	}

	public void setP1(int p1) {
		this.p1 = p1;
	}

	public int getP2() {
		return p2;
	}

	public void setP2(int p2) {
		this.p2 = p2;
	}

	public boolean isPb() {
		return pb;
	}

	public void setPb(boolean pb) {
		this.pb = pb;
	}

}
