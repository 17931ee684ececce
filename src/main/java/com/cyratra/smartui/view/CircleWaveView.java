/*
 * Searching animation of the add-appliance screen: rings in the set colour.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleWaveView(Context context) { super(context); paint.setStyle(Paint.Style.STROKE); }

    public CircleWaveView(Context context, AttributeSet attrs) { super(context, attrs); paint.setStyle(Paint.Style.STROKE); }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * i / 3f, paint);
        }
    }
}
