/*
 * Stores, per ad kind, the wall-clock millisecond time it was last shown, each under its own key
 * in one private preferences file. Each show call overwrites its kind's key with the current time,
 * and the matching getter reads it back, so only the latest show of each kind is kept.
 */
package com.britera.timiza.mization.ads;

import android.content.Context;

/**
 * Records in preferences when each kind of ad was last shown. A time never recorded reads as 0.
 */
public class AdEventTracker {
    private static final String PREFS = "ad_events";
    private static final String BANNER = "banner";
    private static final String NATIVE = "native";
    private static final String INTERSTITIAL = "interstitial";

    public static void onBannerShown(Context context) {
        recordNow(context, BANNER);
    }

    public static void onNativeShown(Context context) {
        recordNow(context, NATIVE);
    }

    public static void onInterstitialShown(Context context) {
        recordNow(context, INTERSTITIAL);
    }

    public static long getLastBannerTime(Context context) {
        return getTime(context, BANNER);
    }

    public static long getLastNativeTime(Context context) {
        return getTime(context, NATIVE);
    }

    public static long getLastInterstitialTime(Context context) {
        return getTime(context, INTERSTITIAL);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new time.
     */
    private static void recordNow(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putLong(key, System.currentTimeMillis())
                .apply();
    }

    private static long getTime(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0);
    }
}
