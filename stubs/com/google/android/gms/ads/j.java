package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's video controller (not the real SDK; ads are not rebuilt here): it keeps
 * the callback it is given.
 */
public class j {
    private a callback;

    public void a(a callback) {
        this.callback = callback;
    }

    /** Video lifecycle callback; d() is the video's end. */
    public abstract static class a {
        public void d() {
        }
    }
}
