package com.cyratra.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyratra.music.bean.LrcContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 云音乐播放页的歌词控件：居中画出歌词，当前行（setIndex）高亮并居于中间，其他行按行高上下排列。
 */
public class LrcView extends TextView {

    private List<LrcContent> mLrcList = new ArrayList<LrcContent>();
    private int index = 0;
    private Paint currentPaint;
    private Paint notCurrentPaint;
    private float textHeight = 40;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.YELLOW);
        currentPaint.setTextSize(26);
        notCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notCurrentPaint.setTextAlign(Paint.Align.CENTER);
        notCurrentPaint.setColor(Color.WHITE);
        notCurrentPaint.setTextSize(22);
    }

    public void setmLrcList(List<LrcContent> mLrcList) {
        this.mLrcList = mLrcList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLrcList == null || mLrcList.isEmpty() || index < 0 || index >= mLrcList.size()) {
            return;
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawText(mLrcList.get(index).getLrcStr(), x, y, currentPaint);
        for (int i = index - 1; i >= 0; i--) {
            float ty = y - (index - i) * textHeight;
            if (ty < 0) {
                break;
            }
            canvas.drawText(mLrcList.get(i).getLrcStr(), x, ty, notCurrentPaint);
        }
        for (int i = index + 1; i < mLrcList.size(); i++) {
            float ty = y + (i - index) * textHeight;
            if (ty > getHeight()) {
                break;
            }
            canvas.drawText(mLrcList.get(i).getLrcStr(), x, ty, notCurrentPaint);
        }
    }
}
