/*
 * Draws a smaller analogue clock from a second set of bitmaps: a face, hour and minute hands and a
 * centre cap, rotated around the face's centre. init decodes the bitmaps once and caches their
 * sizes. onDraw turns the hour, minute and seconds fields into hand angles, and onMeasure and
 * onSizeChanged give the view its size and the face its rectangles. It has no timer of its own, so
 * it redraws only when something invalidates it.
 */
package com.cyratra.music.stg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyratra.music.R;

import java.util.Calendar;

public class ClockView1 extends View {

    private static final String TAG = "ClockView";
    private static final int UPDATE_TIME = 0;
    private Bitmap mClockBitmap,mClockMinuteBitmap,mClockTimeBitmap,mClockPointBitmap;
    private int hour,minute,seconds;
    private int mClockBitmapWidth,mClockBitmapHeight,mClockTimeWidth,mClockTimeHeight,mClockMinuteWidth,mClockMinuteHeight,mClockPointWidth,mClockPointHeight;
    private Paint mPaint;
    private Calendar mCalendar;
    private Rect mClockSrcRect;
    private Rect mClockDestRect;

    public ClockView1(Context context) {
        this(context,null);
    }

    public ClockView1(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ClockView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init();
    }

    private void init(){
        mClockBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.clock_stg_bg);
        mClockBitmapWidth = mClockBitmap.getWidth();
        mClockBitmapHeight = mClockBitmap.getHeight();

        mClockPointBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.clock_stg_point);
        mClockPointWidth = mClockPointBitmap.getWidth();
        mClockPointHeight = mClockPointBitmap.getHeight();

        mClockMinuteBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.clock_stg_minute);
        mClockTimeBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.clock_stg_time);
        mClockMinuteWidth = mClockMinuteBitmap.getWidth();
        mClockMinuteHeight = mClockMinuteBitmap.getHeight();
        mClockTimeWidth = mClockTimeBitmap.getWidth();
        mClockTimeHeight = mClockTimeBitmap.getHeight();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    /**
     * Uses a 138 px default: EXACTLY 200 gives 200, AT_MOST 100 gives 100, and UNSPECIFIED gives
     * 138.
     */
    private int measureSize(int mMeasureSpec) {
        int mode = MeasureSpec.getMode(mMeasureSpec);
        int size = MeasureSpec.getSize(mMeasureSpec);
        int result = 0;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = 138;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCalendar = Calendar.getInstance();
        hour = mCalendar.get(Calendar.HOUR);
        minute = mCalendar.get(Calendar.MINUTE);
        seconds = mCalendar.get(Calendar.SECOND);
        // Source and destination rects both equal the bitmap size, so the face is drawn unscaled
        // at the top-left; onDraw needs onSizeChanged to have built them first.
        canvas.drawBitmap(mClockBitmap,mClockSrcRect,mClockDestRect,null);

        canvas.save();
        // Turning -90 makes angle 0 point up for a hand drawn to the right of centre; both turns
        // pivot on the face bitmap's centre, halved with integer division.
        canvas.rotate(-90,mClockBitmapWidth/2,mClockBitmapHeight/2);
        // For 9:15 this gives (540+15)/720*360 = 277.5 degrees.
        Float hoursAngle = ((float)(hour * 60 + minute))/60f/12f*(360f);
        canvas.rotate(hoursAngle,mClockBitmapWidth/2,mClockBitmapHeight/2);
        canvas.drawBitmap(mClockTimeBitmap,mClockBitmapWidth/2 - mClockTimeWidth/2 + 20,mClockBitmapHeight/2 - mClockTimeHeight/2,mPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(-90,mClockBitmapWidth/2,mClockBitmapHeight/2);
        // For 15 min 30 s this gives 930/3600*360 = 93 degrees.
        Float minutesAngle = ((float)(minute * 60 + seconds))/60f/60f*(360f);
        canvas.rotate(minutesAngle,mClockBitmapWidth/2,mClockBitmapHeight/2);
        canvas.drawBitmap(mClockMinuteBitmap,mClockBitmapWidth/2 - mClockMinuteWidth/2 + 35,mClockBitmapHeight/2 - mClockMinuteHeight/2,mPaint);
        canvas.restore();

        canvas.save();
        canvas.drawBitmap(mClockPointBitmap,mClockBitmapWidth/2 - mClockPointWidth/2,mClockBitmapHeight/2 - mClockPointHeight/2,mPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built from the bitmap's size, not from w and h, so the face keeps its pixel size
        // whatever size the view is measured at.
        mClockSrcRect = new Rect(0,0,mClockBitmapWidth,mClockBitmapHeight);
        mClockDestRect = new Rect(0,0,mClockBitmapWidth,mClockBitmapHeight);
    }
}
