/*
 * Static helpers that prune the pools in AdCacheManager. For a non-empty list, each builds a new
 * list holding only the entries that pass, in their original order. A null or empty list is
 * returned as the very same object. The int and String arguments only go into the log and never
 * affect which entries are kept.
 */
package com.britera.timiza.mization.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdListFilter {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms. An entry whose timestamp is at most this far from the current
     * time is kept.
     */
    private static final long HALF_HOUR_MS = 30 * 60 * 1000;



    /**
     * Keeps entries whose used flag is false. The caller must assign the returned list, because
     * the input list is not modified.
     */
    public static List<BannerEntry> filterUnusedBanners(List<BannerEntry> list, int whoc) {
        Log.v("tr", "s" + whoc);
        if (list != null && list.size() > 0) {
            List<BannerEntry> filtered = new ArrayList<>();
            for (BannerEntry entry : list) {
                if (!entry.isUsed()) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
        // Returning the input means a null list stays null and an empty list stays the same
        // instance. Only a non-empty list is copied.
        return list;
    }

    public static List<BannerEntry> filterExpiredBanners(List<BannerEntry> list, int first, int second) {
        Log.v("nji", "" + (first + second));
        if (list != null && list.size() > 0) {
            List<BannerEntry> filtered = new ArrayList<>();
            for (BannerEntry entry : list) {
                // 判断是否在一半小时内
                long interval = Math.abs(System.currentTimeMillis() - entry.getTimestamp());
                if (interval <= HALF_HOUR_MS) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
        return list;
    }


    public static List<PublisherBannerEntry> filterExpiredPublisherBanners(List<PublisherBannerEntry> list, String tag) {
        Log.v("tg", tag);
        if (list != null && list.size() > 0) {
            List<PublisherBannerEntry> filtered = new ArrayList<>();
            for (PublisherBannerEntry entry : list) {
                // 判断是否在一半小时内
                long interval = Math.abs(System.currentTimeMillis() - entry.getTimestamp());
                if (interval <= HALF_HOUR_MS) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
        return list;
    }

    /**
     * Same rule as filterUnusedBanners, applied to publisher view entries.
     */
    public static List<PublisherBannerEntry> filterUnusedPublisherBanners(List<PublisherBannerEntry> list, int whoc) {
        Log.v("tgf", whoc + "");
        if (list != null && list.size() > 0) {
            List<PublisherBannerEntry> filtered = new ArrayList<>();
            for (PublisherBannerEntry entry : list) {

                if (!entry.isUsed()) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
        return list;
    }

    /**
     * Same half-hour rule as filterExpiredBanners. An interstitial entry with a null timestamp
     * also fails when it is unboxed here.
     */
    public static List<InterstitialEntry> filterExpiredInterstitials(List<InterstitialEntry> list, int whoc) {
        Log.v("tgf", whoc + "");

        if (list != null && list.size() > 0) {
            List<InterstitialEntry> filtered = new ArrayList<>();
            for (InterstitialEntry entry : list) {
                // 判断是否在一半小时内
                long interval = Math.abs(System.currentTimeMillis() - entry.getTimestamp());
                if (interval <= HALF_HOUR_MS) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
        return list;
    }


    /**
     * Keeps interstitial entries that are not flagged as used, in the same order.
     */
    public static List<InterstitialEntry> filterUnusedInterstitials(List<InterstitialEntry> list, int whoc) {
        Log.v("tgf", whoc + "");

        if (list != null && list.size() > 0) {
            List<InterstitialEntry> filtered = new ArrayList<>();
            for (InterstitialEntry entry : list) {

                if (!entry.isUsed()) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
        return list;
    }

}
