/*
 * Lets the user pick a year, month and day on three wheels and applies the choice as the system
 * date. The wheels are filled each time the dialog is shown and default to today in the time zone
 * from DateAndTimeUtils. The day wheel is rebuilt when a month selection ends, so it matches that
 * month's length. Confirm parses the three selections, passes them to SystemServer and then
 * notifies the optional listener.
 */
package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.utils.DateAndTimeUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.TimeUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class DateSelect extends Dialog {

    TextView dateCancel;
    TextView title;
    TextView dateConfirm;
    WheelView yearView;
    WheelView monthView;
    WheelView dayView;

    // 年份开始的数字
    private int startYear = 1970;
    // 年份结束的数字
    private int endYear = 2037;


    /**
     * Today's date, read in init with a 1-based month. It is used only to choose the default wheel
     * positions.
     */
    private int year;
    private int month;
    private int day;

    private Calendar mCalendar;

    private ConfirmListener confirmListener;

    public DateSelect(Context context, int themeResId) {
        super(context, themeResId);
    }


    public DateSelect(Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_date_dialog);
        ButterKnife.bind(this);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    @Override
    public void show() {
        super.show();
        // init runs after super.show because the first show triggers onCreate, which binds the
        // wheels.
        init();
    }

    /**
     * 初始化各种视图
     */
    private void init() {
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeZone(TimeZone.getTimeZone(DateAndTimeUtils.getTimeZone()));
        year = mCalendar.get(java.util.Calendar.YEAR);
        // Calendar.MONTH is zero-based, so it is shifted up to the 1..12 values shown on the month
        // wheel.
        month = mCalendar.get(java.util.Calendar.MONTH) + 1;
        day = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
        //初始化日期
        yearView.setData(TimeUtil.getIncreaseNos(startYear, endYear));
        yearView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(monthView.getSelectedText())) {
                    return;
                }
                int year = Integer.parseInt(text);
                int month = Integer.parseInt(monthView.getSelectedText());
                dayView.refreshData(TimeUtil.getIncreaseNos(1, getDay(year, month)));
            }
        });
        monthView.setData(TimeUtil.getIncreaseNos(1, 12));
        monthView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                // Both selections must be present before parsing, since an empty year or month
                // text would make parseInt throw.
                if (TextUtils.isEmpty(yearView.getSelectedText())) {
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                LogUtil.logd(this, text);
                //得到年份
                int year = Integer.parseInt(yearView.getSelectedText());
                int month = Integer.parseInt(text);
                // For example, year 2024 and month 2 give getDay 29, so the day wheel becomes
                // 1..29.
                dayView.refreshData(TimeUtil.getIncreaseNos(1, getDay(year, month)));
            }
        });
        dayView.setData(TimeUtil.getIncreaseNos(1, getDay(year, month)));

        // Wheel defaults are indices. Month 5 and day 17 select positions 4 and 16, and the year
        // index is computed relative to startYear.
        yearView.setDefault(DateAndTimeUtils.getYearIndex(startYear, year));
        monthView.setDefault(month - 1);
        dayView.setDefault(day - 1);

        int color = getContext().getResources().getColor(R.color.radio_text_select_color);
        yearView.setSelectedColor(color);
        monthView.setSelectedColor(color);
        dayView.setSelectedColor(color);
    }

    /**
     * 获取各个月份的日期天数
     */
    private int getDay(int year, int month) {
        // Leap years are taken as years divisible by 4, so 2024 gives February 29 days and 2023
        // gives 28. Months that are neither February nor in the 31-day list get 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    public void onClicked(View v) {
        // Both buttons do nothing unless all three wheels have a selection, so cancel also depends
        // on this check.
        if (dayView.getSelectedText().length() > 0 && monthView.getSelectedText().length() > 0 && yearView.getSelectedText().length() > 0) {
            switch (v.getId()) {
                case R.id.date_cancel:
                    dismiss();
                    break;
                case R.id.date_confirm:
                    //更新最新的时间
                    int yearInt = Integer.parseInt(yearView.getSelectedText());
                    // The month is turned back to zero-based before setDate; for example, wheel
                    // text 3 is passed as 2.
                    int month = Integer.parseInt(monthView.getSelectedText()) - 1;
                    int day = Integer.parseInt(dayView.getSelectedText());
                    // The date is applied before the listener runs, and the dialog closes whether
                    // or not a listener is set.
                    SystemServer.getInstance().setDate(yearInt, month, day);
                    if (confirmListener != null) {
                        confirmListener.onConfirm(R.id.date_confirm);//回调
                    }
                    dismiss();
                    break;
            }
        }
    }
}
