/*
 * Two wheels for a time of day, hours 0..23 and minutes 0..59; setCurrentDate takes an "H:m" text
 * and getmHour/getmMinute give the chosen values.
 */
package com.cyratra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class FromToTimePicker extends LinearLayout {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public FromToTimePicker(Context context) {
        this(context, null);
    }

    public FromToTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        addView(hourPicker);
        addView(minutePicker);
    }

    public void setCurrentDate(String time) {
        String[] parts = time.split(":");
        hourPicker.setValue(Integer.parseInt(parts[0].trim()));
        minutePicker.setValue(Integer.parseInt(parts[1].trim()));
    }

    public int getmHour() {
        return hourPicker.getValue();
    }

    public int getmMinute() {
        return minutePicker.getValue();
    }
}
