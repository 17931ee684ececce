/*
 * Lets the user pick an hour and a minute on two wheels, then builds a "YZ_RTC_" command string
 * and hands it to Utils.sendMsg. onCreate reads the current time in the zone from
 * DateAndTimeUtils.getTimeZone. init fills the wheels with 0–23 and 0–59 from
 * TimeUtil.getIncreaseNos and preselects the current values by matching their text. On submit, the
 * chosen hour and minute are combined with the year, month, day and second from the same calendar,
 * each padded to two digits. The screen then closes.
 */
package com.cyratra.settings.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.settings.settingsUtils.DateAndTimeUtils;
import com.cyratra.view.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeSettingsActivity extends SettingsBaseActivity {
    private Calendar mCalendar;

    private int Year,Month,Day,hours,minutes,second;

    private String str_Month,str_Day,str_hours,str_minutes,str_second;

    private WheelView hoursView;
    private WheelView minutesView;

    private int hoursIndex;
    private int minutesIndex;

    private TextView btn_cancel,btn_submit;

    /**
     * mZero and mTen zero-pad any value below 10 to two characters.
     */
    private String mZero = "0";
    private int mTen = 10;

    /**
     * Prefix of the command string passed to Utils.sendMsg.
     */
    private String setTime = "YZ_RTC_",time = "";

    private ArrayList<String> hourList = null;     //小时集合
    private ArrayList<String> minutesList = null;  //分钟集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_settings);
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeZone(TimeZone.getTimeZone(DateAndTimeUtils.getTimeZone()));
        // Calendar.HOUR runs 0–11, so 12 is added for PM to get a 24-hour value; for example, 3 PM
        // gives HOUR 3 and hours 15.
        if (mCalendar.get(Calendar.AM_PM) == 0){  //0上午 1下午
            hours = mCalendar.get(Calendar.HOUR);
        }else {
            hours = mCalendar.get(Calendar.HOUR)+12;
        }
        minutes = mCalendar.get(Calendar.MINUTE);
        init();
    }

    private void init(){
        hoursView = (WheelView)findViewById(R.id.hour);
        minutesView = (WheelView)findViewById(R.id.min);
        btn_cancel = (TextView)findViewById(R.id.cancel);
        btn_submit = (TextView)findViewById(R.id.submit);

        hourList = TimeUtil.getIncreaseNos(0,23);
        hoursView.setData(hourList);
        minutesList = TimeUtil.getIncreaseNos(0,59);
        minutesView.setData(minutesList);

        //设置默认时间
        int hoursIndex = getHoursIndex(hours + "");
        if (hoursIndex != -1){
            hoursView.setDefault(hoursIndex);
        }
        int minutesIndex = getMinutesIndex(minutes + "");
        if (minutesIndex != -1){
            minutesView.setDefault(minutesIndex);
        }

        btn_cancel.setOnClickListener(listener);
        btn_submit.setOnClickListener(listener);
    }

    /**
     * Linear search that returns the first index whose text equals temp, or -1 when none does.
     * getMinutesIndex works the same way on the minute list.
     */
    private int getHoursIndex(String temp) {
        for (int x = 0; x < hourList.size(); x++) {
            if (hourList.get(x).equals(temp)) {
                return x;
            }
        }
        return -1;
    }

    private int getMinutesIndex(String temp) {
        for (int x = 0; x < minutesList.size(); x++) {
            if (minutesList.get(x).equals(temp)) {
                return x;
            }
        }
        return -1;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                case R.id.cancel:
                    finish();
                    break;
                case R.id.submit:
                    String hour= hoursView.getSelectedText();
                    String min = minutesView.getSelectedText();
                    // An empty selection leaves the screen open without sending anything.
                    if (TextUtils.isEmpty(hour)) return;
                    if (TextUtils.isEmpty(min)) return;

                    // parseInt accepts leading zeros, so a selection of "07" becomes 7.
                    hours = Integer.parseInt(hour);
                    minutes = Integer.parseInt(min);

                    // Date and seconds come from the calendar captured in onCreate, so they
                    // reflect when the screen opened, not when submit was pressed.
                    Year = mCalendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based; adding 1 gives 1–12.
                    Month = mCalendar.get(Calendar.MONTH) + 1;
                    Day = mCalendar.get(Calendar.DAY_OF_MONTH);
                    second = mCalendar.get(Calendar.SECOND);

                    // Each field is padded to two digits so the string always has a fixed length;
                    // for example, hour 7 becomes "07" and hour 15 stays "15".
                    if (hours < mTen){
                        str_hours = mZero + hours;
                    }else {
                        str_hours = "" + hours;
                    }

                    if (Month < mTen){
                        str_Month = mZero + Month;
                    }else {
                        str_Month = "" + Month;
                    }

                    if (Day < mTen){
                        str_Day = mZero + Day;
                    }else {
                        str_Day = "" + Day;
                    }

                    if (minutes < mTen){
                        str_minutes = mZero + minutes;
                    }else {
                        str_minutes = "" + minutes;
                    }

                    if (second < mTen){
                        str_second = mZero + second;
                    }else {
                        str_second = "" + second;
                    }

                    // Layout is prefix, year, then MMddHHmmss. Hour 7 and minute 5 give the
                    // segment "0705".
                    time = setTime + Year + str_Month + str_Day + str_hours + str_minutes + str_second;
                    Utils.sendMsg(time);
                    finish();
                    break;
            }
        }
    };

    /**
     * Drops references to the calendar and the wheels once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCalendar = null;
        hoursView =  null;
        minutesView = null;
    }
}
