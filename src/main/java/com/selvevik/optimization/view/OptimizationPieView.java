package com.selvevik.optimization.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie chart with one slice per part, each sized by its share of the sum.
 */
public class OptimizationPieView extends View {

    private static final int[] COLORS = {
            Color.rgb(33, 150, 243), Color.rgb(244, 67, 54), Color.rgb(76, 175, 80),
            Color.rgb(255, 152, 0), Color.rgb(156, 39, 176)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long[] parts = new long[0];

    public OptimizationPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParts(long[] parts) {
        this.parts = parts;
        invalidate();
    }

    /**
     * Draws nothing while the sum is 0. Slices start at the top and go clockwise.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long sum = 0;
        for (long part : parts) {
            sum += part;
        }
        if (sum == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        bounds.set(0, 0, size, size);
        float start = -90;
        for (int n = 0; n < parts.length; n++) {
            // The last slice also touches the first, so it never takes the first one's colour.
            int colour = n > 0 && n == parts.length - 1 && n % COLORS.length == 0 ? 1 : n % COLORS.length;
            paint.setColor(COLORS[colour]);
            float sweep = 360f * parts[n] / sum;
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
