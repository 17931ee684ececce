/*
 * Draws an analog clock from four bitmaps (a face, an hour hand, a minute hand and a centre dot),
 * all decoded once at construction. The hour, minute and second are read from Calendar into
 * fields, and onDraw turns them into rotation angles about the face bitmap's centre. A main-looper
 * Handler refreshes those fields once a second, but only between startUpdateTime and
 * stopUpdateTime; without a start call the view keeps showing the time it was built at.
 */
package com.cyratra.music.huateng.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyratra.music.R;

import java.util.Calendar;

public class ClockView extends View {

    private static final String TAG = ClockView.class.getSimpleName();

    private static final int UPDATE_TIME = 0;

    private int mClockBitmapWidth, mClockBitmapHeight;

    private int mClockPointWidth, mClockPointHeight;

    private int mClockTimeWidth, mClockTimeHeight;

    private int mClockMinuteWidth, mClockMinuteHeight;

    private Paint mPaint;

    /**
     * Both rectangles span the whole face bitmap at its own pixel size and are created in
     * onSizeChanged, so the face is drawn unscaled from the view's top-left corner whatever size
     * the view is measured to.
     */
    private Rect mClockSrcRect, mClockDestRect;
    private Bitmap mClockBitmap;
    private Bitmap mClockPointBitmap;
    private Bitmap mClockTimeBitmap;
    private Bitmap mClockMinuteBitmap;

    private Calendar mCalendar;

    /**
     * Twelve-hour value from Calendar.HOUR, so 0 to 11; with minute and seconds it is written by
     * init and by each handler tick and read only in onDraw.
     */
    private int hour;
    private int minute;
    private int seconds;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init() {
        mCalendar = Calendar.getInstance();
        hour = mCalendar.get(Calendar.HOUR);
        minute = mCalendar.get(Calendar.MINUTE);
        seconds = mCalendar.get(Calendar.SECOND);
        mClockBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.clock_bg);
        mClockBitmapWidth = mClockBitmap.getWidth();
        mClockBitmapHeight = mClockBitmap.getHeight();
        mClockPointBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.clock_point);
        mClockPointWidth = mClockPointBitmap.getWidth();
        mClockPointHeight = mClockPointBitmap.getHeight();
        mClockMinuteBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.clock_minute);
        mClockTimeBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.clock_time);
        mClockMinuteWidth = mClockMinuteBitmap.getWidth();
        mClockMinuteHeight = mClockMinuteBitmap.getHeight();
        mClockTimeWidth = mClockTimeBitmap.getWidth();
        mClockTimeHeight = mClockTimeBitmap.getHeight();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * Posts a tick at once; each handled tick schedules the next one a second later, so the chain
     * keeps running until stopUpdateTime.
     */
    public void startUpdateTime() {
        mHandler.sendEmptyMessage(UPDATE_TIME);
    }

    /**
     * Removing pending ticks ends the chain, because a new tick is only scheduled while one is
     * being handled.
     */
    public void stopUpdateTime() {
        mHandler.removeMessages(UPDATE_TIME);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureSize(widthMeasureSpec);
        int measureHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * EXACTLY keeps the parent's size, AT_MOST caps it at 310 and UNSPECIFIED uses 310; for
     * example AT_MOST 500 gives 310 and AT_MOST 200 gives 200.
     */
    private int measureSize(int measureSpec) {
        int size;
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                size = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(310, MeasureSpec.getSize(measureSpec));
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = 310;
                break;
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mClockBitmap, mClockSrcRect, mClockDestRect, null);
        //画时针
        canvas.save();
        // The -90 turn makes the bitmap's +x axis point to twelve o'clock, so an angle of 0 after
        // it draws the hand pointing up.
        canvas.rotate(-90f, mClockBitmapWidth / 2, mClockBitmapHeight / 2);
        // Hours plus the minute fraction, over 12 hours, times 360; for 3:30, (3*60+30)/60/12*360
        // = 105 degrees.
        Float degreeHour = ((hour * 60 + minute) / 60f / 12 * 360);
        canvas.rotate(degreeHour, mClockBitmapWidth / 2, mClockBitmapHeight / 2);
        // The hand bitmap is centred on the pivot and then pushed 20 pixels along its rotated
        // x-axis, so more of it lies on the side it points to than behind the centre.
        canvas.drawBitmap(mClockTimeBitmap, mClockBitmapWidth / 2 - mClockTimeWidth / 2 + 20, mClockBitmapHeight / 2 - mClockTimeHeight / 2, mPaint);
        canvas.restore();

        //画分针
        canvas.save();
        canvas.rotate(-90f, mClockBitmapWidth / 2, mClockBitmapHeight / 2);
        // Minutes plus the second fraction, over an hour, times 360; at 15 minutes 30 seconds,
        // 930/3600*360 = 93 degrees, so the minute hand creeps forward every second.
        Float degree = ((minute * 60 + seconds) / 60f / 60 * 360);
        canvas.rotate(degree, mClockBitmapWidth / 2, mClockBitmapHeight / 2);
        canvas.drawBitmap(mClockMinuteBitmap, mClockBitmapWidth / 2 - mClockMinuteWidth / 2 + 35, mClockBitmapHeight / 2 - mClockMinuteHeight / 2, mPaint);
        canvas.restore();

        canvas.save();
        // Drawn last and unrotated so the centre dot covers the point where both hands cross the
        // pivot.
        canvas.drawBitmap(mClockPointBitmap,mClockBitmapWidth / 2 - mClockPointWidth / 2, mClockBitmapHeight / 2 - mClockPointHeight / 2, mPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClockSrcRect = new Rect(0, 0, mClockBitmapWidth, mClockBitmapHeight);
        mClockDestRect = new Rect(0, 0, mClockBitmapWidth, mClockBitmapHeight);
    }
    /**
     * Runs on the main looper, so the field writes and invalidate() here happen on the UI thread
     * that also runs onDraw.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TIME:
                    mCalendar = Calendar.getInstance();
                    hour = mCalendar.get(Calendar.HOUR);
                    minute = mCalendar.get(Calendar.MINUTE);
                    seconds = mCalendar.get(Calendar.SECOND);
                    invalidate();
                    mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                    break;
            }
        }
    };


}
