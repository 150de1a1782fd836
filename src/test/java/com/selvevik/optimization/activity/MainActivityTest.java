/*
 * Drives MainActivity through AppHost and checks the launcher screen. Both fragments' views exist,
 * and the app list holds only the messenger packages installed. A tap launches the app and adds
 * one to its count in the click_app preferences. The activity's resume and pause are logged under
 * the ActivityTracker tag.
 */
package com.selvevik.optimization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvevik.optimization.AppHost;
import com.selvevik.optimization.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsOneScreenWithListAndStatistics() {
        MainActivity activity = AppHost.start().get();

        assertNotNull(activity.findViewById(R.id.rv_app_list));
        assertNotNull(activity.findViewById(R.id.pv_content));
        // No taps have been recorded, so the total reads 0.
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_click_count)).getText().toString());
    }

    @Test
    public void listShowsInstalledMessengersAndTapLaunchesAndCounts() {
        // Telegram is installed before WhatsApp yet listed second, so the list does not follow
        // install order; Notes is left out of the list.
        AppHost.install("org.telegram.messenger", "Telegram");
        AppHost.install("com.example.notes", "Notes");
        AppHost.install("com.whatsapp", "WhatsApp");
        MainActivity activity = AppHost.start().get();

        RecyclerView list = activity.findViewById(R.id.rv_app_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("WhatsApp", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.iv_app)).getDrawable());
        assertEquals("Telegram", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // With Telegram's launcher activity removed, tapping its row starts nothing.
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("org.telegram.messenger", "org.telegram.messenger.Main"));
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The looper is idled between taps so nothing from the first tap is still pending when the
        // WhatsApp tap is checked.
        AppHost.idle();
        first.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", started.getComponent().getPackageName());
        // One tap is stored as a count of 1 under the package name.
        assertEquals(1, activity.getSharedPreferences("click_app", Context.MODE_PRIVATE).getLong("com.whatsapp", 0));
    }

    /**
     * An installed non-messenger app alone gives an empty list.
     */
    @Test
    public void listIsEmptyWithNoMessengerInstalled() {
        AppHost.install("com.example.notes", "Notes");
        MainActivity activity = AppHost.start().get();

        RecyclerView list = activity.findViewById(R.id.rv_app_list);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Expects exactly two log entries for the activity's full class name, resumed and then paused,
     * and nothing else under that tag.
     */
    @Test
    public void resumeAndPauseAreReportedToTheTracker() {
        AppHost.start().pause();

        List<String> visits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActivityTracker")) {
            visits.add(item.msg);
        }
        String name = MainActivity.class.getName();
        assertEquals(Arrays.asList("resumed " + name, "paused " + name), visits);
    }
}
