/*
 * Reads the hour and minute chosen on a FromToTimePicker into the scene held by the shared
 * CustomSceneFactory, then opens an AlarmWeekPickerDialog and closes. Cancel closes without
 * touching the scene.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.music.R;
import com.cyratra.settings.routine.view.FromToTimePicker;

public class AlarmTimeDialog extends Dialog {
    private static final String TAG = "AlarmTimeDialog";
    private Unbinder bind;
    @BindView(R.id.datePicker)
    FromToTimePicker timePicker;
    private AlarmWeekPickerDialog weekPickerDialog;
    private CustomSceneFactory factory;

    public AlarmTimeDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public AlarmTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alarm_time);
        bind = ButterKnife.bind(this);
        factory = CustomSceneFactory.getInstance();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_next:
                handleNext();
                break;
        }
    }

    /**
     * Hour and minute are written to the scene before the week picker opens, so they are already
     * on the scene when that dialog passes it to calculateAlarm.
     */
    private void handleNext() {
        int h = timePicker.getmHour();
        int m = timePicker.getmMinute();
        Log.d(TAG, "小时：" + h + " --- 分钟" + m);
        factory.getCustomScene().setHour(h);
        factory.getCustomScene().setMinute(m);
        // The week picker is built once per AlarmTimeDialog and reused if Next is pressed again
        // later.
        if (weekPickerDialog == null)
            weekPickerDialog = new AlarmWeekPickerDialog(getContext());
        weekPickerDialog.show();
        dismiss();
    }

}
