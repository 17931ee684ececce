/*
 * Draws lyric lines like LrcView, but larger and more widely spaced: the line at index is
 * centered, earlier lines sit above and later lines below, 45 pixels apart. setmLrcList swaps in a
 * new non-empty list and setIndex moves the highlight. onSizeChanged stores the size that onDraw
 * centers on.
 */
package com.cyratra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cyratra.launcher.LrcProcess.LrcContent;

import java.util.ArrayList;
import java.util.List;

public class PlayLrcView extends AppCompatTextView {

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

    public void setmLrcList(List<LrcContent> mLrcList) {
        // An empty list is ignored and the current lines stay. Otherwise the previously held list
        // is cleared in place before the new one is stored, which also empties it for anyone else
        // holding that list.
        if (mLrcList.size() > 0) {
            if (this.mLrcList != null) {
                this.mLrcList.clear();
            }
            this.mLrcList = mLrcList;
        }

    }

    public PlayLrcView(Context context) {
        super(context);
        init();
    }

    public PlayLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayLrcView(Context context, AttributeSet attrs, int defStyle) {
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

        // Reset on every draw: 45 spacing, size 20 for the current line and 16 for the rest.
        textHeight = 45;
        currentPaint.setColor(Color.argb(0xD2, 0, 200, 255));
        notCurrentPaint.setColor(Color.argb(0x8C, 255, 255, 255));
        PreviousPaint.setColor(Color.argb(0x8C, 255, 255, 255));
        currentPaint.setTextSize(20);
        currentPaint.setAlpha(255);
        notCurrentPaint.setTextSize(16);
        PreviousPaint.setTextSize(16);
        try {
            setText("");
            // Only emptiness is checked here; an index at or past the end, or a negative one,
            // makes get throw, and the catch prints the trace so nothing more is drawn.
            if (mLrcList.size() > 0) {
                canvas.drawText(mLrcList.get(index).getLrcStr(), width / 2, height / 2, currentPaint);
            } else {
                return;
            }
            float tempY = height / 2;
            for (int i = index - 1; i >= 0; i--) {
                currentIndex = i;
                //向上推移
                tempY = tempY - textHeight;
                // Example with height 300: the current line sits at y 150, earlier lines at 105
                // and 60 with alpha 170, then at 15 with alpha 150.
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
                // Later lines sit at 195, 240 and so on, each at alpha 250 whatever its distance
                // from the center.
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

    /**
     * Empties the list object currently held, which may be the caller's own list.
     */
    public void clear() {
        mLrcList.clear();
    }


    public void setIndex(int index) {
        this.index = index;
    }
}
