/*
 * Holds one cached banner view, the time it was added to a pool and whether it has been shown. The
 * filters use the time and the flag to prune pools.
 */
package com.britera.timiza.mization.ads;

public class BannerEntry {
    private com.google.android.gms.ads.e adView;
    /**
     * Boxed and null until it is set. The expiry filter unboxes it, so it must be set before the
     * entry enters a pool.
     */
    private Long timestamp;
    private boolean used;

    public com.google.android.gms.ads.e getAdView() {
        return adView;
    }

    public void setAdView(com.google.android.gms.ads.e adView) {
        this.adView = adView;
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
