/*
 * Draws a 270-degree arc centred in the view. Each frame takes its angle from the clock and
 * requests the next frame, so the arc keeps turning while the view is drawn.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * A spinner: an arc of the set size and colour that turns once a second while it shows.
 */
public class RadialProgressView extends View {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleRect = new RectF();
    private int size = AndroidUtilities.dp(40);

    public RadialProgressView(Context context) {
        super(context);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(AndroidUtilities.dp(3));
    }

    public void setSize(int value) {
        size = value;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres a square of side size; in a 100 px wide view with size 40, x is 30.
        float x = (getMeasuredWidth() - size) / 2f;
        float y = (getMeasuredHeight() - size) / 2f;
        circleRect.set(x, y, x + size, y + size);
        // The start angle is the millisecond remainder times 0.36, so 0 to 999 ms maps to roughly
        // 0 to 360 degrees; e.g. 500 ms gives 180.
        canvas.drawArc(circleRect, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, progressPaint);
        // Schedules the next frame; without it the arc would freeze after one draw.
        postInvalidateOnAnimation();
    }
}
