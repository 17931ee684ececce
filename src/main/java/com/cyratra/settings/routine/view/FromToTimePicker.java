package com.cyratra.settings.routine.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 时、分两个滚轮的时间选择器（定时、闹钟、场景闹钟的对话框使用）；
 * 滚轮本身见 com.cyratra.view.FromToTimePicker。
 */
public class FromToTimePicker extends com.cyratra.view.FromToTimePicker {
    private int wheelViewItemNumber = 5;

    public FromToTimePicker(Context context) {
        super(context);
    }

    public FromToTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 滚轮同时显示的行数 */
    public void setWheelViewItemNumber(int number) {
        wheelViewItemNumber = number;
    }
}
