package com.selvevik.optimization;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.selvevik.optimization.activity.MainActivity;
import com.selvevik.optimization.service.OptimizationAppService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Plays the host's part in tests: installs apps, creates the service for a bind and starts the
 * app as the launcher does.
 */
public final class AppHost {

    /** Installs an app with a launcher activity and this label. */
    public static void install(String packageName, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Creates the service as the host would for the fragments' bind, lets its scan finish, then
     * starts the app's launcher activity and delivers what was posted.
     */
    public static ActivityController<MainActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        OptimizationAppService service = Robolectric.setupService(OptimizationAppService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OptimizationAppService.class), service.onBind(null));
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }
        idle();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
