/*
 * Shows two wheels for choosing a time of day, hours 00 to 23 and minutes 00 to 59, and keeps the
 * chosen hour and minute as ints. The wheels exist only after onFinishInflate has inflated the
 * child layout, so setWheelViewItemNumber and setCurrentDate must be called after the view is
 * inflated from XML. The select listeners copy the wheel index into mHour or mMinute both while
 * scrolling and when scrolling ends.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;
import com.cyratra.smartui.utils.TimeUtil;

import java.util.ArrayList;

public class DatePickerView extends LinearLayout {
    public final static String TAG = "TimerSelectView";

    private WheelView mWheelHour, mWheelMinute;
    /**
     * The wheel index doubles as the hour because the list starts at 00 with no gaps: picking "07"
     * gives id 7.
     */
    private WheelView.OnSelectListener mFromHourListener = new WheelView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            mHour = id;
        }

        @Override
        public void selecting(int id, String text) {
            mHour = id;
        }
    };

    private WheelView.OnSelectListener mFromMinuteListener = new WheelView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            mMinute = id;
        }

        @Override
        public void selecting(int id, String text) {
            mMinute = id;
        }
    };

    public void setWheelViewItemNumber(int number) {
        mWheelHour.setItemNumber(number);
        mWheelMinute.setItemNumber(number);
    }

    public DatePickerView(Context context) {
        this(context, null);
    }


    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.smart_timer_picker, this);
        mWheelHour = findViewById(R.id.from_hour);
        mWheelMinute = findViewById(R.id.from_minute);

        mWheelHour.setOnSelectListener(mFromHourListener);
        mWheelMinute.setOnSelectListener(mFromMinuteListener);

        int color = getResources().getColor(R.color.radio_text_select_color);
        mWheelHour.setSelectedColor(color);
        mWheelMinute.setSelectedColor(color);

        setDate();
    }

    public int getmHour() {
        return mHour;
    }

    public int getmMinute() {
        return mMinute;
    }

    /**
     * Both stay 0 until a wheel is moved or setCurrentDate runs.
     */
    private int mHour;
    private int mMinute;

    private ArrayList<String> getHourData() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String item = String.format("%02d", i);
            list.add(item);
        }

        return list;
    }

    /**
     * The bound is inclusive, so 59 yields 60 entries, "00" to "59", and %02d pads single digits.
     */
    private ArrayList<String> getMinuteData(int maxMinute) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i <= maxMinute; i++) {
            String item = String.format("%02d", i);
            list.add(item);
        }
        return list;
    }

    private void setDate() {
        mWheelHour.setData(getHourData());
        mWheelMinute.setData(getMinuteData(59));
    }

    /**
     * Sets the fields from the parsed time and scrolls each wheel to the same index, which matches
     * the value because each index equals its number.
     */
    public void setCurrentDate(String from) {
        mHour = TimeUtil.getHourFromTime(from);
        mMinute = TimeUtil.getMinuteFromTime(from);
        mWheelHour.setDefault(mHour);
        mWheelMinute.setDefault(mMinute);
    }

}
