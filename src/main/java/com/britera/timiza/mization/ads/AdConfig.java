/*
 * Static configuration strings for the ad code, each built from a byte array once at class load
 * and returned unchanged by its getter. AdCacheManager splits the two order strings on commas and
 * compares the mode string.
 */
package com.britera.timiza.mization.ads;

public class AdConfig {
    private static String interstitialOrder = new String(new byte[]{49, 44, 50, 44, 51, 44, 52});//插屏
    private static String nativeOrder = new String(new byte[]{49, 44, 50, 44, 51, 44, 52});//信息流
    private static String bannerLimit = new String(new byte[]{53});
    /**
     * AdCacheManager preloads only when this equals "1", and uses its pool paths for every value
     * other than "0".
     */
    private static String adMode = new String(new byte[]{49});

    private static String interstitialLimit = new String(new byte[]{53});

    public static String getInterstitialOrder() {
        return interstitialOrder;
    }

    public static String getNativeOrder() {
        return nativeOrder;
    }

    public static String getBannerLimit(){
        return bannerLimit;
    }

    public static String getAdMode() {
        return adMode;
    }

    public static String getInterstitialLimit() {
        return interstitialLimit;
    }
}
