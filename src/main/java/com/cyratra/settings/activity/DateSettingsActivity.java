/*
 * Lets the user pick a year, month and day on three wheels and, on confirm, joins that date with
 * the hour, minute and second of the calendar read at startup into one string passed to
 * Utils.sendMsg. onCreate must bind the views in initView before init fills and positions the
 * wheels, because init dereferences the wheel fields. The click listener shares the int fields
 * with init and getCurrentTime, and overwrites year, month and day with the wheel choices before
 * building the string.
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

import java.util.Calendar;
import java.util.TimeZone;

public class DateSettingsActivity extends SettingsBaseActivity {

    private WheelView monthView;//定义轮子的各个部分的ID
    private WheelView dayView;
    private WheelView yearView;

    private String str_month, str_day, str_hour, str_mintes, str_secand;//对数字进行十进制处理，获得字符串型的变量

    private String mZero = "0";

    private TextView btn_cancel, btn_submit;

    /**
     * mTen is the bound below which the click handler prefixes mZero, so every field except the
     * year comes out as two digits.
     */
    private int yaer, month, day, hour, mintes, secand, mTen = 10;//从系统中获得时间相关信息，year代表年，month代表月份，day代表日，hour代表小时，mintes代表分钟，secand获得秒钟信息

    private Calendar mCalendar;//定义系统相关的日历
    private String setTime = "YZ_RTC_";//作为系统命令的前缀，拼接后通过Utils.sendMsg发送
    private String time = "";//拼接完成的系统命令


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_settings);
        initView();
        // initView must run first: init calls setData and setDefault on the wheel fields, which
        // stay null until initView assigns them.
        init();
    }

    private void init() {
        mCalendar = Calendar.getInstance();
        // The fields below are read in the zone named by DateAndTimeUtils.getTimeZone() instead of
        // the calendar's default zone.
        mCalendar.setTimeZone(TimeZone.getTimeZone(DateAndTimeUtils.getTimeZone()));
        yaer = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12; setDefault below subtracts
        // it again because the month wheel lists 1 to 12 and index 0 holds 1.
        month = mCalendar.get(Calendar.MONTH) + 1;
        day = mCalendar.get(Calendar.DAY_OF_MONTH);

        getCurrentTime();

        yearView.setData(TimeUtil.getIncreaseNos(startYear, endYear));
        monthView.setData(TimeUtil.getIncreaseNos(1, 12));
        dayView.setData(TimeUtil.getIncreaseNos(1, 31));
        yearView.setDefault(DateAndTimeUtils.getYearIndex(startYear, yaer));
        monthView.setDefault(month - 1);
        // Wheel values start at 1, so the index is the value minus one: day 5 selects index 4.
        dayView.setDefault(day - 1);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so these bounds
     * are already set when init uses them even though they are declared below it.
     */
    private int startYear = 1970, endYear = 2037;

    private void getCurrentTime() {
        // Calendar.HOUR runs 0 to 11, so PM times add 12 to give a 24-hour value: 12:30 PM reads
        // HOUR 0 and becomes 12, and 3 PM reads 3 and becomes 15.
        if (mCalendar.get(Calendar.AM_PM) == Calendar.AM) {
            hour = mCalendar.get(Calendar.HOUR);//获得当前系统的时钟，用来进行底下的点击时间显示
        } else {
            hour = mCalendar.get(Calendar.HOUR) + 12;
        }
        mintes = mCalendar.get(Calendar.MINUTE);
        secand = mCalendar.get(Calendar.SECOND);

    }

    private void initView() {
        yearView = (WheelView) findViewById(R.id.year_view);
        monthView = (WheelView) findViewById(R.id.month_view);
        dayView = (WheelView) findViewById(R.id.day_view);

        btn_cancel = (TextView) findViewById(R.id.cancel);
        btn_submit = (TextView) findViewById(R.id.submit);

        btn_cancel.setOnClickListener(listener);
        btn_submit.setOnClickListener(listener);

    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    finish();
                    break;
                case R.id.submit:
                    // These locals shadow the fields of the same names, which is why the field
                    // assignments below are qualified with DateSettingsActivity.this.
                    String year = yearView.getSelectedText();
                    String month = monthView.getSelectedText();
                    String day = dayView.getSelectedText();
                    // If any wheel has no selection, the handler returns without sending anything
                    // and without closing the screen.
                    if (TextUtils.isEmpty(year)) {
                        return;
                    } else if (TextUtils.isEmpty(month)) {
                        return;
                    } else if (TextUtils.isEmpty(day)) {
                        return;
                    }
                    // parseInt throws NumberFormatException if a wheel's text is not a plain
                    // integer.
                    yaer = Integer.parseInt(year);
                    DateSettingsActivity.this.month = Integer.parseInt(month);
                    DateSettingsActivity.this.day = Integer.parseInt(day);
                    // The day wheel always lists 1 to 31, so a day past the end of the chosen
                    // month is not sent.
                    Calendar check = Calendar.getInstance();
                    check.clear();
                    check.set(yaer, DateSettingsActivity.this.month - 1, 1);
                    if (DateSettingsActivity.this.day > check.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        return;
                    }

                    // mCalendar is not read again here, so hour, minute and second are the values
                    // from the moment init ran.
                    getCurrentTime();

                    // Each of the following blocks pads a value under mTen with mZero: month 3
                    // becomes "03", while month 11 stays "11".
                    if (DateSettingsActivity.this.month < mTen) {
                        str_month = mZero + DateSettingsActivity.this.month;
                    } else {
                        str_month = DateSettingsActivity.this.month + "";
                    }

                    if (DateSettingsActivity.this.day < mTen) {
                        str_day = mZero + DateSettingsActivity.this.day;
                    } else {
                        str_day = DateSettingsActivity.this.day + "";
                    }

                    if (hour < mTen) {
                        str_hour = mZero + hour;
                    } else {
                        str_hour = hour + "";
                    }

                    if (mintes < mTen) {
                        str_mintes = mZero + mintes;
                    } else {
                        str_mintes = mintes + "";
                    }

                    if (secand < mTen) {
                        str_secand = mZero + secand;
                    } else {
                        str_secand = secand + "";
                    }
                    // The result is setTime followed by the year, then month, day, hour, minute
                    // and second as two digits each, so a four-digit year gives 14 characters
                    // after the prefix.
                    time = setTime + yaer + str_month + str_day + str_hour + str_mintes + str_secand;
                    Utils.sendMsg(time);
                    finish();
                    break;
            }

        }
    };

}
