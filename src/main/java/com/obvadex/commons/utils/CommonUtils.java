/*
 * Static helpers that return identifiers for the device, its region and its advertising id. Most
 * of them read AppStart.cache first and fall back to the locale, to generated values or to a Play
 * services lookup.
 */
package com.obvadex.commons.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.common.utils.AppUtils;
import com.common.utils.DLog;
import com.common.utils.LocalUtils;
import com.common.utils.PlayServicesUtils;
import com.obvadex.commons.plugin.AppStart;
import com.obvadex.commons.plugin.Constant;
import com.obvadex.commons.plugin.MarketInfo;

import java.util.UUID;

public class CommonUtils {

    public static boolean marketIsInstall(String markId){
        MarketInfo marketInfo= Constant.marketInfos.get(markId);
        // Gives false both for a market id missing from Constant.marketInfos and for a market
        // whose package is not installed.
        if (marketInfo!=null&& AppUtils.isInstallPackage(AppStart.mApp, marketInfo.pkgname)){
            return true;
        }
        return false;
    }
    public static String getAreaCode(){
        // Has no fallback, so it returns whatever GeoUtils.setGeoInfo stored, which may be empty
        // before the first geo update.
        String cc = AppStart.cache.getString("geo_areacode");
        return cc;
    }

    public static String getCty(){
        String cty = AppStart.cache.getString("geo_cty");
        if (TextUtils.isEmpty(cty)) {
            return LocalUtils.getCtyByLocale();
        }
        return cty;
    }
    public static String getTerminalId()
    {
        String devIDShort = "";
        String serial = null;
        String uuid = "";
        try
        {
            // Builds "35" plus 13 digits, each being a Build field's length mod 10: a 7-letter
            // brand adds the digit 7.
            devIDShort = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                    (Build.USER.length() % 10);
            // Reading SERIAL by reflection throws if the field is absent or null, and then the
            // catch uses the literal "serial" instead.
            serial = Build.class.getField("SERIAL").get(null).toString();
            uuid = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e)
        {
            serial = "serial";
            try {
                uuid = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
            } catch (Exception es) {
                // fall back to the cached or random id below
            }
        }

        // Used only when both attempts above left the id empty; the random id is stored, so later
        // calls return the same value. With no cache it returns the empty string.
        if (TextUtils.isEmpty(uuid) && AppStart.cache != null) {
            uuid = AppStart.cache.getString("game_terminalId");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                AppStart.cache.put("game_terminalId", uuid);
            }
        }
        return uuid;
    }


    /**
     *  不在主线程中获取，
     */
    public static String getPlayAdId(final Context context) {
        if(AppStart.cache==null){
            return null;
        }
        // A cached id is returned at once; otherwise the lookup below runs asynchronously.
        String playAdId = AppStart.cache.getString("gp_ad_id");
        if(!TextUtils.isEmpty(playAdId)){
            return  playAdId;
        }
        PlayServicesUtils.getPlayAdId(context, new PlayServicesUtils.PlayAdIdReadListener() {
            @Override
            public void onPlayAdIdRead(String playAdId) {
                if (DLog.isDebug()) {
                    DLog.d("[GID] playAdId: " + playAdId);
                }
                if (!TextUtils.isEmpty(playAdId)) {
                    AppStart.cache.put("gp_ad_id", playAdId);
                }
            }
        });
        // The listener's parameter shadows this variable, so a first call returns the empty cached
        // value and only later calls see the stored id.
        return playAdId;
    }

    /**
     * 如果不在main里面，会阻塞
     */
    public static String getGIdInThread(Context context){
        // Returns "" on the main thread without looking anything up, because the direct lookup
        // below can block.
        if (Looper.myLooper() == Looper.getMainLooper()){
            return "";
        }
        // Unlike getPlayAdId, this does not check for a missing cache first.
        String playAdId = AppStart.cache.getString("gp_ad_id");
        if(TextUtils.isEmpty(playAdId)){
            playAdId = PlayServicesUtils.getPlayAdId(context);
            if(!TextUtils.isEmpty(playAdId)){
                AppStart.cache.put("gp_ad_id", playAdId);
            }
        }
        return playAdId;
    }

}
