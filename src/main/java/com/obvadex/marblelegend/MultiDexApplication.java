/*
 * Installs MultiDex right after the base context is attached, so classes in secondary dex files
 * can load during startup.
 */
package com.obvadex.marblelegend;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.obvadex.commons.BaseApplication;

public class MultiDexApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
