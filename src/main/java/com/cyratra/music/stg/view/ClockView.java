/*
 * Draws an analogue clock from bitmaps: a face, an hour hand, a minute hand and a centre cap, with
 * the hands rotated around the face's centre. init decodes the bitmaps and reads the current time.
 * startUpdateTime then drives a main-thread Handler loop that rereads the time and invalidates
 * once per second until stopUpdateTime removes the pending message. onDraw turns hour, minute and
 * seconds into rotation angles, while onMeasure and onSizeChanged set the view size and the
 * rectangles the face is drawn into.
 */
package com.cyratra.music.stg.view;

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

    private static final String TAG = "ClockView";
    private static final int UPDATE_TIME = 0;
    private Bitmap mClockBitmap,mClockMinuteBitmap,mClockTimeBitmap,mClockPointBitmap;
    private int hour,minute,seconds;
    private int mClockBitmapWidth,mClockBitmapHeight,mClockTimeWidth,mClockTimeHeight,mClockMinuteWidth,mClockMinuteHeight,mClockPointWidth,mClockPointHeight;
    private Paint mPaint;
    private Calendar mCalendar;
    private Rect mClockSrcRect;
    private Rect mClockDestRect;

    /**
     * Each UPDATE_TIME message refreshes the time fields, redraws and posts the next one 1000 ms
     * later, so a single message keeps the loop alive; every call to startUpdateTime adds another
     * such chain, and removeMessages in stopUpdateTime cancels them all.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_TIME) {
                mCalendar = Calendar.getInstance();
                // Calendar.HOUR is the 12-hour field, 0 to 11, so noon and midnight both read 0.
                hour = mCalendar.get(Calendar.HOUR);
                minute = mCalendar.get(Calendar.MINUTE);
                seconds = mCalendar.get(Calendar.SECOND);
                invalidate();
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME,1000);
            }
        }
    };

    public ClockView(Context context) {
        this(context,null);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init(){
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

    public void startUpdateTime(){
        mHandler.sendEmptyMessage(UPDATE_TIME);
    }

    public void stopUpdateTime(){
        mHandler.removeMessages(UPDATE_TIME);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    /**
     * EXACTLY keeps the parent's size, AT_MOST caps the 310 px default by it (AT_MOST 200 gives
     * 200), and UNSPECIFIED gets 310.
     */
    private int measureSize(int mMeasureSpec) {
        int mode = MeasureSpec.getMode(mMeasureSpec);
        int size = MeasureSpec.getSize(mMeasureSpec);
        int result = 0;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = 310;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both rects match the bitmap, so the face is drawn at its own pixel size from the
        // top-left; they are built in onSizeChanged and must exist before this runs.
        canvas.drawBitmap(mClockBitmap,mClockSrcRect,mClockDestRect,null);

        canvas.save();
        // The hour hand is drawn 20 px right of centre, so this -90 turn first makes angle 0 point
        // straight up; both turns pivot on the face bitmap's centre, not the view's.
        canvas.rotate(-90,mClockBitmapWidth/2,mClockBitmapHeight/2);
        // Half a degree per minute: 3:30 gives (3*60+30)/60/12*360 = 105 degrees.
        Float hoursAngle = ((float)(hour * 60 + minute))/60f/12f*(360f);
        canvas.rotate(hoursAngle,mClockBitmapWidth/2,mClockBitmapHeight/2);
        canvas.drawBitmap(mClockTimeBitmap,mClockBitmapWidth/2 - mClockTimeWidth/2 + 20,mClockBitmapHeight/2 - mClockTimeHeight/2,mPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(-90,mClockBitmapWidth/2,mClockBitmapHeight/2);
        // A tenth of a degree per second: 30 min 0 s gives 1800/3600*360 = 180 degrees; the minute
        // bitmap sits 35 px right of centre before the same turns.
        Float minutesAngle = ((float)(minute * 60 + seconds))/60f/60f*(360f);
        canvas.rotate(minutesAngle,mClockBitmapWidth/2,mClockBitmapHeight/2);
        canvas.drawBitmap(mClockMinuteBitmap,mClockBitmapWidth/2 - mClockMinuteWidth/2 + 35,mClockBitmapHeight/2 - mClockMinuteHeight/2,mPaint);
        canvas.restore();

        canvas.save();
        // The centre cap is drawn last and unrotated, so it lies on top of both hands at the
        // pivot.
        canvas.drawBitmap(mClockPointBitmap,mClockBitmapWidth/2 - mClockPointWidth/2,mClockBitmapHeight/2 - mClockPointHeight/2,mPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClockSrcRect = new Rect(0,0,mClockBitmapWidth,mClockBitmapHeight);
        mClockDestRect = new Rect(0,0,mClockBitmapWidth,mClockBitmapHeight);
    }
}
