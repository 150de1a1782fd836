/*
 * Keeps pools of preloaded ads and places them into views on request. When the ad mode string is
 * "1", preloadAll starts asynchronous loads for two banner pools, two publisher-view pools and two
 * interstitial pools. Each load's listener later puts its ad at the head of its pool and prunes
 * entries that are over half an hour old or already used. The show methods take the head entry of
 * a pool, attach or show it, mark it used and remove it. When the pools are empty or the mode is
 * "0", they pass the next order index to AdLoader, except that showNativeAd builds a live view
 * instead.
 */
package com.britera.timiza.mization.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selvevik.optimization.R;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton whose pools, currentAdView and videoController are plain instance fields. Every caller
 * reaches them through getInstance and shares them with the load listeners.
 */
public class AdCacheManager {
    /**
     * The head of each pool is its newest entry, because the preloadBanner listeners insert at
     * index 0 and showBanner consumes index 0. Both pool fields are public and are replaced by the
     * filter results after every load, so a list reference held elsewhere goes stale.
     */
    public List<BannerEntry> bannerPoolB = new ArrayList<>();
    public List<BannerEntry> bannerPoolA = new ArrayList<>();

    /**
     * The volatile field plus the second null check inside the lock mean two racing first calls
     * still create only one instance. The private constructor leaves getInstance as the only way
     * in.
     */
    private static volatile AdCacheManager instance = null;
    private AdCacheManager(){

    }

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();

                }
            }
        }
        return instance;
    }



    /**
     * Overwritten by buildAdViewInto, by its fallback callback and by showNativeAd whenever a
     * pooled view is placed. It refers to whichever view was handled last, not to a particular
     * pool.
     */
    private com.google.android.gms.ads.i currentAdView;
    /**
     * Reassigned by buildAdViewInto and by both publisher preload methods. After any of them runs,
     * it holds the controller of the view configured most recently.
     */
    private j videoController;

    /**
     * Builds and requests a view with the first native unit ID, then puts it into nativeContainer
     * and puts that container into layout. If the view's listener gets a(int), a second view with
     * the second unit ID replaces it in the same container. If that one also gets a(int), control
     * passes to AdLoader with the next native order index. The layout was set GONE by
     * showNativeAd, so it only becomes visible from an a() callback.
     */
    private void buildAdViewInto(final Context context, final RelativeLayout layout, final int index, final FrameLayout nativeContainer) {
        Log.v("mdzz", "111");
        currentAdView = new com.google.android.gms.ads.i(context);
        // 获取屏幕实际像素尺寸
        Display display = ((android.view.WindowManager)context.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
        android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
        display.getMetrics(displayMetrics);
        // 根据DP转换
        int adjustedWidth = DisplayUtils.pxToDp(context, displayMetrics.widthPixels) - 20;
        if (adjustedWidth < 280) {
            adjustedWidth = 280;
        } else if (adjustedWidth > 1200) {
            adjustedWidth = 1200;
        }
        // Integer math truncates. With width 340: 340*159 = 54060, /320 = 168, minus 20 = 148,
        // which is raised to 250. Any width below 544 ends at 250. The largest width, 1200, gives
        // 596 - 20 = 576, so the height stays within 250..576.
        int adjustedHeight = adjustedWidth * 159 / 320 - 20;
        if (adjustedHeight < 250) {
            adjustedHeight = 250;
        } else if (adjustedHeight > 1200) {
            adjustedHeight = 1200;
        }


        d_2 adSize = new d_2(adjustedWidth,adjustedHeight);

        c_2 adRequest = new c_2.a().a();
        currentAdView.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID_1");
        currentAdView.setAdSize(adSize);
        //options
        com.google.android.gms.ads.k videoOptions = new k.a()
                .a(true)
                .a();
        currentAdView.setVideoOptions(videoOptions);
        /**
         * videoController可以更有效地控制和监视视频广告
         * VideoController
         * 控制视频广告播放相关的方法
         */
        videoController = currentAdView.getVideoController();
        // set监听器
        videoController.a(new j.a() {
            @Override
            public void d() {
                super.d();
            }
        });

        // a() is the only place that makes layout visible in this path. The view is already
        // attached below, but it stays hidden until this callback runs.
        currentAdView.setAdListener(new a_2() {
            @Override
            public void a() {
                super.a();
                //正常加载勇一个信息流广告;
                layout.setVisibility(View.VISIBLE);
                AdEventTracker.onNativeShown(context);
            }

            //a 当加载广告失败时 第二备
            @Override
            public void a(int i) {
                // Rebuilds the view from scratch with the second unit ID and the same size math,
                // and stores it in currentAdView. nativeContainer is cleared before the new view
                // is added, so the first view is swapped out rather than stacked.
                super.a(i);
                //备用   一个信息流

                currentAdView = new com.google.android.gms.ads.i(context);
                // 获取屏幕实际像素尺寸
                Display display = ((android.view.WindowManager)context.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
                android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
                display.getMetrics(displayMetrics);
                int originalWidth = displayMetrics.widthPixels;
                // 根据DP转换
                int adjustedWidth = DisplayUtils.pxToDp(context, originalWidth) - 20;
                if (adjustedWidth < 280) {
                    adjustedWidth = 280;
                } else if (adjustedWidth > 1200) {
                    adjustedWidth = 1200;
                }
                int adjustedHeight = adjustedWidth * 159 / 320 - 20;
                if (adjustedHeight < 250) {
                    adjustedHeight = 250;
                } else if (adjustedHeight > 1200) {
                    adjustedHeight = 1200;
                }


                d_2 adSize = new d_2(adjustedWidth,adjustedHeight);

                c_2 adRequest = new c_2.a().a();
                currentAdView.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID_2");
                currentAdView.setAdSize(adSize);
                //options
                com.google.android.gms.ads.k videoOptions = new k.a()
                        .a(true)
                        .a();
                currentAdView.setVideoOptions(videoOptions);
                /**
                 * videoController可以更有效地控制和监视视频广告
                 * VideoController
                 * 控制视频广告播放相关的方法
                 */
                videoController = currentAdView.getVideoController();
                // set监听器
                videoController.a(new j.a() {
                    @Override
                    public void d() {
                        super.d();
                    }
                });

                currentAdView.setAdListener(new a_2() {
                    @Override
                    public void a() {
                        super.a();
                        //正常加载勇一个信息流广告;
                        layout.setVisibility(View.VISIBLE);
                        AdEventTracker.onNativeShown(context);

                    }

                    @Override
                    public void a(int i) {
                        super.a(i);
                        // The order string is split on commas and index may only advance while it
                        // is below the last position. For example, with "a,b,c" the count is 3, so
                        // index 0 or 1 moves on to 1 or 2, while index 2 stops here and nothing
                        // more is shown.
                        if (index < AdConfig.getNativeOrder().split(",").length - 1) {
                            AdLoader.getInstance().showNativeAd(context, layout, index + 1);
                        }
                    }

                    @Override
                    public void b() {
                        super.b();
                    }

                    @Override
                    public void c() {
                        super.c();
                    }

                    @Override
                    public void d() {
                        super.d();
                    }
                });
                // The request is sent before the view is attached. Attaching right after is fine
                // because the layout stays hidden until a() fires.
                currentAdView.a(adRequest);
                nativeContainer.removeAllViews();
                // ViewGroup.addView throws IllegalStateException for a child that still has a
                // parent. So the old parent is emptied first, which also removes every other child
                // it holds.
                ViewGroup adViewParent = (ViewGroup) currentAdView.getParent();
                if (adViewParent != null) {
                    adViewParent.removeAllViews();
                }
                // 将广告视图添加到 nativeContainer
                nativeContainer.addView(currentAdView);
                layout.removeAllViews();
                // 将 nativeContainer 添加到目标布局
                layout.addView(nativeContainer);



            }

            @Override
            public void b() {
                super.b();

            }

            @Override
            public void c() {
                super.c();
            }

            @Override
            public void d() {
                super.d();
            }
        });
        // Same request-then-attach order as in the fallback. If the fallback runs later, it clears
        // nativeContainer and puts the second view in place of this one.
        currentAdView.a(adRequest);


        nativeContainer.removeAllViews();
        ViewGroup adViewParent = (ViewGroup) currentAdView.getParent();
        if (adViewParent != null) {
            adViewParent.removeAllViews();
        }
        // 将广告视图添加到 nativeContainer
        nativeContainer.addView(currentAdView);
        layout.removeAllViews();
        // 将 nativeContainer 添加到目标布局
        layout.addView(nativeContainer);

        Log.v("mdzz", "111");

    }




    /**
     * Does nothing unless the mode string equals "1". Each call only starts a load, so the pools
     * fill later, when the listeners run, and not when this returns.
     */
    public void preloadAll(Context context) {
        if ("1".equals(AdConfig.getAdMode())) {
            getInstance().preloadPublisherBannerA(context);
            getInstance().preloadPublisherBannerB(context);
            getInstance().preloadBannerB(context);
            getInstance().preloadBannerA(context);
            getInstance().preloadInterstitialA(context);
            getInstance().preloadInterstitialB(context);
        }
    }



    /**
     * Consumed by showInterstitial, which tries pool B before pool A. Like the banner pools, both
     * lists are replaced by filter results after each load.
     */
    public List<InterstitialEntry> interstitialPoolA = new ArrayList<>();
    public List<InterstitialEntry> interstitialPoolB = new ArrayList<>();

    /**
     * In mode "0" it never touches the pools and goes straight to AdLoader with index + 1.
     * Otherwise it shows the head of pool B, or else pool A. If both are empty it falls back to
     * AdLoader the same way. A non-empty packageName selects the AdLoader variant that also takes
     * the package, and it is used when the shown ad's c() callback fires.
     */
    public void showInterstitial(final Context context, final int index, final String packageName) {
        Log.v("mdzz", "111");
        Log.v("inter13", "1111");
        if ("0".equals(AdConfig.getAdMode())) {
            /**
             * index数组的索引 后一个加载
             */
            if (TextUtils.isEmpty(packageName)) {
                // The same cut-off as in buildAdViewInto: with three entries in the interstitial
                // order, index 2 is the last one passed on. From there no further interstitial is
                // requested.
                if (index < AdConfig.getInterstitialOrder().split(",").length - 1) {
                    AdLoader.getInstance().showInterstitial(context, index + 1);
                }
            } else if (index < AdConfig.getInterstitialOrder().split(",").length - 1) {
                AdLoader.getInstance().showInterstitialThenLaunch(context, index + 1, packageName);
            }
        } else {
            Log.v("inter13", "num " + interstitialPoolB.size() + "  " + interstitialPoolA.size());
            // Pool B is checked first. The null check on the head entry keeps a null slot from
            // being dereferenced; in that case pool A is tried instead.
            if (interstitialPoolB != null && interstitialPoolB.size() > 0 && interstitialPoolB.get(0) != null) {
                interstitialPoolB.get(0).getInterstitialAd().b();
                // The listener is set right after b() is called on the same object. When its c()
                // runs with a non-empty package name, that package's launch intent is started.
                // With an empty name, nothing is launched.
                interstitialPoolB.get(0).getInterstitialAd().a(new a_2() {
                    @Override
                    public void c() {
                        super.c();
                        if (!TextUtils.isEmpty(packageName)) {
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher entry, and then nothing is launched.
                            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launch != null) {
                                context.startActivity(launch);
                            }
                        }
                    }
                });
                // Both steps matter. The used flag makes the filters drop the entry if it is still
                // referenced in a list, and remove(0) takes it out of the pool so the next call
                // shows a different ad.
                interstitialPoolB.get(0).setUsed(true);
                interstitialPoolB.remove(0);
                AdEventTracker.onInterstitialShown(context);
            } else if (interstitialPoolA != null && interstitialPoolA.size() > 0 && interstitialPoolA.get(0) != null) {
                interstitialPoolA.get(0).getInterstitialAd().b();
                interstitialPoolA.get(0).getInterstitialAd().a(new a_2() {
                    @Override
                    public void c() {
                        super.c();
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launch != null) {
                                context.startActivity(launch);
                            }
                        }
                    }
                });
                interstitialPoolA.get(0).setUsed(true);
                interstitialPoolA.remove(0);
                AdEventTracker.onInterstitialShown(context);
            } else {
                // Both pools are empty, or their heads are null, so this falls back to AdLoader
                // with the next index. This is the same branching as the mode "0" case above.
                if (TextUtils.isEmpty(packageName)) {
                    if (index < AdConfig.getInterstitialOrder().split(",").length - 1) {
                        AdLoader.getInstance().showInterstitial(context, index + 1);
                    }
                } else if (index < AdConfig.getInterstitialOrder().split(",").length - 1) {
                    AdLoader.getInstance().showInterstitialThenLaunch(context, index + 1, packageName);
                }
            }
        }
    }




    /**
     * Shows one cached banner from pool A, or from pool B if A is empty. Unlike the other show
     * methods, it has no fallback: with both pools empty, the layout just stays hidden. A null
     * layout makes the call do nothing.
     */
    public void showBanner(Context context, RelativeLayout layout) {
        Log.v("mdzz", "111");
        if (layout != null) {
            // The layout is hidden first, so it only becomes visible when one of the branches
            // below actually places a banner.
            layout.setVisibility(View.GONE);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            if (bannerPoolA != null && bannerPoolA.size() > 0) {
                layout.setVisibility(View.VISIBLE);
                //展示广告
                com.google.android.gms.ads.e adView1 = bannerPoolA.get(0).getAdView();
                // The cached view may still sit in the layout it was shown in earlier. Emptying
                // that parent lets addView accept it.
                ViewGroup adViewParent = (ViewGroup) adView1.getParent();
                if (adViewParent != null) {
                    adViewParent.removeAllViews();
                }
                layout.removeAllViews();
                layout.addView(adView1);
                // The entry is flagged as used before it is removed, just as in showInterstitial,
                // so a copy still held in another list is dropped by the next filter pass.
                bannerPoolA.get(0).setUsed(true);
                bannerPoolA.remove(0);
                AdEventTracker.onBannerShown(context);
            } else if (bannerPoolB != null && bannerPoolB.size() > 0){
                layout.setVisibility(View.VISIBLE);
                //不足 展示另一部分
                com.google.android.gms.ads.e adView1 = bannerPoolB.get(0).getAdView();
                ViewGroup adViewParent = (ViewGroup) adView1.getParent();
                if (adViewParent != null) {
                    adViewParent.removeAllViews();
                }
                layout.removeAllViews();
                layout.addView(adView1);
                bannerPoolB.get(0).setUsed(true);
                bannerPoolB.remove(0);
                AdEventTracker.onBannerShown(context);

            }

        }


    }


    /**
     * Filled by preloadPublisherBannerA and preloadPublisherBannerB and consumed by showNativeAd,
     * which checks B before A.
     */
    public List<PublisherBannerEntry> publisherPoolA = new ArrayList<>();
    public List<PublisherBannerEntry> publisherPoolB = new ArrayList<>();

    /**
     * Places a native-sized view in layout. In mode "0" it defers to AdLoader with index + 1.
     * Otherwise it uses the head of publisher pool B, then pool A, and if both are empty it hands
     * the freshly inflated container to buildAdViewInto. A null layout makes the call do nothing.
     */
    public void showNativeAd(final Context context, final RelativeLayout layout, final int index) {
        Log.v("mdzz", "111");
        if (layout != null) {
            if ("0".equals(AdConfig.getAdMode())) {
                /**
                 * index数组的索引 后一个加载
                 */
                if (index < AdConfig.getNativeOrder().split(",").length - 1) {
                    AdLoader.getInstance().showNativeAd(context, layout, index + 1);
                }
            } else {
                layout.setVisibility(View.GONE);

                LayoutInflater inflater = (android.view.LayoutInflater) context

                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // With attachToRoot false, layout only supplies the layout parameters. The
                // container is added to layout later by whichever branch fills it.
                FrameLayout nativeContainer = (FrameLayout) inflater.inflate(R.layout.adx_native_view, layout, false);


                if (publisherPoolB != null && publisherPoolB.size() > 0 && publisherPoolB.get(0) != null) {
                    layout.setVisibility(View.VISIBLE);

                    nativeContainer.removeAllViews();
                    // The pooled view becomes currentAdView, replacing whatever view the field
                    // held before.
                    currentAdView = publisherPoolB.get(0).getPublisherAdView();
                    ViewGroup adViewParent = (ViewGroup) currentAdView.getParent();
                    if (adViewParent != null) {
                        adViewParent.removeAllViews();
                    }
                    nativeContainer.addView(currentAdView);
                    layout.removeAllViews();
                    layout.addView(nativeContainer);



                    publisherPoolB.get(0).setUsed(true);
                    publisherPoolB.remove(0);
                    AdEventTracker.onNativeShown(context);
                } else if (publisherPoolA != null && publisherPoolA.size() > 0 && publisherPoolA.get(0) != null) {
                    layout.setVisibility(View.VISIBLE);

                    nativeContainer.removeAllViews();
                    currentAdView = publisherPoolA.get(0).getPublisherAdView();
                    ViewGroup adViewParent = (ViewGroup) currentAdView.getParent();
                    if (adViewParent != null) {
                        adViewParent.removeAllViews();
                    }
                    nativeContainer.addView(currentAdView);
                    layout.removeAllViews();
                    layout.addView(nativeContainer);
                    publisherPoolA.get(0).setUsed(true);
                    publisherPoolA.remove(0);
                    AdEventTracker.onNativeShown(context);
                } else {
                    //不足 展示另一部分
                    buildAdViewInto(context, layout, index,nativeContainer);

                }



            }
        }
    }

    /**
     * Starts a load with the first banner unit ID unless the pool already holds more than three
     * entries. The entry is only added when the listener's a() runs, so the size check and the
     * addition happen at different times.
     */
    public void preloadBannerA ( final Context context) {
        Log.v("mdzz", "111");
        // The size is checked when a load starts, not when it finishes. Several loads started
        // close together can therefore leave more than four entries in the pool.
        if (!TextUtils.isEmpty("YOUR_BANNER_AD_UNIT_ID_1") && bannerPoolA.size() <= 3) {
            final com.google.android.gms.ads.e adView = new com.google.android.gms.ads.e(context);
            //条形广告
            adView.setAdSize(d_2.a);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_1");
            adView.setAdListener(new a_2() {
                @Override
                public void a() {
                    BannerEntry bannerEntry = new BannerEntry();
                    bannerEntry.setAdView(adView);
                    bannerEntry.setUsed(false);
                    bannerEntry.setTimestamp(System.currentTimeMillis());
                    // The new entry is stamped with the current time and put at index 0, which
                    // makes it the next one showBanner takes.
                    bannerPoolA.add(0, bannerEntry);
                    // Entries older than half an hour are dropped first, then used ones. Each
                    // filter returns a new list, so the field is reassigned both times.
                    bannerPoolA = AdListFilter.filterExpiredBanners(bannerPoolA, 1, 2);
                    bannerPoolA = AdListFilter.filterUnusedBanners(bannerPoolA, 1);
                }
            });
            com.google.android.gms.ads.c_2 adRequest = new c_2.a().a();
            adView.a(adRequest);
        }
    }



    /**
     * Mirrors preloadBannerA for pool B, with the second banner unit ID and different numbers
     * passed to the filters.
     */
    public void preloadBannerB ( final Context context) {
        Log.v("mdzz", "111");
        if (!TextUtils.isEmpty("YOUR_BANNER_AD_UNIT_ID_1") && bannerPoolB.size() <= 3) {
            final com.google.android.gms.ads.e adView = new com.google.android.gms.ads.e(context);
            //条形广告
            adView.setAdSize(d_2.a);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");
            adView.setAdListener(new a_2() {
                @Override
                public void a() {
                    BannerEntry bannerEntry = new BannerEntry();
                    bannerEntry.setAdView(adView);
                    bannerEntry.setUsed(false);
                    bannerEntry.setTimestamp(System.currentTimeMillis());
                    bannerPoolB.add(0, bannerEntry);
                    bannerPoolB = AdListFilter.filterExpiredBanners(bannerPoolB, 3,3);
                    bannerPoolB = AdListFilter.filterUnusedBanners(bannerPoolB, 1);
                }
            });
            com.google.android.gms.ads.c_2 adRequest = new c_2.a().a();
            adView.a(adRequest);
        }
    }


    /**
     * This is the unit preloadPublisherBannerB loads with. The same string is used by
     * buildAdViewInto for its first attempt.
     */
    private String publisherBannerUnitB = "YOUR_NATIVE_AD_UNIT_ID_1";

    /**
     * Loads a native-sized view with the second native unit ID into publisher pool A. It uses the
     * same width and height math as buildAdViewInto, so a pooled view matches the size of a
     * live-built one. The check against more than three entries happens when the load starts.
     */
    public void preloadPublisherBannerA ( final Context context) {
        Log.v("mdzz", "111");
        if (!TextUtils.isEmpty("YOUR_NATIVE_AD_UNIT_ID_2") && publisherPoolA.size() <= 3) {
            final com.google.android.gms.ads.i publisherAdView = new com.google.android.gms.ads.i(context);
            // 获取屏幕实际像素尺寸
            Display display = ((android.view.WindowManager)context.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
            android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
            display.getMetrics(displayMetrics);
            // 根据DP转换
            int adjustedWidth = DisplayUtils.pxToDp(context, displayMetrics.widthPixels) - 20;
            if (adjustedWidth < 280) {
                adjustedWidth = 280;
            } else if (adjustedWidth > 1200) {
                adjustedWidth = 1200;
            }
            int adjustedHeight = adjustedWidth * 159 / 320 - 20;
            if (adjustedHeight < 250) {
                adjustedHeight = 250;
            } else if (adjustedHeight > 1200) {
                adjustedHeight = 1200;
            }


            d_2 adSize = new d_2(adjustedWidth,adjustedHeight);

            c_2 adRequest = new c_2.a().a();
            publisherAdView.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID_2");
            publisherAdView.setAdSize(adSize);
            //options
            com.google.android.gms.ads.k videoOptions = new k.a()
                    .a(true)
                    .a();
            publisherAdView.setVideoOptions(videoOptions);
            /**
             * videoController可以更有效地控制和监视视频广告
             * VideoController
             * 控制视频广告播放相关的方法
             */
            videoController = publisherAdView.getVideoController();
            // set监听器
            videoController.a(new j.a() {
                @Override
                public void d() {
                    super.d();
                }
            });

            publisherAdView.setAdListener(new a_2() {
                @Override
                public void a() {
                    super.a();
                    PublisherBannerEntry publisherBannerEntry = new PublisherBannerEntry();
                    publisherBannerEntry.setPublisherAdView(publisherAdView);
                    publisherBannerEntry.setUsed(false);
                    publisherBannerEntry.setTimestamp(System.currentTimeMillis());
                    // Inserted at the head with the current time, then pruned. The tag string and
                    // the number are only logged by the filters and do not change the result.
                    publisherPoolA.add(0, publisherBannerEntry);
                    publisherPoolA = AdListFilter.filterExpiredPublisherBanners(publisherPoolA, "ss");
                    publisherPoolA = AdListFilter.filterUnusedPublisherBanners(publisherPoolA, 1);
                }

                @Override
                public void a(int i) {
                    super.a(i);
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void d() {
                    super.d();
                }
            });
            publisherAdView.a(adRequest);
        }
    }

    /**
     * Same as preloadPublisherBannerA, but for pool B, with the unit taken from
     * publisherBannerUnitB. It also overwrites videoController with this view's controller.
     */
    public void preloadPublisherBannerB ( final Context context) {
        Log.v("mdzz", "111");
        if (!TextUtils.isEmpty("YOUR_NATIVE_AD_UNIT_ID_1") && publisherPoolB.size() <= 3) {
            final com.google.android.gms.ads.i publisherAdView = new com.google.android.gms.ads.i(context);
            // 获取屏幕实际像素尺寸
            Display display = ((android.view.WindowManager)context.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
            android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
            display.getMetrics(displayMetrics);
            // 根据DP转换
            int adjustedWidth = DisplayUtils.pxToDp(context, displayMetrics.widthPixels) - 20;
            if (adjustedWidth < 280) {
                adjustedWidth = 280;
            } else if (adjustedWidth > 1200) {
                adjustedWidth = 1200;
            }
            int adjustedHeight = adjustedWidth * 159 / 320 - 20;
            if (adjustedHeight < 250) {
                adjustedHeight = 250;
            } else if (adjustedHeight > 1200) {
                adjustedHeight = 1200;
            }


            d_2 adSize = new d_2(adjustedWidth,adjustedHeight);

            c_2 adRequest = new c_2.a().a();
            // The unit comes from the publisherBannerUnitB field, not a literal.
            publisherAdView.setAdUnitId(publisherBannerUnitB);
            publisherAdView.setAdSize(adSize);
            //options
            com.google.android.gms.ads.k videoOptions = new k.a()
                    .a(true)
                    .a();
            publisherAdView.setVideoOptions(videoOptions);
            /**
             * videoController可以更有效地控制和监视视频广告
             * VideoController
             * 控制视频广告播放相关的方法
             */
            videoController = publisherAdView.getVideoController();
            // set监听器
            videoController.a(new j.a() {
                @Override
                public void d() {
                    super.d();
                }
            });

            publisherAdView.setAdListener(new a_2() {
                @Override
                public void a() {
                    super.a();
                    PublisherBannerEntry publisherBannerEntry = new PublisherBannerEntry();
                    publisherBannerEntry.setPublisherAdView(publisherAdView);
                    publisherBannerEntry.setUsed(false);
                    publisherBannerEntry.setTimestamp(System.currentTimeMillis());
                    publisherPoolB.add(0, publisherBannerEntry);
                    publisherPoolB = AdListFilter.filterExpiredPublisherBanners(publisherPoolB, "o");
                    publisherPoolB = AdListFilter.filterUnusedPublisherBanners(publisherPoolB, 1);
                }

                @Override
                public void a(int i) {
                    super.a(i);
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void d() {
                    super.d();
                }
            });
            publisherAdView.a(adRequest);
        }
    }


    /**
     * Unit IDs for interstitial pools A and B. Each preload method skips its load when its string
     * is empty.
     */
    private String interstitialUnitA = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    private String interstitialUnitB = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";

    /**
     * Creates an interstitial object for unit A and sends the request. On a() it caches the object
     * only if its a() returns true. A load that reports a(int) just logs the code and adds
     * nothing.
     */
    public void preloadInterstitialA (final Context context) {
        Log.v("mdzz", "111");
        Log.v("inter11", "1111");
        if (!TextUtils.isEmpty(interstitialUnitA) && interstitialPoolA.size() <= 3) {
            final com.google.android.gms.ads.h interstitialAd = new com.google.android.gms.ads.h(context);
            interstitialAd.a(interstitialUnitA);
            com.google.android.gms.ads.c_2 adRequest = new c_2.a().a();
            // The request is sent before the listener is attached on the same object, so the
            // listener set just below handles the load's result.
            interstitialAd.a(adRequest);
            interstitialAd.a(new a_2() {
                @Override
                public void a() {
                    super.a();
                    Log.v("inter11", "success");
                    // The object's own a() must return true before it is cached. Otherwise the
                    // loaded object is discarded and the pool stays unchanged.
                    if (interstitialAd != null && interstitialAd.a()) {
                        InterstitialEntry entry = new InterstitialEntry();


                        entry.setTimestamp(System.currentTimeMillis());
                        entry.setUsed(false);
                        entry.setInterstitialAd(interstitialAd);
                        interstitialPoolA.add(0, entry);
                        // The new entry is inserted at the head and filtered like the banner
                        // pools. Entries older than half an hour or marked used are dropped, and
                        // the field is replaced by the result.
                        interstitialPoolA = AdListFilter.filterExpiredInterstitials(interstitialPoolA, 2);
                        interstitialPoolA = AdListFilter.filterUnusedInterstitials(interstitialPoolA, 3);

                    }
                }

                @Override
                public void a(int i) {
                    super.a(i);
                    Log.v("inter11", "error " + i);
                }
            });


        }
    }


    /**
     * Like preloadInterstitialA, but for unit B, with one more condition in the listener that
     * limits how large pool B can grow.
     */
    public void preloadInterstitialB (final Context context) {
        Log.v("mdzz", "111");
        if (!TextUtils.isEmpty(interstitialUnitB) && interstitialPoolB.size() <= 3) {
            Log.v("inter12", "1111");
            final com.google.android.gms.ads.h interstitialAd = new com.google.android.gms.ads.h(context);
            interstitialAd.a(interstitialUnitB);
            com.google.android.gms.ads.c_2 adRequest = new c_2.a().a();
            interstitialAd.a(adRequest);
            interstitialAd.a(new a_2() {
                @Override
                public void a() {
                    super.a();
                    Log.v("inter12", "success");
                    // This is checked when the load finishes. A new entry is only added while pool
                    // B holds fewer than two entries, so this method never grows it past two.
                    if (interstitialPoolB.size() < 2) {

                        if (interstitialAd != null && interstitialAd.a()) {
                            InterstitialEntry entry = new InterstitialEntry();
                            entry.setTimestamp(System.currentTimeMillis());
                            entry.setUsed(false);
                            entry.setInterstitialAd(interstitialAd);
                            interstitialPoolB.add(0, entry);
                            interstitialPoolB = AdListFilter.filterExpiredInterstitials(interstitialPoolB, 4);
                            interstitialPoolB = AdListFilter.filterUnusedInterstitials(interstitialPoolB, 5);
                        }
                    }
                }

                @Override
                public void a(int i) {
                    super.a(i);
                    Log.v("inter12", "error " + i);
                }
            });


        }
    }




}
