package com.britera.timiza.mization.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Entry point for showing ads. AdCacheManager is the only ad source, so each call hands on to it
 * with the index in the ad order; AdCacheManager stops at the order's last entry.
 */
public class AdLoader {
    private static final AdLoader instance = new AdLoader();

    public static AdLoader getInstance() {
        return instance;
    }

    public void loadInterstitial(Context context, int index) {
        showInterstitial(context, index);
    }

    public void showInterstitial(Context context, int index) {
        AdCacheManager.getInstance().showInterstitial(context, index, "");
    }

    /**
     * packageName is launched when the ad closes.
     */
    public void showInterstitialThenLaunch(Context context, int index, String packageName) {
        AdCacheManager.getInstance().showInterstitial(context, index, packageName);
    }

    public void loadNative(Context context, RelativeLayout layout, int index) {
        showNativeAd(context, layout, index);
    }

    public void showNativeAd(Context context, RelativeLayout layout, int index) {
        AdCacheManager.getInstance().showNativeAd(context, layout, index);
    }
}
