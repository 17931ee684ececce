/*
 * Draws a 270-degree temperature dial with tick marks, min and max labels, the current temperature
 * and a mode badge, and lets the user drag around the center to change the temperature. The dial
 * position is kept in rotateAngle (0 to 270 degrees) and the value in temperature. setTemp,
 * setTempForNoCheck and the touch handlers keep the two in step through angleOne, the number of
 * degrees per tick. isOpen gates setMode, setTemp and dragging, so setOpenStatus(true) must come
 * first for those to take effect, and the listener fires only when a drag ends.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cyratra.music.R;

public class AirConditionSetTempView extends View {
    private static final String TAG = "AirConditionSetTempView";
    /**
     * calcAngle uses this to turn radians into degrees, with π mapping to 180.
     */
    private static final int MAX_ANGLE = 180;

    private int centerX;
    private int centerY;

    private Paint mPaint;

    /**
     * Fixed pixel sizes set in init; dialRadius and scaleHeight place each tick between 100 and 85
     * pixels from the center.
     */
    private int arcRadius;
    private int lineLen;
    private int dialRadius;
    private int scaleHeight;

    /**
     * angleOne is the rotation between neighbouring ticks; rotateAngle is the dial position in
     * degrees, measured from the minimum end.
     */
    private float angleOne;
    private float rotateAngle;

    //当前控制的温度
    private int temperature = 26;

    private int minTemp = 16;
    private int maxTemp = 30;

    /**
     * Ticks per degree of temperature, so a range of 16 to 30 has 14 × 4 = 56 gaps across 270
     * degrees.
     */
    private int angleRate = 4;

    private OnTempChangedListener tempChangedListener;

    private Bitmap airBitmap;

    private String mode="制冷";

    private boolean disableModeView = false;

    private boolean isOpen = false;

    public AirConditionSetTempView(Context context) {
        this(context, null);
    }

    public AirConditionSetTempView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirConditionSetTempView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.white));

        arcRadius = 100;
        lineLen = 15;
        dialRadius = 100;
        scaleHeight = lineLen;

        // With the defaults this is 270 / 14 / 4 ≈ 4.82 degrees per tick. minTemp and maxTemp must
        // differ, because their difference is a divisor.
        angleOne = 270f / (maxTemp - minTemp) / angleRate;

        Drawable airModeBg = getResources().getDrawable(R.drawable.air_mode_bg);

        // Rasterizes the mode background once at its intrinsic size, so drawMode can draw the
        // bitmap on every frame.
        airBitmap = Bitmap.createBitmap(airModeBg.getIntrinsicWidth(), airModeBg.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(airBitmap);
        airModeBg.setBounds(0, 0, canvas1.getWidth(), canvas1.getHeight());
        airModeBg.draw(canvas1);
    }



    public interface OnTempChangedListener {
        void onTempChanged(int temp);
    }

    public void setOnTempChangedListener(OnTempChangedListener tempChangedListener) {
        this.tempChangedListener = tempChangedListener;
    }

    /**
     * 设置开关状态
     * @param openOrClose
     */
    public void setOpenStatus(boolean openOrClose) {
        isOpen = openOrClose;
    }

    /**
     * The mode text changes only while the unit is open; clearMode empties it in either state.
     */
    public void setMode(String mode){
        if(isOpen){
            this.mode = mode;
            invalidate();
        }
    }

    public void clearMode(){
        this.mode = "";
        invalidate();
    }

    public void disableModeView(boolean disable){
        disableModeView =disable;
    }

    /**
     * Applies the same update as setTemp, without the isOpen check.
     */
    public void setTempForNoCheck(int minTemp, int maxTemp, int temp){
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;

        // Example with the range 16 to 30: temp 26 gives rotateAngle (26 − 16) × 4 × 4.82 ≈ 192.9
        // degrees. A temp below minTemp is shown as minTemp.
        if(temp < minTemp){
            temperature = minTemp;
        }else{
            temperature = temp;
        }
        angleOne = 270f / (maxTemp - minTemp) / angleRate;
        rotateAngle = (temperature - minTemp) * angleRate * angleOne;

        invalidate();
    }

    /**
     * 设置温度范围和当前温度
     *
     * @param minTemp  最小可显示温度
     * @param maxTemp  最大可显示温度
     * @param temp 当前温度
     */
    public void setTemp(int minTemp, int maxTemp, int temp) {
        // Ignored entirely while closed, so calls made before setOpenStatus(true) leave the range
        // and value unchanged.
        if(isOpen){
            this.minTemp = minTemp;
            this.maxTemp = maxTemp;

            if(temp < minTemp){
                temperature = minTemp;
            }else{
                temperature = temp;
            }
            angleOne = 270f / (maxTemp - minTemp) / angleRate;
            rotateAngle = (temperature - minTemp) * angleRate * angleOne;

            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        //平移中心点
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // After the origin moves to the center, a 133-degree clockwise turn puts the first tick,
        // the maximum, at the lower right. Each step turns back by angleOne, so the ticks run
        // counterclockwise toward the minimum at the lower left.
        canvas.rotate(133);

        mPaint.setColor(getResources().getColor(R.color.c_595959));
        // Grey ticks cover the values above the current temperature, from maxTemp × 4 down to just
        // above temperature × 4. With 26 in the range 16 to 30 that is 120 down to 105, or 16
        // ticks.
        for (int i = angleRate * maxTemp; i > temperature * angleRate; i--) {
            canvas.drawLine(0, -dialRadius, 0, -dialRadius + scaleHeight, mPaint);
            canvas.rotate(-angleOne);
        }

        mPaint.setColor(getResources().getColor(R.color.white));

        // White ticks continue from the current temperature down to the minimum inclusive: 104
        // down to 64, or 41 ticks. Together the two loops draw 57 ticks spanning 56 × 4.82 ≈ 270
        // degrees.
        for (int i =  temperature * angleRate; i >= minTemp * angleRate; i--) {
            canvas.drawLine(0, -dialRadius, 0, -dialRadius + scaleHeight, mPaint);
            canvas.rotate(-angleOne);
        }

        // Restoring undoes the translation and rotations, so the text helpers start from the
        // view's own coordinates.
        canvas.restore();

        drawText(canvas);
        drawTemp(canvas);

        if(!disableModeView){
            drawMode(canvas);
        }
    }

    /**
     * centerX and centerY come from onSizeChanged. The bitmap is centred horizontally, and its top
     * sits one image height plus a 20-pixel margin below the center.
     */
    private void drawMode(Canvas canvas){
        //绘制一个背景框
        int translateX = centerX ;
        int translateY = centerY ;

        int margin = 20;
        canvas.save();
        canvas.translate(translateX, translateY);

        float imgWidth = airBitmap.getWidth();
        float imgHeight = airBitmap.getHeight();

        canvas.drawBitmap(airBitmap, -imgWidth/2, imgHeight + margin, mPaint);
        canvas.restore();

        //绘制文字
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(18);
        float textWidth = mPaint.measureText(this.mode);
        float f = mPaint.measureText(mode);
        float textHeight = f;

        canvas.save();
        canvas.translate(translateX, translateY);


        //绘制文字
        canvas.drawText(mode, textWidth / 2 - imgWidth/2 - 16, textHeight + margin + 2 -1, mPaint);

        canvas.restore();

    }
    /**
     * Draws the current value with a degree sign, shifted left of the center by half its measured
     * width plus 20 pixels. Single-digit values get a leading zero, and their measured offsets are
     * doubled.
     */
    private void drawTemp(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(50);
        float width = mPaint.measureText(String.valueOf(temperature));
        float f = mPaint.measureText(String.valueOf(temperature));
        float height = f;
        if(temperature >= 0 && temperature<10) {
            width = width * 2;
            height = height * 2;
            canvas.drawText("0" + temperature + "℃", -width / 2 - 20, height - 40, mPaint);
        }else{
            canvas.drawText(temperature + "℃", -width / 2 - 20, height - 40, mPaint);
        }

        canvas.restore();
    }

    /**
     * Converts density-independent pixels to pixels using the display metrics; for example, 10 dp
     * becomes 20 px at density 2.
     */
    public int dp2px(float dpValue) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
    }

    private void drawText(Canvas canvas) {
        canvas.save();

        // Labels from 1 to 9 get a leading zero, as in "05"; zero, negative and two-digit values
        // are shown as they are.
        String min = null;
        if(minTemp <= 0){
            min = minTemp + "";
        }else if(minTemp < 10){
            min = "0" + minTemp;
        }else {
            min = minTemp + "";
        }

        //draw min temperature
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(20);
        // The canvas turns 57 degrees about the center for the minimum label, then back 95
        // degrees, a net −38, for the maximum label. Both labels are drawn at nearly the same
        // offsets.
        canvas.rotate(57, centerX, centerY);
        canvas.drawText(min, arcRadius + lineLen - 8, getHeight() + lineLen, mPaint);

        canvas.rotate(-95, centerX, centerY);
        canvas.drawText(maxTemp + "", arcRadius + lineLen, getHeight() + lineLen, mPaint);

        canvas.restore();
    }


    /**
     * Adds a drag delta to rotateAngle, clamps the result to 0..270 and rounds to the nearest
     * whole degree. With angleOne at 4.82, an angle of 100 gives 100 / 4.82 / 4 ≈ 5.19, and adding
     * 0.5 then truncating gives 5, so 21 with a minimum of 16.
     */
    private void IncreaseAngle(float angle, boolean isCallback) {
        rotateAngle += angle;
        if (rotateAngle < 0) {
            rotateAngle = 0;
        } else if (rotateAngle > 270) {
            rotateAngle = 270;
        }
        temperature = (int) (rotateAngle / angleOne / angleRate + 0.5) + minTemp;

        if (isCallback && tempChangedListener != null) {
            tempChangedListener.onTempChanged(temperature);
        }

    }

    /**
     * Pointer angle from the previous event, in degrees, used to turn each move into a delta.
     */
    private float currentAngle;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;
        switch (event.getAction()) {
            // Down records the starting angle regardless of isOpen; only move and up are gated.
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                currentAngle = calcAngle(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if(isOpen) {
                    x = event.getX();
                    y = event.getY();

                    float temp = calcAngle(x, y);
                    float dAngle = temp - currentAngle;
                    // A jump of more than 270 degrees is taken as crossing the 0/360 seam of
                    // calcAngle. For example, moving from 350 to 5 gives −345, which is corrected
                    // to +15.
                    if (dAngle < -270) {
                        dAngle += 360;
                    } else if (dAngle > 270) {
                        dAngle -= 360;
                    }

                    // Moves update the drawn dial without notifying the listener.
                    IncreaseAngle(dAngle, false);
                    currentAngle = temp;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if(isOpen) {
                    x = event.getX();
                    y = event.getY();
                    float temp = calcAngle(x, y);
                    float dAngle = temp - currentAngle;
                    if (dAngle < -270) {
                        dAngle += 360;
                    } else if (dAngle > 270) {
                        dAngle -= 360;
                    }

                    // Up reports the final value, then snaps rotateAngle to that temperature's
                    // exact tick so the dial rests on a whole degree.
                    IncreaseAngle(dAngle, true);
                    rotateAngle = (temperature - minTemp) * angleRate * angleOne;
                    invalidate();
                }
                break;
        }
        // Returning true for every action keeps the view receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached for the text and badge drawing; the tick drawing uses getWidth and getHeight
        // directly.
        centerX = w / 2;
        centerY = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Returns the pointer's angle around the view center in degrees, measured clockwise from the
     * positive x axis because screen y grows downward: right is 0, below is 90, left is 180 and
     * above is near 270. Points directly above or below the center are handled separately so that
     * y/x is never computed; straight above yields −90 instead of 270.
     */
    private float calcAngle(float x, float y) {
        double angle;

        x -= getWidth() / 2;
        y -= getHeight() / 2;

        if (x != 0) {
            float ytox = Math.abs(y / x);
            if (x > 0) {
                if (y >= 0) {
                    angle = Math.atan(ytox);
                } else {
                    angle = 2 * Math.PI - Math.atan(ytox);
                }
            } else {
                if (y >= 0) {
                    angle = Math.PI - Math.atan(ytox);
                } else {
                    angle = Math.PI + Math.atan(ytox);
                }
            }
        } else {
            if (y > 0) {
                angle = Math.PI / 2;
            } else {
                angle = -Math.PI / 2;
            }
        }

        return (float) (angle * MAX_ANGLE / Math.PI);
    }

}
