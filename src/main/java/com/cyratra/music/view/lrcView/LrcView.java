package com.cyratra.music.view.lrcView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动歌词控件：当前行居中高亮，其余行上下排开；没有歌词时居中显示提示文字。
 * 手指上下拖动时显示指示线，松手时把指示线所在行的时间和文字交给 OnPlayIndicatorLineListener。
 */
public class LrcView extends View {

    public interface OnPlayIndicatorLineListener {
        void onPlay(long time, String content);

        // 点击歌词（没有拖动）
        default void onClickLrc() {
        }
    }

    private List<Lrc> mLrcData = new ArrayList<>();
    private String mEmptyContent = "";
    private int mCurrentIndex = 0;
    private float mLrcTextSize = 25;
    private float mCurrTextSize = 30;
    private float mNoLrcTextSize = 25;
    private float mIndicatorTextSize = 20;
    private float mLineSpace = 20;
    private int mNormalColor = Color.GRAY;
    private int mCurrentColor = Color.WHITE;
    private int mIndicatorColor = Color.WHITE;
    private float mIconWidth = 50;
    private float mIconHeight = 50;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPlayIndicatorLineListener mListener;
    private boolean mDragging = false;
    private float mDownY;
    private float mOffset = 0;

    public LrcView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLrcData(List<Lrc> data) {
        mLrcData = data == null ? new ArrayList<Lrc>() : data;
        mCurrentIndex = 0;
        mOffset = 0;
        invalidate();
    }

    public void setEmptyContent(String content) {
        mEmptyContent = content == null ? "" : content;
        invalidate();
    }

    /** 按播放时间（毫秒）定位当前行 */
    public void updateTime(long time) {
        int index = 0;
        for (int i = 0; i < mLrcData.size(); i++) {
            if (time >= mLrcData.get(i).getTime()) {
                index = i;
            } else {
                break;
            }
        }
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            invalidate();
        }
    }

    public void setLrcTextSize(float size) {
        mLrcTextSize = size;
        invalidate();
    }

    public void setmLrcCurrTextSize(float size) {
        mCurrTextSize = size;
        invalidate();
    }

    public void setNoLrcTextSize(float size) {
        mNoLrcTextSize = size;
        invalidate();
    }

    public void setIndicatorTextSize(float size) {
        mIndicatorTextSize = size;
    }

    public void setLrcLineSpaceHeight(float height) {
        mLineSpace = height;
        invalidate();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    public void setCurrentPlayLineColor(int color) {
        mCurrentColor = color;
        invalidate();
    }

    public void setIndicatorLineColor(int color) {
        mIndicatorColor = color;
    }

    public void setIconWidth(float width) {
        mIconWidth = width;
    }

    public void setIconHeight(float height) {
        mIconHeight = height;
    }

    public void setOnPlayIndicatorLineListener(OnPlayIndicatorLineListener listener) {
        mListener = listener;
    }

    public void removeOnPlayIndicatorLineListener() {
        mListener = null;
    }

    private float lineHeight() {
        return mLrcTextSize + mLineSpace;
    }

    private int indicatorIndex() {
        int i = mCurrentIndex + Math.round(-mOffset / lineHeight());
        return Math.max(0, Math.min(mLrcData.size() - 1, i));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (mLrcData.isEmpty()) {
            mPaint.setTextSize(mNoLrcTextSize);
            mPaint.setColor(mCurrentColor);
            canvas.drawText(mEmptyContent, cx, cy, mPaint);
            return;
        }
        for (int i = 0; i < mLrcData.size(); i++) {
            float y = cy + (i - mCurrentIndex) * lineHeight() + mOffset;
            if (y < -lineHeight() || y > getHeight() + lineHeight()) {
                continue;
            }
            boolean current = i == mCurrentIndex;
            mPaint.setTextSize(current ? mCurrTextSize : mLrcTextSize);
            mPaint.setColor(current ? mCurrentColor : mNormalColor);
            canvas.drawText(mLrcData.get(i).getText(), cx, y, mPaint);
        }
        if (mDragging) {
            mPaint.setColor(mIndicatorColor);
            mPaint.setStrokeWidth(1);
            canvas.drawLine(mIconWidth, cy, getWidth() - mIconWidth, cy, mPaint);
            mPaint.setTextSize(mIndicatorTextSize);
            long t = mLrcData.get(indicatorIndex()).getTime() / 1000;
            canvas.drawText(String.format("%02d:%02d", t / 60, t % 60), getWidth() - mIconWidth / 2f, cy + mIconHeight / 4f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLrcData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = event.getY() - mDownY;
                mDragging = Math.abs(mOffset) > lineHeight() / 2;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && mListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                    Lrc lrc = mLrcData.get(indicatorIndex());
                    mListener.onPlay(lrc.getTime(), lrc.getText());
                } else if (!mDragging && event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                    if (mListener != null) {
                        mListener.onClickLrc();
                    }
                }
                mDragging = false;
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
