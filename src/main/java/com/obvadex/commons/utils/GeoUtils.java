/*
 * Fetches geo information from a server, stores it in AppStart.cache and in Constant fields, and
 * then notifies the listener. updateGeo skips the request while the last update is younger than
 * the update period. On failure, each server that failed is added to the shared failedUrls list,
 * and reUpdateGeo keeps retrying with the server chosen for that list. setGeoInfo parses the geo
 * header's JSON and adjusts the policy flags.
 */
package com.obvadex.commons.utils;

import android.text.TextUtils;

import com.common.utils.DLog;
import com.common.utils.http.Callback;
import com.common.utils.http.HttpUtils;
import com.common.utils.http.Request;
import com.common.utils.http.Response;
import com.obvadex.commons.plugin.AppStart;
import com.obvadex.commons.plugin.Constant;
import com.obvadex.commons.plugin.InfoUpdateCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GeoUtils {

    /**
     * Shared by both update methods. updateGeo clears it at the start and reUpdateGeo clears it
     * after any response.
     */
    private static List<String> failedUrls=new ArrayList<String>();

    public static  void updateGeo(final InfoUpdateCallback listener) {
        failedUrls.clear();
        final String url = Constant.getUrlGeoServer(failedUrls);
        if (TextUtils.isEmpty(url)) {
            if(DLog.isDebug()) {
                DLog.d("geo update serverurl is null");
            }
            // An empty server url ends the update without calling the listener.
            return;
        }
        long last_update_time = AppStart.cache.getLong("geo_last_update_time");
        long diff = System.currentTimeMillis() - last_update_time;

        // Counts in seconds (604800 for a week) and is compared to the elapsed milliseconds
        // divided by 1000.
        long update_time = 7 * 24 * 3600;
        if (Constant.geoUpdateTime > 0) {
            update_time = Constant.geoUpdateTime;
        }
        if(DLog.isDebug()) {
            DLog.d("geo update time==>" + Constant.geoUpdateTime + ",diff==>" + update_time);
        }
        // With a listener and an update 3 days old, 259200 ≤ 604800, so no request is made. The
        // listener is called only if an ip is already known. A null listener always triggers the
        // request.
        if (listener != null && (diff / 1000) <= update_time) {
            if (!TextUtils.isEmpty(Constant.ip)) {
                listener.onCall();
            }
        } else {
            HttpUtils.get(Constant.getUrlGeo(url, Constant.currentDomain), new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    DLog.e("geo update onFailure", e);
                    // Records the failed server before retrying, so the next server is chosen from
                    // the grown list. The retries stop only when an empty url comes back.
                    failedUrls.add(url);
                    reUpdateGeo(listener);
                }

                @Override
                public void onResponse(Response response) {
                    List<String> geoArray = response.responseHeader.get("geo");
                    // A response without a geo header stores nothing, keeps the old timestamp and
                    // never calls the listener.
                    if (geoArray != null && geoArray.size() > 0) {
                        setGeoInfo(geoArray.get(0));
                        if (DLog.isDebug()) {
                            DLog.d("geo update " + geoArray.get(0));
                        }
                        AppStart.cache.putLong("geo_last_update_time", System.currentTimeMillis());
                        if (listener != null) {
                            listener.onCall();
                        }
                    }
                }
            });
        }
    }

    /**
     * Makes the same request as updateGeo but skips the age check, because it only runs after a
     * failure.
     */
    public static void reUpdateGeo(final InfoUpdateCallback listener){
        final String url = Constant.getUrlGeoServer(failedUrls);
        if(TextUtils.isEmpty(url)){
            if (DLog.isDebug()) {
                DLog.d("geo update serverurl is null");
            }
            return;
        }
        HttpUtils.get(Constant.getUrlGeo(url, Constant.currentDomain), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DLog.e("geo update onFailure",e);
                failedUrls.add(url);
                reUpdateGeo(listener);
            }
            @Override
            public void onResponse(Response response) {
                failedUrls.clear();
                List<String> geoArray = response.responseHeader.get("geo");
                if (geoArray != null && geoArray.size() > 0){
                    setGeoInfo(geoArray.get(0));
                    if (DLog.isDebug()) {
                        DLog.d("geo update " + geoArray.get(0));
                    }
                    AppStart.cache.putLong("geo_last_update_time",System.currentTimeMillis());
                    if(listener!=null) {
                        listener.onCall();
                    }
                }
            }
        });

    }

    /**
     * Parses the stored JSON. optString gives "" and optInt gives 0 for missing keys, so a missing
     * iseu counts as outside the EU.
     */
    public static void setGeoInfo(String geoinfo){
        AppStart.cache.putString("geo_info", geoinfo);
        try {
            JSONObject jsonObject=new JSONObject(geoinfo);
            String cty = jsonObject.optString("cty");
            AppStart.cache.putString("geo_cty", cty);
            String cc = jsonObject.optString("code");
            AppStart.cache.putString("geo_areacode", cc);
            String ip = jsonObject.optString("ip");
            AppStart.cache.putString("ip", ip);
            String ipfeature=jsonObject.optString("ipfeature");
            AppStart.cache.putString("ipfeature",ipfeature);

            // Goes through getCty so an empty cty falls back to the device locale.
            Constant.cty = CommonUtils.getCty();
            Constant.ip=AppStart.cache.getString("ip");
            Constant.ipfeature=AppStart.cache.getString("ipfeature");

            int iseu = jsonObject.optInt("iseu");
            if(Constant.showPolicy){
                // When policies are shown, moving from non-EU to EU clears consent. Any non-EU
                // result sets consent, and EU to EU leaves it unchanged.
                if (iseu == 1 && Constant.iseu == 0) {
                    Constant.agreePolicy = false;
                    Constant.confirm_gdpr = false;
                } else if (iseu == 0) {
                    Constant.agreePolicy = true;
                    Constant.confirm_gdpr = true;
                }
            }
            // Updated after the comparison above, which needs the previous value.
            Constant.iseu = iseu;
            AppStart.cache.putInt("is_eu", Constant.iseu);
        }catch (Exception e){
            DLog.e(e);
        }
    }
}
