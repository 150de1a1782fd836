package com.stats.tracking;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the visit-tracking SDK (not the real one): it logs each visit with the activity's
 * name instead of reporting it.
 */
public class ActivityTracker {
    private static final String TAG = "ActivityTracker";

    public static void onActivityResumed(Activity activity) {
        Log.i(TAG, "resumed " + activity.getClass().getName());
    }

    public static void onActivityPaused(Activity activity) {
        Log.i(TAG, "paused " + activity.getClass().getName());
    }
}
