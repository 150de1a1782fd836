/*
 * Holds one preloaded native-sized view, the time it was cached and whether showNativeAd has
 * placed it. The publisher filters prune pools by these two values.
 */
package com.britera.timiza.mization.ads;

public class PublisherBannerEntry {
    private com.google.android.gms.ads.i publisherAdView;
    /**
     * Boxed and null until set. The preload listeners stamp it with the current time because
     * filterExpiredPublisherBanners unboxes it.
     */
    private Long timestamp;
    private boolean used;

    public com.google.android.gms.ads.i getPublisherAdView() {
        return publisherAdView;
    }

    public void setPublisherAdView(com.google.android.gms.ads.i publisherAdView) {
        this.publisherAdView = publisherAdView;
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
