package com.cyratra.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 存储空间饼图：整圆是总容量，扇形是已用部分
 */
public class PieChartView extends View {
    private float total;
    private float used;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStorageSpace(float total, float used) {
        this.total = total;
        this.used = used;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        oval.set(0, 0, size, size);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, true, paint);
        if (total > 0) {
            paint.setColor(Color.rgb(0x33, 0x99, 0xff));
            canvas.drawArc(oval, -90, 360f * used / total, true, paint);
        }
    }
}
