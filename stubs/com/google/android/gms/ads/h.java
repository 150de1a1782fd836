package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad (not the real SDK; ads are not rebuilt here). Showing
 * it tells the listener it opened, then, posted, that it closed.
 */
public class h implements c_2.Ad {
    private a_2 listener = new a_2();
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads: the listener set by then hears the answer later, on the main thread. */
    public void a(c_2 request) {
        request.answer(this);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether it has loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows it. */
    public void b() {
        listener.b();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.c();
            }
        });
    }

    @Override
    public a_2 listener() {
        return listener;
    }

    @Override
    public void loaded() {
        loaded = true;
    }
}
