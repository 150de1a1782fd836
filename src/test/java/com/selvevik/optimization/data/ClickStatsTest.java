/*
 * Checks how ClickStats ranks apps. sortApps keeps only apps that have taps, puts the most taps
 * first, and keeps ties in input order. refresh re-reads the counts and re-sorts the same returned
 * list.
 */
package com.selvevik.optimization.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selvevik.optimization.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickStatsTest {

    /**
     * Only the package name is set on the AppInfo; its count comes from the taps recorded here in
     * preferences.
     */
    private static AppInfo app(Context context, String packageName, int taps) {
        AppInfo app = new AppInfo();
        app.setPackageName(packageName);
        for (int n = 0; n < taps; n++) {
            ClickStats.recordClick(context, packageName);
        }
        return app;
    }

    private static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.getPackageName() + "=" + app.getClicks());
        }
        return names;
    }

    @Test
    public void ranksTappedAppsMostFirstTiesInInputOrderAndRefreshesInPlace() {
        Context context = RuntimeEnvironment.getApplication();
        List<AppInfo> apps = Arrays.asList(app(context, "none", 0), app(context, "two.a", 2),
                app(context, "five", 5), app(context, "two.b", 2));
        ClickStats stats = new ClickStats();

        // none has 0 taps and is left out; two.a and two.b tie at 2 and keep their input order.
        List<AppInfo> sorted = stats.sortApps(context, apps);
        assertEquals(Arrays.asList("five=5", "two.a=2", "two.b=2"), names(sorted));

        // After one more tap each, none joins with 1 and two.b moves ahead of two.a with 3. The
        // earlier list changes in place.
        ClickStats.recordClick(context, "none");
        ClickStats.recordClick(context, "two.b");
        stats.refresh(context);
        assertEquals(Arrays.asList("five=5", "two.b=3", "two.a=2", "none=1"), names(sorted));
    }
}
