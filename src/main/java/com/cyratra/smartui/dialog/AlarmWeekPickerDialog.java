/*
 * Final step of the scene alarm setup. The user picks weekdays or a one-time option, and Next
 * encodes them into a DaysOfWeek value. That value is stored on the CustomSceneFactory's current
 * scene together with the next trigger time from SceneAlarmManager, and the factory is asked to
 * refresh the UI. Cancel closes and calls release on the factory instead. The once box and the
 * seven day boxes exclude each other through onCheckedChanged.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.light.alarm.SceneAlarmManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.CustomScene;

public class AlarmWeekPickerDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "AlarmWeekPickerDialog";
    private Unbinder bind;
    private CustomSceneFactory factory;
    private SceneAlarmManager sceneAlarmManager;
    @BindView(R.id.period_once)
    CheckBox periodOnce;
    @BindView(R.id.period_1)
    CheckBox period1;
    @BindView(R.id.period_2)
    CheckBox period2;
    @BindView(R.id.period_3)
    CheckBox period3;
    @BindView(R.id.period_4)
    CheckBox period4;
    @BindView(R.id.period_5)
    CheckBox period5;
    @BindView(R.id.period_6)
    CheckBox period6;
    @BindView(R.id.period_7)
    CheckBox period7;
    /**
     * Rebuilt from scratch on every Next, so no selection from an earlier press carries over.
     */
    private CustomScene.DaysOfWeek daysOfWeek;

    public AlarmWeekPickerDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public AlarmWeekPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alarm_week_picker);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        sceneAlarmManager = SceneAlarmManager.getInstance();
        factory = CustomSceneFactory.getInstance();
        // Touching outside does not close the dialog, so a stray tap cannot skip both the Next and
        // the Cancel paths.
        setCanceledOnTouchOutside(false);
        period1.setOnCheckedChangeListener(this);
        period2.setOnCheckedChangeListener(this);
        period3.setOnCheckedChangeListener(this);
        period4.setOnCheckedChangeListener(this);
        period5.setOnCheckedChangeListener(this);
        period6.setOnCheckedChangeListener(this);
        period7.setOnCheckedChangeListener(this);
        periodOnce.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                // Factory release runs only on Cancel; Next leaves the scene in the factory for
                // callUpdateUI.
                factory.release();
                break;
            case R.id.btn_next:
                handleNext();
                break;
        }
    }

    private void handleNext() {

        // Starts from a coded value of 0 and sets every index explicitly: period1 to period7 map
        // to indices 0 to 6 and periodOnce to index 7. For example, with period1 and period3
        // checked, indices 0 and 2 are set true and every other index false.
        daysOfWeek = new CustomScene.DaysOfWeek(0);
        if (periodOnce.isChecked())
            daysOfWeek.set(7, true);
        else
            daysOfWeek.set(7, false);
        if (period1.isChecked())
            daysOfWeek.set(0, true);
        else
            daysOfWeek.set(0, false);

        if (period2.isChecked())
            daysOfWeek.set(1, true);
        else
            daysOfWeek.set(1, false);
        if (period3.isChecked())
            daysOfWeek.set(2, true);
        else
            daysOfWeek.set(2, false);
        if (period4.isChecked())
            daysOfWeek.set(3, true);
        else
            daysOfWeek.set(3, false);
        if (period5.isChecked())
            daysOfWeek.set(4, true);
        else
            daysOfWeek.set(4, false);
        if (period6.isChecked())
            daysOfWeek.set(5, true);
        else
            daysOfWeek.set(5, false);
        if (period7.isChecked())
            daysOfWeek.set(6, true);
        else
            daysOfWeek.set(6, false);
        // getCoded packs the flags into the int stored on the scene, and the days are stored
        // before the scene is passed to calculateAlarm so it already carries this selection.
        int week = daysOfWeek.getCoded();
        factory.getCustomScene().setDaysOfWeek(week);
        // The returned Calendar is turned into epoch milliseconds for the Time property, which
        // CustomSceneRepo.getAlarmList sorts on.
        factory.getCustomScene().setTime(sceneAlarmManager.calculateAlarm(factory.getCustomScene()).getTimeInMillis());

        dismiss();
        // callUpdateUI runs after dismiss, once the scene holds both days and time.
        factory.callUpdateUI();
    }

    /**
     * Only checking a box has an effect. The unchecks it triggers call back here with isChecked
     * false and change nothing, so the cascade stops after one round. For example, checking
     * periodOnce while period2 and period5 are set clears both.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.period_1:
            case R.id.period_2:
            case R.id.period_3:
            case R.id.period_4:
            case R.id.period_5:
            case R.id.period_6:
            case R.id.period_7:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_once:
                if (isChecked) {
                    period1.setChecked(false);
                    period2.setChecked(false);
                    period3.setChecked(false);
                    period4.setChecked(false);
                    period5.setChecked(false);
                    period6.setChecked(false);
                    period7.setChecked(false);
                }
                break;
        }
    }
}
