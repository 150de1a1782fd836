package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's video options (not the real SDK; ads are not rebuilt here).
 */
public class k {
    public static class a {
        public a a(boolean value) {
            return this;
        }

        public k a() {
            return new k();
        }
    }
}
