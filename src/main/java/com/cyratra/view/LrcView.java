/*
 * Draws a list of lyric lines centered on the view: the line at index sits in the middle, earlier
 * lines stack upward, and later lines stack downward at a fixed spacing. Callers hand over the
 * list with setmLrcList and move the highlight with setIndex. onSizeChanged supplies the width and
 * height that onDraw centers on.
 */
package com.cyratra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cyratra.launcher.LrcProcess.LrcContent;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends AppCompatTextView {

    private Paint PreviousPaint;
    private Paint currentPaint;
    private Paint notCurrentPaint;
    private float width;
    private float height;

    private float textHeight = 37;

    private float textSize = 17;

    private int index = 0;

    //max alpha
    private int maxAlpha = 255;
    //min alpha
    private int mixAlpha = 160;

    private int currentIndex = 0;

    private long time = 0;
    private List<LrcContent> mLrcList = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so clear() later empties that same list for the
     * caller too.
     */
    public void setmLrcList(List<LrcContent> mLrcList) {
        this.mLrcList = mLrcList;
    }

    public LrcView(Context context) {
        super(context);
        init();
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LrcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFocusable(true);


        // 高亮显示的
        currentPaint = new Paint();
        currentPaint.setAntiAlias(true);
        currentPaint.setTextAlign(Paint.Align.CENTER);


        //非高亮的
        notCurrentPaint = new Paint();
        notCurrentPaint.setAntiAlias(true);
        notCurrentPaint.setTextAlign(Paint.Align.CENTER);

        PreviousPaint = new Paint();
        PreviousPaint.setAntiAlias(true);
        PreviousPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }


        // Sizes, colours and spacing are reset on every draw, so field start values such as
        // textHeight 37 never reach the canvas.
        textHeight = 35;
        currentPaint.setColor(Color.argb(0xD2, 0, 200, 255));
        notCurrentPaint.setColor(Color.argb(0x8C, 255, 255, 255));
        PreviousPaint.setColor(Color.argb(0x8C, 255, 255, 255));
        currentPaint.setTextSize(16);
        currentPaint.setAlpha(255);
        currentPaint.setTypeface(Typeface.SERIF);
        notCurrentPaint.setTextSize(14);
        PreviousPaint.setTextSize(12);


        try {
            // Clears the TextView's own text so that only the lines drawn below appear.
            setText("");
            // An index past the end draws nothing, while a negative index makes get throw, which
            // the catch below swallows.
            if (index >= mLrcList.size() ) {
                return;
            }

            canvas.drawText(mLrcList.get(index).getLrcStr(), width / 2, height / 2,
                    currentPaint);

            float tempY = height / 2;
            //绘制当前行之前的歌词
            for (int i = index - 1; i >= 0; i--) {
                currentIndex = i;
                //向上推移
                tempY = tempY - textHeight;
                // Example with height 200: the current line sits at y 100, and earlier lines go to
                // 65 with alpha 170 and to 30 with alpha 150; a line placed above the top is still
                // drawn but falls off the canvas.
                if (tempY >= 48) {
                    PreviousPaint.setAlpha(170);
                } else if (tempY < 48) {
                    PreviousPaint.setAlpha(150);
                }
                canvas.drawText(mLrcList.get(i).getLrcStr(), width / 2, tempY, PreviousPaint);

            }

            tempY = height / 2;
            for (int i = index + 1; i < mLrcList.size(); i++) {
                //往下推移
                tempY = tempY + textHeight;
                notCurrentPaint.setAlpha(250);
                canvas.drawText(mLrcList.get(i).getLrcStr(), width / 2, tempY,
                        notCurrentPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        width = w;
        height = h;
    }

    public void clear() {
        mLrcList.clear();
    }


    public void setIndex(int index) {
        this.index = index;
    }

}
