/*
 * Adds a free-form name to libGDX's AssetManager. Subclasses decide in parse how the loaded assets
 * are taken out, and the name plays no part in loading.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.assets.AssetManager;

/**
 * 带名字的资源管理器，加载完成后由 parse 取出资源
 */
public abstract class BaseAsset extends AssetManager {
	private String assetName;

	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public abstract void parse();
}
