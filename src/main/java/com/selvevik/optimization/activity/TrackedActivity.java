/*
 * Base activity that hooks ad and tracking helpers into the lifecycle. Creation asks
 * AdCacheManager to preload; pause and resume report the activity to ActivityTracker. Each resume
 * may also request an interstitial, depending on how long ago AdEventTracker last recorded one.
 */
package com.selvevik.optimization.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.britera.timiza.mization.ads.AdCacheManager;
import com.britera.timiza.mization.ads.AdEventTracker;
import com.britera.timiza.mization.ads.AdLoader;
import com.stats.tracking.ActivityTracker;

public class TrackedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCacheManager.getInstance().preloadAll(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.onActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onActivityResumed(this);
        // Worked example: with the last interstitial at time T, a resume at T+9999 ms loads
        // nothing and a resume at T+10000 ms calls loadInterstitial.
        long lastInterstitialTime = AdEventTracker.getLastInterstitialTime(this);
        // at least 10 seconds since the last interstitial
        if (System.currentTimeMillis() - lastInterstitialTime >=   10000) {
            AdLoader.getInstance().loadInterstitial(this, 0);
        }
    }
}
