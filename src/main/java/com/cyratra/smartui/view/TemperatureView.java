/*
 * Draws a thermostat-style dial of tick marks, shows the current temperature, its min and max
 * labels, and an optional mode and fan-speed caption, and lets the user drag around the centre to
 * change the temperature. Temperature and rotateAngle are two views of the same setting. setTemp
 * and setTempForNoCheck derive the angle from the temperature, while touch input moves the angle
 * and IncreaseAngle rounds it back to a whole temperature. The isOpen flag, set through
 * setOpenStatus, gates setMode, setFanSpeed, setTemp and drag handling. The listener fires only
 * when a drag ends.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cyratra.music.R;

public class TemperatureView extends View {

    private static final int MAX_ANGLE = 180;
    private static final String TAG = "AirConditionSetTempView";

    private int temperature = 26;
    private int minTemp = 16;
    private int maxTemp = 30;

    /**
     * Sweep from minTemp in degrees, kept within 0..270 by IncreaseAngle.
     */
    private float rotateAngle;

    /**
     * Number of ticks drawn per degree of temperature.
     */
    private int angleRate = 4;

    private Paint mPaint;
    private int arcRadius;
    private int lineLen;
    private int dialRadius;
    private int scaleHeight;

    /**
     * Degrees between neighbouring ticks, so that the whole min..max range spans 270 degrees. For
     * the defaults, 270 / 14 / 4 ≈ 4.82.
     */
    private float angleOne = 270f / ((30 - 16)) / angleRate;
    /**
     * Set in onSizeChanged and used by the text and mode drawing. Before the first layout pass
     * both values are 0.
     */
    private int centerX;
    private int centerY;

    private String mode = "制冷";
    private String fanSpeed = "高速";
    private boolean disableModeView = false;

    private boolean isOpen = false;

    public TemperatureView(Context context) {
        this(context, null);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化画笔
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.white));
        arcRadius = 100;
        lineLen = 20;
        dialRadius = 100;
        scaleHeight = 20;

        // Renders the mode background drawable once into a bitmap at its intrinsic pixel size, so
        // that drawMode can reuse it on every frame.
        Drawable airBg = getResources().getDrawable(com.cyratra.music.R.drawable.air_mode_bg);
        airBitmap = Bitmap.createBitmap(airBg.getIntrinsicWidth(), airBg.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas airCanvas = new Canvas(airBitmap);
        //将bitmap作为画布的背景
        airBg.setBounds(0, 0, airCanvas.getWidth(), airCanvas.getHeight());
        airBg.draw(airCanvas);
    }

    private OnTempChangedListener tempChangedListener;
    private Bitmap airBitmap;


    public void setOnTempChangedListener(OnTempChangedListener tempChangedListener) {
        this.tempChangedListener = tempChangedListener;
    }


    /**
     * 设置关闭与开启, 在关闭时其它模式下都无效
     *
     * @param isOpen
     */
    public void setOpenStatus(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setMode(String mode) {
        if (isOpen) {
            this.mode = mode;
            invalidate();
        }
    }

    public void setFanSpeed(String fanSpeed) {
        if (isOpen) {
            this.fanSpeed = fanSpeed;
            invalidate();
        }
    }

    /**
     * Unlike setMode, this ignores isOpen and always blanks the mode text.
     */
    public void clearMode() {
        this.mode = "";
        invalidate();
    }

    public void disableModeView(boolean disableModeView) {
        this.disableModeView = disableModeView;
    }


    public interface OnTempChangedListener {
        void onTempChanged(int temp);
    }

    /**
     * Same as setTemp but without the isOpen gate, so it can set the dial while the device is off.
     */
    public void setTempForNoCheck(int minTemp, int maxTemp, int temp) {
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        if (temp < minTemp) {
            this.temperature = minTemp;
        } else {
            this.temperature = temp;
        }
        // The tick spacing is recomputed for the new range. For min 16 and max 30 it is 270 / 14 /
        // 4 ≈ 4.82 degrees.
        angleOne = 270f / (maxTemp - minTemp);
        angleOne = angleOne / angleRate;
        // The angle is derived from the temp argument, not from the clamped temperature field.
        rotateAngle = (temp - minTemp) * angleRate * angleOne;
        invalidate();
    }

    /**
     * 设置最低温度、最高温度、当前温度
     *
     * @param minTemp
     * @param maxTemp
     * @param temp
     */
    public void setTemp(int minTemp, int maxTemp, int temp) {
        if (isOpen) {
            this.minTemp = minTemp;
            this.maxTemp = maxTemp;
            if (temp < minTemp) {
                this.temperature = minTemp;
            } else {
                this.temperature = temp;
            }
            angleOne = 270f / (maxTemp - minTemp);
            angleOne = angleOne / angleRate;
            rotateAngle = (temperature - minTemp) * angleRate * angleOne;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // The dial is drawn around the view centre, taken from getWidth and getHeight rather than
        // centerX and centerY.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //初始偏移量
        canvas.rotate(133.0f);

        mPaint.setColor(getResources().getColor(R.color.temp_not_color));
        // The first pass draws the ticks above the current temperature in the inactive colour,
        // stepping counter-clockwise from the max end. With the defaults and temperature 26, i
        // runs from 120 down to 105, which gives 16 ticks.
        for (int i = angleRate * maxTemp; i > angleRate * temperature; i--) {
            canvas.drawLine(0, -dialRadius, 0, -dialRadius + scaleHeight, mPaint);
            canvas.rotate(-angleOne);
        }

        mPaint.setColor(getResources().getColor(R.color.temp_color));
        // The second pass continues from where the first stopped and draws the ticks from the
        // current temperature down to minTemp inclusive in the active colour. With temperature 26
        // that is 104 down to 64, which gives 41 ticks.
        for (int i = temperature * angleRate; i >= minTemp*angleRate; i--) {
            canvas.drawLine(0, -dialRadius, 0, -dialRadius + scaleHeight, mPaint);
            //画布依次向反方向旋转
            canvas.rotate(-angleOne);
        }
        canvas.restore();

        drawText(canvas);

        drawTemp(canvas);


        if (!disableModeView) {
            //画模式
            drawMode(canvas);
        }
    }

    private void drawMode(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        // The bitmap is centred horizontally and drawn below the centre, offset by its own height
        // plus 10 px.
        float temp = airBitmap.getWidth();
        float temp1 = airBitmap.getHeight();
        //画模式背景图
        canvas.drawBitmap(airBitmap, -temp / 2, temp1 + 10, mPaint);
        canvas.restore();

        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(12);
        String face = mode + " " + fanSpeed;
        // The caption's measured width is used both to shift the x position and as the baseline y
        // offset.
        float temp3 = mPaint.measureText(face);
        temp3 = mPaint.measureText(face);
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.drawText(face, temp3 / 2 - temp / 2 - 10, temp3, mPaint);
        canvas.restore();
    }

    private void drawTemp(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(50);
        // Text sizes here are raw pixels, because Paint.setTextSize takes pixels.
        float temp3 = mPaint.measureText(String.valueOf(temperature));
        temp3 = mPaint.measureText(String.valueOf(temperature));
        // Non-negative values under 10 get a leading zero, and the measured width is doubled to
        // account for the extra digit when centring.
        if(temperature>=0 && temperature<10){//小于10度两位数长度
            temp3*=2;
            canvas.drawText("0"+temperature + "℃", -temp3 / 2 - 20, temp3 - 40, mPaint);
        }else{
            canvas.drawText(temperature + "℃", -temp3 / 2 - 20, temp3 - 40, mPaint);
        }

        canvas.restore();
    }


    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void drawText(Canvas canvas) {
        canvas.save();

        String _minTemp = "";
        // Only positive single-digit minimums get a leading zero; zero and negative values print
        // as they are.
        if (minTemp <= 0) {
            _minTemp = minTemp + "";
        } else if (minTemp < 10) {
            _minTemp = "0" + minTemp;
        } else {
            _minTemp = minTemp + "";
        }

        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(20);

        // The min label is drawn after rotating 57 degrees about the centre. The max label is
        // drawn after a further -95 degrees, which is a net -38 degrees. Both use the same
        // unrotated coordinates.
        canvas.rotate(57f, centerX, centerY);

        canvas.drawText(_minTemp, arcRadius + lineLen - 8, getHeight() + lineLen, mPaint);

        canvas.rotate(-95f, centerX, centerY);
        canvas.drawText(maxTemp + "", arcRadius + lineLen, getHeight() + lineLen, mPaint);
        canvas.restore();
    }


    private float currentAngle;

    /**
     * The angle delta is applied, the angle is clamped to 0..270, and it is converted back to the
     * nearest whole temperature. For example, with min 16, max 30 and an angle of 100: 100 / 4.82
     * / 4 ≈ 5.19, plus 0.5 truncates to 5, giving 21. The clamp keeps the result within
     * minTemp..maxTemp.
     */
    private void IncreaseAngle(float increaseAngle, boolean isRealEnd) {
        rotateAngle += increaseAngle;
        if (rotateAngle < 0) {
            rotateAngle = 0;
        } else if (rotateAngle > 270) {
            rotateAngle = 270;
        }

        int temp = (int) (rotateAngle / angleOne / angleRate + 0.5);
        temp += minTemp;
        this.temperature = temp;

        if (isRealEnd && tempChangedListener != null) {
            tempChangedListener.onTempChanged(temperature);


        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN only records the starting angle, even when the view is closed, so that a
        // later move has a reference point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float ax = event.getX();
                float ay = event.getY();
                currentAngle = calcAngle(ax, ay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOpen) {
                    float mx = event.getX();
                    float my = event.getY();
                    float nowAngle = calcAngle(mx, my);
                    // A jump larger than 270 degrees means the finger crossed the 0/360 seam. For
                    // example, moving from 350 to 5 gives -345, which is corrected to +15.
                    float increaseAngle = nowAngle - currentAngle;
                    if (increaseAngle < -270) {
                        increaseAngle += 360;
                    } else if (increaseAngle > 270) {
                        increaseAngle -= 360;
                    }
                    // During the drag the listener is not notified and rotateAngle stays
                    // unsnapped, so the ticks follow the finger smoothly.
                    IncreaseAngle(increaseAngle, false);
                    currentAngle = nowAngle;
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                if (isOpen) {
                    float ux = event.getX();
                    float uy = event.getY();
                    float nowAngle = calcAngle(ux, uy);
                    float increaseAngle = nowAngle - currentAngle;
                    if (increaseAngle < -270) {
                        increaseAngle += 360;
                    } else if (increaseAngle > 270) {
                        increaseAngle -= 360;
                    }
                    // Passing true notifies the listener once, with the final rounded temperature.
                    IncreaseAngle(increaseAngle, true);
                    //触控后进制回退，取最后计算后的合法温度，重新画温度
                    rotateAngle = (temperature - minTemp) * angleRate * angleOne;
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Returns the angle of the touch point around the view centre in degrees, measured clockwise
     * from the right-hand horizontal, because screen y grows downward. For example, a point down
     * and to the right at equal offsets gives 45, and one up and to the right gives about 315. A
     * point straight above the centre returns -90, not 270.
     */
    private float calcAngle(float x, float y) {
        float tranX = x - getWidth() / 2;
        float tranY = y - getHeight() / 2;

        double angle;//弧度
        if (tranX != 0) {
            float tan = Math.abs(tranY / tranX);
            if (tranX > 0) {//右半部分
                if (tranY >= 0) {//右下
                    angle = Math.atan(tan);
                } else {//右上
                    angle = Math.PI * 2 - Math.atan(tan);
                }
            } else {//左半部分
                if (tranY >= 0) {//左下
                    angle = Math.PI - Math.atan(tan);
                } else {//左上
                    angle = Math.PI + Math.atan(tan);
                }
            }
        } else {//直线，重点是正负判断
            if (tranY > 0) {
                angle = Math.PI / 2;
            } else {
                angle = -Math.PI / 2;
            }
        }

        return (float) (360 * angle / (Math.PI * 2));
    }


}
