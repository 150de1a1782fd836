package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the ad SDK's publisher (native) ad view (not the real SDK; ads are not rebuilt
 * here): a solid block of the ad's size, with video options and a video controller.
 */
public class i extends e {
    private final j videoController = new j();

    public i(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(76, 175, 80));
    }

    public void setVideoOptions(k options) {
    }

    public j getVideoController() {
        return videoController;
    }
}
