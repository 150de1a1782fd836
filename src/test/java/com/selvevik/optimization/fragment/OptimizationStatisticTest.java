/*
 * Checks the statistics fragment inside the whole app. It covers the ranked list of tapped apps,
 * the total, the pie's slice angles, the refresh after a resume, tap-to-launch, and what happens
 * when the screen is left. Taps are recorded in ClickStats preferences before AppHost.start, so
 * the first display already shows them. The pie is checked by drawing it onto a canvas whose
 * Robolectric shadow keeps every arc drawn.
 */
package com.selvevik.optimization.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvevik.optimization.AppHost;
import com.selvevik.optimization.R;
import com.selvevik.optimization.activity.MainActivity;
import com.selvevik.optimization.data.ClickStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class OptimizationStatisticTest {

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Draws the pie view on a bare Canvas; its shadow records each arc for the test to read.
     */
    private static ShadowCanvas drawPie(Activity activity) {
        Canvas canvas = new Canvas();
        activity.findViewById(R.id.pv_content).draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void showsTappedAppsMostFirstWithTotalAndPieAndRefreshesOnResume() {
        AppHost.install("com.whatsapp", "WhatsApp");
        AppHost.install("org.telegram.messenger", "Telegram");
        AppHost.install("com.viber.voip", "Viber");
        // WhatsApp gets 1 tap, Telegram 3 and Viber none, so Viber is left out and Telegram ranks
        // first.
        ClickStats.recordClick(RuntimeEnvironment.getApplication(), "com.whatsapp");
        for (int n = 0; n < 3; n++) {
            ClickStats.recordClick(RuntimeEnvironment.getApplication(), "org.telegram.messenger");
        }
        ActivityController<MainActivity> controller = AppHost.start();
        MainActivity activity = controller.get();

        RecyclerView list = activity.findViewById(R.id.rv_click_apps);
        assertEquals(2, list.getChildCount());
        assertEquals("Telegram", text(list, 0, R.id.tv_name));
        assertEquals("x 3", text(list, 0, R.id.tv_count));
        assertEquals("WhatsApp", text(list, 1, R.id.tv_name));
        assertEquals("x 1", text(list, 1, R.id.tv_count));
        // The total is the sum of the counts shown: 3 + 1 = 4.
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_click_count)).getText().toString());
        ShadowCanvas pie = drawPie(activity);
        assertEquals(2, pie.getArcPaintHistoryCount());
        // Each sweep is 360 × count ÷ total: 360 × 3 / 4 = 270 for Telegram and 360 × 1 / 4 = 90
        // for WhatsApp.
        assertEquals(270f, pie.getDrawnArc(0).sweepAngle, 0.01f);
        assertEquals(90f, pie.getDrawnArc(1).sweepAngle, 0.01f);

        // Tapping the WhatsApp row launches it. After a pause and resume its count reads 2 and the
        // total 5, so the tap was counted and the resume refreshed the screen.
        list.getChildAt(1).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        controller.pause().resume();
        AppHost.idle();

        list = activity.findViewById(R.id.rv_click_apps);
        assertEquals("x 2", text(list, 1, R.id.tv_count));
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_click_count)).getText().toString());

        // Once WhatsApp's launcher activity is removed, tapping its row starts nothing.
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("com.whatsapp", "com.whatsapp.Main"));
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withNoTapsTheListIsEmptyTheTotalZeroAndThePieBlank() {
        AppHost.install("com.whatsapp", "WhatsApp");
        MainActivity activity = AppHost.start().get();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_click_apps)).getAdapter().getItemCount());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_click_count)).getText().toString());
        // With no taps the pie's sum is 0, so it draws no arc.
        assertEquals(0, drawPie(activity).getArcPaintHistoryCount());
    }

    /**
     * After the activity is destroyed, the fragment's pie field is expected to be null and two
     * service unbinds to be recorded.
     */
    @Test
    public void leavingTheScreenUnbindsViewsAndServices() {
        ActivityController<MainActivity> controller = AppHost.start();
        OptimizationStatistic statistic = (OptimizationStatistic) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.statistic_container);

        controller.pause().stop().destroy();

        assertNull(statistic.pvContent);
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
