/*
 * Draws a half-ring dial anchored at the bottom middle of the view and lets the user drag along it
 * to pick a value. calcAngle turns a touch into a screen angle. updateArc maps that angle to a
 * progress from 16 to 30 and reports it through the listener. onDraw paints the white progress arc
 * over the background track. Outside code can also set the value with setProgress, but touch input
 * is only taken after setOpenStatus(true).
 */
package com.cyratra.music.huateng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyratra.music.R;

public class SetTemperatureView extends View {

    private static final String TAG = "SetTemperatureView";
    /**
     * Full sweep of the dial in degrees; with max at 16, each progress step is 180 / 16 = 11
     * degrees by integer division.
     */
    private static final int MAX_ANGLE = 180;

    /**
     * Serves both as the lowest progress value and as the divisor that gives the degrees per step.
     */
    private int max = 16;
    private int progress = 0;
    /**
     * Current sweep of the progress arc in degrees: 0 draws nothing and 180 draws the whole half
     * ring.
     */
    private int angle = 0;

    private int centerX;
    private int centerY;
    private int arcWith;
    private int arcRadius;

    private Paint mPaint;
    private int mRoundBgColor;

    public static final int STATUS_TOUCH_MOVE = 0;
    public static final int STATUS_TOUCH_UP = 1;

    private OnProgressChangedListener changeListener;

    /**
     * Gates touch input only; changing it does not redraw.
     */
    private boolean isOpen = false;

    public SetTemperatureView(Context context) {
        this(context, null);
    }

    public SetTemperatureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetTemperatureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.changeListener = listener;
    }

    private void init() {
        arcRadius = 246;
        arcWith = 15;
        mRoundBgColor = getResources().getColor(R.color.network_remind_click_color);
    }

    public void setOpenStatus(boolean open){
        isOpen = open;
    }

    public void setProgress(int progress){
        if(progress <0){
            return;
        }
        this.progress = progress;
        // 30 is special-cased to a full sweep because the step formula would give (30 - 16) * 11 =
        // 154, short of 180; other values map linearly, so 20 gives 44.
        if(progress == 30){
            this.angle = 180;
        } else {
            this.angle = (progress - max) * (MAX_ANGLE / max);
        }
        // postInvalidate lets this setter be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The dial's centre is the bottom middle of the view, so the arc rises upward from the
        // bottom edge.
        centerX = w / 2;
        centerY = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint = new Paint();
        mPaint.setColor(mRoundBgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        mPaint.setStrokeWidth(arcWith);
        // Rotating by -90 moves a start angle of 270 from straight up to the left of centre, so
        // the clockwise sweep runs over the top to the right, matching the 0 (left) to 180 (right)
        // angles from updateArc.
        canvas.rotate(-90, centerX, centerY);

        RectF rectF = new RectF(
                (centerX - arcRadius - arcWith),
                (centerY - arcRadius + arcWith),
                (centerX + arcRadius - arcWith),
                (centerY + arcRadius - arcWith));

        // 绘制默认圆
        for(int i = 0; i < MAX_ANGLE; i++){
            canvas.drawArc(rectF, 270, i, false, mPaint);
        }

        // Switches to white for the progress arc, which reuses the same rectangle and start angle
        // so it overlays the start of the track.
        mPaint.setColor(getResources().getColor(R.color.white));

        // 绘制当前进度
        canvas.drawArc(rectF, 270, angle, false, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // While open, DOWN and MOVE are consumed so the view keeps receiving the gesture,
                // and each one moves the arc.
                if (isOpen) {
                    updateArc(touchX, touchY);
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_UP:
                if (! isOpen)
                    return super.onTouchEvent(event);
                // The release reports the last progress computed during the drag, tagged
                // STATUS_TOUCH_UP; the event is still passed to super.
                if (changeListener != null) {
                    changeListener.onProgressChange(max, progress, STATUS_TOUCH_UP);
                }
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_CANCEL:
            default:
                return super.onTouchEvent(event);

        }
    }

    private void updateArc(float touchX, float touchY) {
        // calcAngle puts 180 on the left of centre and 270 straight up, so subtracting 180 gives 0
        // on the left, 90 at the top and about 180 on the right.
        angle = (int) (calcAngle(touchX, touchY) - 180);
        // Touches outside the upper half give angles outside 0..180 and are dropped without
        // notifying or redrawing.
        if (angle > 180 || angle < 0) {
            return;
        }
        Log.d(TAG, "angle = " + angle);
        // For example, a touch 100 px left of and 100 px above the centre gives 225 - 180 = 45,
        // and 45 / 11 + 16 = 20.
        progress = angle / (MAX_ANGLE / max) + max;
        // Near the right end the formula overshoots: 165 to 180 degrees give 31 or 32, which are
        // clamped to 30, so the reported range is 16 to 30.
        if(progress == 32 || progress == 31){
            progress = 30;
        }
        Log.d(TAG, "progress\uFF1A" + progress);
        if (changeListener != null) {
            changeListener.onProgressChange(max, progress, STATUS_TOUCH_MOVE);
        }
        invalidate();
    }

    private float calcAngle(float x, float y) {
        // Coordinates are made relative to the bottom middle of the view, so y is 0 or negative
        // for touches inside it.
        x = x - (getWidth() / 2);
        y = y - getHeight();
        double radian;
        // The quadrant branches turn the atan of the absolute slope into a 0..360 degree angle
        // with screen y pointing down, so points above the centre fall in 180..360.
        if (x != 0) {
            float tanY = Math.abs(y / x);
            if (x > 0) {  // x 轴右侧
                if (y >= 0) {
                    radian = Math.atan(tanY);
                } else {
                    radian = (2 * Math.PI) - Math.atan(tanY);
                }
            } else {  // x 轴左侧
                if (y >= 0) {
                    radian = Math.PI - Math.atan(tanY);
                } else {
                    radian = Math.PI + Math.atan(tanY);
                }
            }
        } else {
            // A touch exactly on the centre column returns 90 or -90; updateArc rejects both
            // because they are negative after subtracting 180.
            if (y > 0) {
               radian = Math.PI / 2.0f;
            } else {
                radian = - (Math.PI / 2.0d);
            }
        }
        return (float) (radian * 180.0d / Math.PI);
    }

    /**
     * Receives max, the new progress, and STATUS_TOUCH_MOVE or STATUS_TOUCH_UP.
     */
    public interface OnProgressChangedListener {
        void onProgressChange(int max, int progress, int state);
    }
}
