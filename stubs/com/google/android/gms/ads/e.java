package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view (not the real SDK; ads are not rebuilt here): a solid
 * block of the ad's size.
 */
public class e extends FrameLayout implements c_2.Ad {
    private a_2 listener = new a_2();

    public e(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public void setAdSize(d_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.width * density));
        setMinimumHeight(Math.round(size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads: the listener hears the answer later, on the main thread. */
    public void a(c_2 request) {
        request.answer(this);
    }

    @Override
    public a_2 listener() {
        return listener;
    }

    @Override
    public void loaded() {
    }
}
