/*
 * A RecyclerView that takes no user interaction, because it swallows every touch before the
 * children or its own scrolling see it. Its height spec is limited before normal measuring runs.
 */
package com.cyratra.music.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SettingRecycleView extends RecyclerView {

    private static final String TAG = "SettingRecycleView";

    public SettingRecycleView(Context context) {
        this(context,null);
    }

    public SettingRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A spec size above 400 is replaced by 400 in the same mode before it is passed on;
        // smaller sizes go through unchanged.
        heightSpec = MeasureSpec.getSize(heightSpec) > 400 ? MeasureSpec.makeMeasureSpec(400, MeasureSpec.getMode(heightSpec)) : heightSpec;
       super.onMeasure(widthSpec,heightSpec);
    }

    /**
     * Returning true without calling super marks each event as handled, so neither onTouchEvent
     * nor any item view receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return  true;
    }
}
