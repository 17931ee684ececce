/*
 * A RelativeLayout that hands every touch event it receives to an optional listener before normal
 * RelativeLayout touch handling, so callers can watch presses without changing how the layout
 * consumes them.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 自定义的场景按键布局
 */

public class CustomSceneItemLayout extends RelativeLayout {

    private OnTouchEvent touchEvent = null;

    public CustomSceneItemLayout(Context context) {
        super(context);
    }

    public CustomSceneItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSceneItemLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchEvent(OnTouchEvent touchEvent){
        this.touchEvent = touchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener only observes the event. It is called first and its outcome is ignored,
        // because the return value always comes from the superclass.
        if(touchEvent != null) touchEvent.onEvent(event);
        return super.onTouchEvent(event);
    }


    public interface OnTouchEvent{
        void onEvent(MotionEvent event);
    }
}
