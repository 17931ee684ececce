/*
 * Shows the current date and time in five editable fields; on save it parses them, passes them to
 * SettingUtils.setTime and closes. initTime fills the fields from a Calendar taken in onCreate,
 * zero-padding single-digit parts and converting the zero-based month to 1..12. The typed values
 * are not range-checked before setTime.
 */
package com.cyratra.music.stg;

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
    @BindView(R.id.input_year) AppCompatEditText edInputYear;
    @BindView(R.id.input_month) AppCompatEditText edInputMonth;
    @BindView(R.id.input_day) AppCompatEditText edInputDate;
    @BindView(R.id.input_time) AppCompatEditText edInputHour;
    @BindView(R.id.input_minute) AppCompatEditText edInputMinute;
    private Unbinder unbinder = null;
    private Calendar mCalendar = null;
    private SettingUtils settingUtils = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_settings_activity);
        unbinder = ButterKnife.bind(this);
        // Captured once, so the fields show the time when the screen opened, not a running clock.
        mCalendar= Calendar.getInstance();
        settingUtils = SettingUtils.getInstance(MusicApplication.getInstance());
        initTime();
    }

    private void initTime() {
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int date = mCalendar.get(Calendar.DATE);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute =mCalendar.get(Calendar.MINUTE);
        // Calendar.MONTH is zero-based; for example, March is 2, which becomes 3 and is shown as
        // "03".
        int releaseMonth = month + 1;
        String strMonth = handler(releaseMonth+"");
        edInputYear.setText(year+"");
        edInputMonth.setText(strMonth);
        edInputDate.setText(handler(date+""));
        edInputHour.setText(handler(hour+""));
        edInputMinute.setText(handler(minute+""));
        // 将光标移动到文字末尾
        CharSequence yearText = edInputYear.getText();
        if (yearText instanceof Spannable) {
            Spannable spanText = (Spannable) yearText;
            Selection.setSelection(spanText, yearText.length());
        }
    }

    @OnClick({R.id.btn_back,R.id.title,R.id.btn_save_time})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_save_time:
                // Each field is trimmed so surrounding spaces do not break the integer parsing in
                // handleSaveTime.
                String strYear = edInputYear.getText().toString().trim();
                String strMonth = edInputMonth.getText().toString().trim();
                String strDate = edInputDate.getText().toString().trim();
                String strHour = edInputHour.getText().toString().trim();
                String strMinute = edInputMinute.getText().toString().trim();
                handleSaveTime(strYear,strMonth,strDate,strHour,strMinute);
                break;
        }
    }



    private void handleSaveTime(String strYear,String strMonth,String strDate,String strHour,String strMinute) {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric field; then
        // nothing is set and the screen stays open. The month is passed in the 1..12 form shown
        // to the user.
        int year, month, date, hour, minute;
        try {
            year = Integer.parseInt(strYear);
            month = Integer.parseInt(strMonth);
            date = Integer.parseInt(strDate);
            hour = Integer.parseInt(strHour);
            minute = Integer.parseInt(strMinute);
        } catch (NumberFormatException e) {
            return;
        }
        settingUtils.setTime(year,month,date,hour,minute);
        // Reached only after setTime returns, so the screen stays open if parsing or setTime
        // throws.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Left-pads a one-character value with a zero, so "5" becomes "05"; "12" stays as it is.
     */
    private String handler(String value){
        StringBuilder builder = new StringBuilder();
        if (value.length() <=1){
            builder.append("0");
            builder.append(value);
            value = builder.toString();
        }
        return value;
    }
}
