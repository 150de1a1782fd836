package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener (not the real SDK; ads are not rebuilt here): a() loaded,
 * a(int) failed with an error code, b() opened, c() closed, d() left the app.
 */
public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
