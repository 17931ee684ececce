/*
 * Draws a ring of temperature ticks with the current temperature in the middle and the low and
 * high values beside the arc. Ticks between startAngle and stopAngle are painted with a color
 * gradient, and all others are white. onWindowFocusChanged must run before a useful draw, because
 * it sets the center, radius, tick length and both shaders. The two setters change only the text
 * and then request a redraw.
 */
package com.cyratra.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.cyratra.music.R;

/**
 * 自定义天气预报的圆环
 * 默认的刻度白色，温度范围内的刻度用渐变色，可以设置颜色
 * */
public class WeatherView extends View {
    private int mViewWidth;
    private int mViewHeight;
    //两个画笔,一个画刻度一个画文字
    private Paint mPaint;
    private TextPaint whitePaint;
    //两个着色器
    private Shader shader;
    private Shader shaderWhite;
    //开始和结束角度
    private float startAngle = 40.0f;
    private float stopAngle = 135.0f;
    //最低和最高温度
    private int startTem = 19;
    private int stopTem = 24;
    //渐变起始色,终止色，从设置取，没有就用默认的
    private int startColor;
    private int stopColor;
    //渐变色的默认值
    private int startDefaultColor = 0xffffdab5;
    private int stopDefaultColor = 0xffe87400;
    //两个中心点
    private float centerX;
    private float centerY;
    //刻度长度和圆环半径
    private float tickLength;
    private float radius;
    //当前的温度
    private String strcurrentTem = "24°";

    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    //初始化
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        //获取两个色彩值，渐变色的色彩
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeatherView,
                defStyleAttr, 0);
        // Indexes 0 and 1 refer to the attributes' positions in R.styleable.WeatherView, so
        // changing the attribute order there would swap the colors.
        startColor = a.getColor(0, startDefaultColor);//startColor
        stopColor = a.getColor(1, stopDefaultColor);//stopColor
        a.recycle();

        //创建画刻度的画笔
        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);

        //初始化白色画笔
        whitePaint = new TextPaint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(2);
        whitePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The angle steps by 4 degrees, giving 90 candidate positions. The steps are whole numbers
        // held in a double, so 156 and 204 are hit exactly.
        for (double i = 0; i < 360; i += 4) {
            //两个点确定一个线
            float startPointX = calculateX(radius, i);
            float endPointX = calculateX(radius - tickLength, i);
            float startPointY = calculateY(radius, i);
            float endPointY = calculateY(radius - tickLength, i);

            //根据起始角度的范围，确定渐变色的画笔或者是默认的白色画笔
            if (i <= stopAngle && i >= startAngle) {
                mPaint.setShader(shader);
            } else {
                mPaint.setShader(shaderWhite);
            }

            /*特殊角度设置更长的线*/
            if (!(i != 204 && i != 156)) {
                mPaint.setStrokeWidth(2);
                float startPointY1 = calculateX(radius * 1.05f, i);
                float endPointY1 = calculateX(radius - tickLength, i);
                float startPointX1 = calculateY(radius * 1.05f, i);
                float endPointX1 = calculateY(radius - tickLength, i);
                canvas.drawLine(startPointY1, startPointX1, endPointY1, endPointX1, mPaint);
            } else if (i < 204 && i > 156) {//如果在这个范围内不用画线
            } else {    //处理正常的刻度
                mPaint.setStrokeWidth(2);
                canvas.drawLine(startPointX, startPointY, endPointX, endPointY, mPaint);
            }

        }

        drawCenterTem(canvas);  //中心的温度
        drawStartTem(canvas);   //最低温度
        drawStopTem(canvas);    //最高温度
        super.onDraw(canvas);
    }

    //设置当前温度
    public void setCurrentTem(int currentTem) {
        this.strcurrentTem = currentTem + "°";
        invalidate();
    }

    //设置最高和最低温度
    public void setMaxTemAndMinTem(int maxTem, int minTem) {
        this.stopTem = maxTem;
        this.startTem = minTem;
        invalidate();
    }

    //绘制中心温度
    private void drawCenterTem(Canvas canvas) {
        // The text size scales with the radius. For example, a radius of 200 gives 120-pixel
        // center text. The baseline sits 10 pixels below the center. The default typeface set here
        // stays on the paint for the two labels drawn afterwards.
        whitePaint.setTextSize(radius * 0.6f);
        whitePaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(strcurrentTem, centerX - radius * 0.35f, centerY + 10, whitePaint);
    }

    //绘制最低温度
    private void drawStartTem(Canvas canvas) {
        whitePaint.setTextSize(radius * 0.1f);
        // The label's starting point lies on the same angle as the first colored tick, just
        // outside the ring.
        float x = calculateX(radius * 1.05f, startAngle);
        float y = calculateY(radius * 1.05f, startAngle);
        canvas.drawText(startTem + "℃", x, y, whitePaint);
    }

    //绘制最高温度
    private void drawStopTem(Canvas canvas) {
        whitePaint.setTextSize(radius * 0.1f);
        float x = calculateX(radius * 1.05f, stopAngle) + 5;
        float y = calculateY(radius * 1.05f, stopAngle);
        canvas.drawText(stopTem + "℃", x, y, whitePaint);
    }

    //用于计算点的x坐标
    private float calculateX(float radius, double angle) {
        // sin gives the x offset and cos gives the upward y offset. For example, with the center
        // at (100, 100), radius 100 and angle 90, the point is (200, 100), at 3 o'clock.
        double length = radius * Math.sin(angle * (Math.PI / 180));
        float x = (float) (centerX + length);
        return x;
    }

    //用于计算点的y坐标
    private float calculateY(float radius, double angle) {
        double length = radius * Math.cos(angle * (Math.PI / 180));
        float y = (float) (centerY - length);
        return y;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        //获取控件的宽度和高度
        mViewWidth = getWidth();
        mViewHeight = getHeight();
        //中心点
        centerX = mViewWidth / 2.0f;
        centerY = mViewHeight / 2.0f;

        // The radius is half the width, so a view that is not square still sizes the ring by
        // width. Until the first focus change the radius is 0 and the shaders are null, so the
        // ring collapses to the center.
        radius = mViewWidth / 2.0f;
        tickLength = 17;

        //起始和结束点的渐变色
        shader = new SweepGradient(centerX, centerY, new int[]{startColor, stopColor}, null);
        shaderWhite = new SweepGradient(centerX, centerY, new int[]{Color.WHITE, Color.WHITE}, null);
        //矩阵渐变，将矩阵以中心点旋转一定的角度
        Matrix rotateMatrix = new Matrix();
        // SweepGradient starts its sweep on the positive x axis. This turns the start 45 degrees
        // clockwise about the center.
        rotateMatrix.setRotate(45, centerX, centerY);
        shader.setLocalMatrix(rotateMatrix);
        //画线的画笔设置成渐变色的画笔
        mPaint.setShader(shader);

        // Forces a redraw with the new geometry, because onDraw depends on every value set above.
        invalidate();

        super.onWindowFocusChanged(hasWindowFocus);
    }
}
