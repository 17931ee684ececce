/*
 * Shows the current date and time in five editable fields. On save, it parses the fields and
 * passes them to SettingUtils.setTime before closing. initTime fills the fields from a Calendar
 * taken once in onCreate, zero-pads all but the year, and puts the cursor at the end of the year
 * field.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.settings.utils.SettingUtils;

import java.util.Calendar;

public class TimeSettingActivity extends BaseActivity {

    @BindView(R.id.input_year)
    AppCompatEditText edInputYear;
    @BindView(R.id.input_month)
    AppCompatEditText edInputMonth;
    @BindView(R.id.input_day)
    AppCompatEditText edInputDate;
    @BindView(R.id.input_time)
    AppCompatEditText edInputHour;
    @BindView(R.id.input_minute)
    AppCompatEditText edInputMinute;
    private Unbinder unbinder = null;
    private Calendar mCalendar = null;
    private SettingUtils settingUtils = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_settings_activity);
        unbinder = ButterKnife.bind(this);
        // Captured once, so the fields show the time at creation and are not refreshed while the
        // screen stays open.
        mCalendar = Calendar.getInstance();
        settingUtils = SettingUtils.getInstance(MusicApplication.getInstance());
        initTime();
    }

    private void initTime(){
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int date = mCalendar.get(Calendar.DATE);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // Calendar.MONTH is zero-based, so adding 1 makes January show as "01" rather than "00".
        month = month + 1;
        String strMonth = handler(month + "");
        edInputYear.setText(year + "");
        edInputMonth.setText(strMonth);
        edInputDate.setText(handler(date + ""));
        edInputHour.setText(handler(hour + ""));
        edInputMinute.setText(handler(minute + ""));
        // Moves the cursor to the end of the year text so that typing adds after the existing
        // digits.
        CharSequence text = edInputYear.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @OnClick({R.id.btn_back,R.id.title,R.id.btn_save_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;

            case R.id.btn_save_time:
                // Values are trimmed so that surrounding spaces do not reach parseInt.
                String strInputYear = edInputYear.getText().toString().trim();
                String strInputMonth = edInputMonth.getText().toString().trim();
                String strInputDate = edInputDate.getText().toString().trim();
                String strInputHour = edInputHour.getText().toString().trim();
                String strInputMinute = edInputMinute.getText().toString().trim();
                handleSaveTime(strInputYear,strInputMonth,strInputDate,strInputHour,strInputMinute);
                break;
        }
    }

    private void handleSaveTime(String year,String month,String date,String hour,String minute){
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and padded
        // values like "07" parse to 7. No range check happens here, so the month is passed as
        // typed, 1 to 12 as displayed.
        int mYear, mMonth, mDate, mHour, mMinute;
        try {
            mYear = Integer.parseInt(year);
            mMonth = Integer.parseInt(month);
            mDate = Integer.parseInt(date);
            mHour = Integer.parseInt(hour);
            mMinute = Integer.parseInt(minute);
        } catch (NumberFormatException e) {
            return;
        }
        // finish runs only after setTime returns.
        settingUtils.setTime(mYear,mMonth,mDate,mHour,mMinute);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.activity_stay);
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the default; the fields are not reloaded on resume.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the five bound edit fields.
        unbinder.unbind();
    }

    /**
     * Gives the padding initTime needs: "5" becomes "05", and "23" is unchanged.
     */
    private String handler(String value){
        StringBuilder builder = new StringBuilder();
        String mValue;
        if (value.length() <= 1){
            builder.append("0");
            builder.append(value);
            mValue = builder.toString();
        }else {
            mValue = value;
        }
        return mValue;
    }
}
