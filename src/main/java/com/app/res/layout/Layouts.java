package com.app.res.layout;

import com.selvevik.optimization.R;

/**
 * Layout ids that the ad code inflates.
 */
public final class Layouts {
    /** Root is a FrameLayout that holds a native ad view. */
    public static final int adx_native_view = R.layout.adx_native_view;
}
