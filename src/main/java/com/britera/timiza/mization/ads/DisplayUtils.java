package com.britera.timiza.mization.ads;

import android.content.Context;

public class DisplayUtils {
    /**
     * For example, 1080 px at density 3 gives 360 dp.
     */
    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
