/*
 * Draws a ring of short radial tick marks around the view's centre, with a gap on the lower left
 * and each tick coloured by its angle. onWindowFocusChanged works out the centre, radius and tick
 * length from the current size and asks for a redraw. onDraw then walks the angles and turns each
 * into points through calculateX and calculateY, which read the shared centre fields. Paint colour
 * and stroke width are set again for each tick, so mPaint carries state from one tick to the next.
 */
package com.cyratra.music.stg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cyratra.music.R;

public class AirConditionView extends View {

    private static final String TAG = AirConditionView.class.getName();
    private Shader shader;
    private float startAngle = 250;
    private float stopAngle = 50;
    private float radius;//半径
    private Shader shaderWhite;
    private int mViewHeight;
    private int mViewWidth;
    private Paint mPaint;
    private float centerY;
    private float centerX;
    /**
     * Tick length in pixels: each tick runs from radius - inset out to radius.
     */
    private float inset;
    private TextPaint whitePaint;

    public AirConditionView(Context context) {
        this(context, null);
    }

    public AirConditionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);

        whitePaint = new TextPaint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(2);
        whitePaint.setAntiAlias(true);
    }

    /**
     * Angle is in degrees measured clockwise from straight up, so 0 gives (centerX, centerY -
     * radius) and 90 gives (centerX + radius, centerY); y is subtracted because canvas y grows
     * downward.
     */
    private float calculateY(float radius, double angle) {
        double v = radius * Math.cos(angle * (Math.PI / 180));
        double v1 = centerY - v;
        return (float) v1;
    }

    /**
     * Uses sine for x to match calculateY's clockwise-from-top convention; both read centerX and
     * centerY, which stay zero until onWindowFocusChanged has run.
     */
    private float calculateX(float radius, double angle) {
        double v = radius * Math.sin(angle * (Math.PI / 180));
        double v1 = centerX + v;
        return (float) v1;
    }

    /**
     * Next multiple of 6 after angle, stopping first at 112 or 250 when the step would pass over
     * either gap end.
     */
    private static double nextAngle(double angle) {
        double next = angle - angle % 6d + 6d;
        if (angle < 112d && next > 112d) return 112d;
        if (angle < 250d && next > 250d) return 250d;
        return next;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One tick every 6 degrees; the range between 112 and 250 is left empty and both ends get a longer tick
        for (double angle = 0d; angle < 360d; angle = nextAngle(angle)) {
            float x3 = calculateX(radius, angle);
            float x1 = calculateX(this.radius - this.inset, angle);

            float y3 = calculateY(radius, angle);
            float y1 = calculateY(this.radius - this.inset, angle);

            // This branch keeps whatever colour the previous tick left in mPaint and starts 5%
            // beyond the radius, giving a longer mark.
            if (angle == 250 || angle == 112) {
                Log.d(TAG, "angle == 250 || angle == 112：" + angle);
                mPaint.setStrokeWidth(2);
                float x2 = calculateX(radius * 1.05f, angle);
                float x4 = calculateX(this.radius - this.inset, angle);
                float y2 = calculateY(radius * 1.05f, angle);
                float y4 = calculateY(this.radius - this.inset, angle);
                canvas.drawLine(x2, y2, x4, y4, mPaint);
            } else if (!(angle < 250 && angle > 112)) {
                Log.d(TAG, "angle < 250 && angle > 112：" + angle);
                // Drawn ticks are 0 to 108 and 252 to 354 degrees; 252 to 354 and 0 to 42 take the
                // accent colour, while 48 to 108 are white.
                if (angle >= 252) {
                    mPaint.setColor(getResources().getColor(R.color.air_condition_color));
                } else if (angle <= 42) {
                    mPaint.setColor(getResources().getColor(R.color.air_condition_color));
                } else {
                    mPaint.setColor(getResources().getColor(R.color.white));
                }
                mPaint.setStrokeWidth(3);
                canvas.drawLine(x3, y3, x1, y1, mPaint);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Radius is half the width, so at 90 and 270 degrees the outer tick ends reach the right
        // and left edges; the height only sets centerY.
        this.mViewWidth = getWidth();
        this.mViewHeight = getHeight();

        this.centerX = mViewWidth / 2f;
        this.centerY = mViewHeight / 2f;

        this.radius = this.mViewWidth / 2f;
        this.inset = 19;

        Matrix matrix = new Matrix();
        matrix.setRotate(0, centerX, centerY);
        invalidate();
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
