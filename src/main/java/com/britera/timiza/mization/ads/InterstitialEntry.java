/*
 * Holds one loaded interstitial object, the time it was cached and its used flag. AdListFilter
 * reads the time and the flag, and showInterstitial sets the flag when it shows the ad.
 */
package com.britera.timiza.mization.ads;

public class InterstitialEntry {

    private com.google.android.gms.ads.h interstitialAd;
    /**
     * Boxed and null until setTimestamp is called. filterExpiredInterstitials needs a value, so
     * the preload listeners set it before insertion.
     */
    private Long timestamp;
    private boolean used;

    public com.google.android.gms.ads.h getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(com.google.android.gms.ads.h interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
