/*
 * Checks how AdCacheManager fills its six ad pools and which pool each show takes from, under
 * Robolectric, with every load of c_2 answered on the main looper. setUp clears the singleton by
 * reflection so each test starts with empty pools. tearDown resets the static c_2.failLoads so a
 * failing test does not make later loads fail. Loads finish only when the main looper runs, and
 * preloadAll, AppHost.idle and runOneAnswer run it to different extents. Tests either preload and
 * then start the app through AppHost, or show straight into a bare RelativeLayout.
 */
package com.britera.timiza.mization.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.h;
import com.selvevik.optimization.AppHost;
import com.selvevik.optimization.R;
import com.selvevik.optimization.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    /**
     * One minute in milliseconds, used to age pool entries.
     */
    private static final long MINUTE = 60 * 1000;

    private Context context;
    private AdCacheManager ads;

    @Before
    public void setUp() throws Exception {
        // The private static field is set to null so that getInstance builds a fresh manager with
        // nothing left from an earlier test.
        Field instance = AdCacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ads = AdCacheManager.getInstance();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        c_2.failLoads = false;
    }

    /**
     * preloadAll only posts the loads; idling the main looper delivers every answer, so the pools
     * hold the loaded entries afterwards.
     */
    private void preloadAll() {
        ads.preloadAll(context);
        AppHost.idle();
    }

    /**
     * A native slot is expected to hold a FrameLayout whose first child is the ad view itself.
     */
    private static View nativeAdIn(RelativeLayout slot) {
        FrameLayout nativeContainer = (FrameLayout) slot.getChildAt(0);
        return nativeContainer.getChildAt(0);
    }

    /**
     * Runs only the next posted task, so a test can look at the slot after each single load
     * answer.
     */
    private static void runOneAnswer() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /**
     * Starting the app is expected to load exactly one entry into each of the six pools.
     */
    @Test
    public void creatingTheActivityFillsAllSixPools() {
        AppHost.start();

        assertEquals(1, ads.bannerPoolA.size());
        assertEquals(1, ads.bannerPoolB.size());
        assertEquals(1, ads.publisherPoolA.size());
        assertEquals(1, ads.publisherPoolB.size());
        assertEquals(1, ads.interstitialPoolA.size());
        assertEquals(1, ads.interstitialPoolB.size());
    }

    /**
     * After three preloads, pool A holds all three entries while pool B is expected to stop at
     * two.
     */
    @Test
    public void interstitialPoolBKeepsAtMostTwo() {
        preloadAll();
        preloadAll();
        preloadAll();

        assertEquals(3, ads.interstitialPoolA.size());
        assertEquals(2, ads.interstitialPoolB.size());
    }

    @Test
    public void aNewLoadDropsExpiredAndUsedEntriesFromEachPool() {
        // Entry 0 is 31 minutes old, entry 1 is 29 minutes old but used, and entry 2 is 29 minutes
        // old and unused, so only entry 2 should survive. This places the age limit between 29 and
        // 31 minutes.
        long now = System.currentTimeMillis();
        for (int n = 0; n < 3; n++) {
            long timestamp = now - (n == 0 ? 31 : 29) * MINUTE;
            boolean used = n == 1;
            BannerEntry banner = new BannerEntry();
            banner.setTimestamp(timestamp);
            banner.setUsed(used);
            ads.bannerPoolA.add(banner);
            PublisherBannerEntry publisher = new PublisherBannerEntry();
            publisher.setTimestamp(timestamp);
            publisher.setUsed(used);
            ads.publisherPoolA.add(publisher);
            InterstitialEntry interstitial = new InterstitialEntry();
            interstitial.setTimestamp(timestamp);
            interstitial.setUsed(used);
            ads.interstitialPoolA.add(interstitial);
        }
        BannerEntry keptBanner = ads.bannerPoolA.get(2);
        PublisherBannerEntry keptPublisher = ads.publisherPoolA.get(2);
        InterstitialEntry keptInterstitial = ads.interstitialPoolA.get(2);

        // Expects the survivor at index 1 of each pool, with the new load's entry at index 0.
        preloadAll();

        assertEquals(2, ads.bannerPoolA.size());
        assertSame(keptBanner, ads.bannerPoolA.get(1));
        assertEquals(2, ads.publisherPoolA.size());
        assertSame(keptPublisher, ads.publisherPoolA.get(1));
        assertEquals(2, ads.interstitialPoolA.size());
        assertSame(keptInterstitial, ads.interstitialPoolA.get(1));
    }

    @Test
    public void resumeShowsPoolBInterstitialAndRecordsTheTimeThenWaits() {
        preloadAll();
        // The pool A ad is noted so the test can see that it is never taken.
        h pooledA = ads.interstitialPoolA.get(0).getInterstitialAd();
        h pooledB = ads.interstitialPoolB.get(0).getInterstitialAd();

        ActivityController<MainActivity> controller = AppHost.start();

        // Starting the app is expected to show pool B's interstitial, reload pool B, and record
        // the show time. Pool A's old entry moves to index 1 behind a new load.
        assertTrue(AdEventTracker.getLastInterstitialTime(context) > 0);
        assertNotSame(pooledB, ads.interstitialPoolB.get(0).getInterstitialAd());
        assertSame(pooledA, ads.interstitialPoolA.get(1).getInterstitialAd());
        // A resume right after the show leaves both pools unchanged, so no second interstitial is
        // taken.
        controller.pause().resume();
        assertSame(pooledA, ads.interstitialPoolA.get(1).getInterstitialAd());
        assertEquals(1, ads.interstitialPoolB.size());
    }

    @Test
    public void interstitialFallsBackToPoolAThenRunsOutTheOrder() {
        // With all pools empty, a show records no time.
        ads.showInterstitial(context, 0, "");
        assertEquals(0, AdEventTracker.getLastInterstitialTime(context));

        ads.preloadInterstitialA(context);
        AppHost.idle();
        // The only loaded interstitial is in pool A, so this show takes it, leaving pool A empty
        // and recording the time.
        ads.showInterstitial(context, 0, "");

        assertEquals(0, ads.interstitialPoolA.size());
        assertTrue(AdEventTracker.getLastInterstitialTime(context) > 0);
    }

    @Test
    public void interstitialThenLaunchOpensThePackageWhenTheAdCloses() {
        AppHost.install("com.whatsapp", "WhatsApp");
        MainActivity activity = AppHost.start().get();

        // Nothing launches until the looper runs, because the package starts only when the ad
        // closes.
        AdLoader.getInstance().showInterstitialThenLaunch(activity, 0, "com.whatsapp");
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppHost.idle();

        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // For a package that is not installed, closing the ad starts nothing.
        AdLoader.getInstance().showInterstitialThenLaunch(activity, 0, "com.example.removed");
        AppHost.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Expects pool A's banner in the statistics slot, and the same banner still there after a
     * pause and resume, not a new one.
     */
    @Test
    public void statisticsResumeShowsPooledBannerOnceWithinTheLimit() {
        preloadAll();
        e bannerA = ads.bannerPoolA.get(0).getAdView();

        ActivityController<MainActivity> controller = AppHost.start();
        RelativeLayout slot = controller.get().findViewById(R.id.relative_ad_6);

        assertEquals(View.VISIBLE, slot.getVisibility());
        assertSame(bannerA, slot.getChildAt(0));
        controller.pause().resume();
        assertSame(bannerA, slot.getChildAt(0));
    }

    /**
     * An empty slot is hidden. Once pool B has a banner and pool A is still empty, that banner
     * fills the slot and makes it visible.
     */
    @Test
    public void bannerComesFromPoolBWhenPoolAIsEmptyElseTheSlotIsHidden() {
        RelativeLayout slot = new RelativeLayout(context);
        ads.showBanner(context, slot);
        assertEquals(View.GONE, slot.getVisibility());

        ads.preloadBannerB(context);
        AppHost.idle();
        e bannerB = ads.bannerPoolB.get(0).getAdView();
        ads.showBanner(context, slot);

        assertEquals(View.VISIBLE, slot.getVisibility());
        assertSame(bannerB, slot.getChildAt(0));
    }

    /**
     * The app-list slot is expected to show pool B's publisher view inside its native container
     * and to record the native show time.
     */
    @Test
    public void listResumeShowsPoolBPublisherViewInsideTheNativeContainer() {
        preloadAll();
        View pooledB = ads.publisherPoolB.get(0).getPublisherAdView();

        MainActivity activity = AppHost.start().get();
        RelativeLayout slot = activity.findViewById(R.id.relative_ad_5);

        assertEquals(View.VISIBLE, slot.getVisibility());
        assertSame(pooledB, nativeAdIn(slot));
        assertTrue(AdEventTracker.getLastNativeTime(context) > 0);
    }

    /**
     * With only pool A loaded, the native ad comes from there.
     */
    @Test
    public void nativeAdComesFromPoolAWhenPoolBIsEmpty() {
        ads.preloadPublisherBannerA(context);
        AppHost.idle();
        View pooledA = ads.publisherPoolA.get(0).getPublisherAdView();
        RelativeLayout slot = new RelativeLayout(context);

        ads.showNativeAd(context, slot, 0);

        assertSame(pooledA, nativeAdIn(slot));
    }

    /**
     * Starting at index 2 with every load failing: the first failure swaps in a fresh view, and
     * the second moves on to the next index and hides the slot. Once loads succeed, the view still
     * loading is shown and the time is recorded.
     */
    @Test
    public void withEmptyPoolsAFailedFreshViewIsReplacedThenTheNextIndexTried() {
        RelativeLayout slot = new RelativeLayout(context);
        c_2.failLoads = true;
        ads.showNativeAd(context, slot, 2);
        View first = nativeAdIn(slot);

        runOneAnswer();
        View second = nativeAdIn(slot);
        assertNotSame(first, second);
        runOneAnswer();
        View next = nativeAdIn(slot);
        assertNotSame(second, next);
        assertEquals(View.GONE, slot.getVisibility());

        c_2.failLoads = false;
        AppHost.idle();
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue(AdEventTracker.getLastNativeTime(context) > 0);
    }

    /**
     * Index 3 is expected to be the last entry. After its two failures nothing more is posted, the
     * slot stays hidden and no time is recorded.
     */
    @Test
    public void nativeFallbacksStopAtTheOrdersLastEntry() {
        RelativeLayout slot = new RelativeLayout(context);
        c_2.failLoads = true;
        ads.showNativeAd(context, slot, 3);

        runOneAnswer();
        runOneAnswer();

        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(View.GONE, slot.getVisibility());
        assertFalse(AdEventTracker.getLastNativeTime(context) > 0);
    }
}
