package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's ad request (not the real SDK; ads are not rebuilt here). A load is
 * answered on the main thread after the call that asked for it has returned.
 */
public class c_2 {
    /** No-fill error code given to a(int) while loads fail. */
    public static final int ERROR_NO_FILL = 3;

    /** While set (by a test), every load answers a(ERROR_NO_FILL) instead of a(). */
    public static boolean failLoads;

    /** What is loaded: the listener it holds when the answer comes, and what it does when loaded. */
    interface Ad {
        a_2 listener();

        void loaded();
    }

    void answer(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    ad.listener().a(ERROR_NO_FILL);
                } else {
                    ad.loaded();
                    ad.listener().a();
                }
            }
        });
    }

    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
