/*
 * Keeps a per-package click counter in the "click_app" SharedPreferences and uses it to rank apps.
 * sortApps() remembers the input list and returns a new list of only the clicked apps, most clicks
 * first. refresh() later refills that same returned list in place, so a caller holding it sees
 * updated contents.
 */
package com.selvevik.optimization.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvevik.optimization.model.AppInfo;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ClickStats {

    private List<AppInfo> apps;
    private List<AppInfo> sortedApps;

    // click counts are stored per package name
    public static void recordClick(Context context, String packageName) {
        // Read-modify-write: a package with no stored value reads 0 and is written as 1. apply()
        // updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences sharedPreferences = context.getSharedPreferences("click_app", Context.MODE_PRIVATE);
        sharedPreferences
                .edit()
                .putLong(packageName, getClickCount(context, packageName) + 1)
                .apply();
    }

    private static long getClickCount(Context context, String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("click_app", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(packageName, 0);
    }

    /**
     * Example: counts A=3, B=0, C=5 give sortedApps [C, A]. B is left out, and clicks is set only
     * on the apps that are kept.
     */
    private void sortByClicks(Context context) {
        sortedApps.clear();
        for (AppInfo app : apps) {
            long count = getClickCount(context, app.getPackageName());
            if (count != 0L) {
                app.setClicks(count);
                sortedApps.add(app);
            }
        }

        // Uses AppInfo.compareTo, so the ordering is descending by clicks, and equal counts keep
        // their input order because the sort is stable.
        Collections.sort(sortedApps);
    }

    public List<AppInfo> sortApps(Context context, List<AppInfo> apps) {
        this.apps = apps;
        // A new list on each call; refresh() later reuses this same object rather than replacing
        // it.
        sortedApps = new LinkedList<>();
        sortByClicks(context);

        return sortedApps;
    }

    public void refresh(Context context) {
        // Before the first sortApps() call, apps is null and sortedApps was never created, so this
        // guard makes refresh() a no-op.
        if (apps != null) {
            sortByClicks(context);
        }
    }
}
