package com.selvevik.optimization.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.selvevik.optimization.data.AppScanner;
import com.selvevik.optimization.data.ClickStats;
import com.selvevik.optimization.data.ScanListener;
import com.selvevik.optimization.model.AppInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * Scans for the installed messengers when created and hands its list to the bound fragments.
 */
public class OptimizationAppService extends Service implements ScanListener.Callback {

    private final IBinder binder = new LocalBinder();
    private final List<AppInfo> appList = new LinkedList<>();
    private final ClickStats clickStats = new ClickStats();
    private List<AppInfo> recentApps;

    public class LocalBinder extends Binder {
        public OptimizationAppService getService() {
            return OptimizationAppService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new AppScanner().scan(this, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Fills the list in place, so a list already handed out sees the apps found.
     */
    @Override
    public void onScanned(LinkedList<AppInfo> apps) {
        appList.clear();
        appList.addAll(apps);
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    /**
     * The scanned apps that have taps, with their counts, most first. Every call returns the same
     * list, sorted anew.
     */
    public List<AppInfo> refreshRecentApps() {
        if (recentApps == null) {
            recentApps = clickStats.sortApps(this, appList);
        } else {
            clickStats.refresh(this);
        }
        return recentApps;
    }
}
