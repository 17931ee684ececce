/*
 * Step of the play-timer flow where the user picks the area for the on alarm held by AlarmHelper.
 * show fetches that alarm and preselects its stored area. A next click writes the chosen area back
 * and tells the listener to continue with stage 4.
 */
package com.cyratra.settings.routine.timer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.BaseDialog;

public class TimerAreaDialog extends BaseDialog {
    private YZAlarm onAlarm;
    TextView cancel;
    TextView confirm;
    TextView title;
    RadioGroup radioGroupBootArea;

    public TimerAreaDialog(Context context) {
        super(context, R.style.MyDialog1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.boot_area_setting_dialog;
    }

    @Override
    protected void init() {
        title.setText(R.string.timer_play_area);
    }

    @Override
    public void show() {
        super.show(1000);
        onAlarm = AlarmHelper.getInstance().getOnAlarm();
        // An audio source of 7 hides the second area option; any other value shows it.
        if (onAlarm.getAudiosrc() == 7) radioGroupBootArea.findViewById(R.id.boot_area2).setVisibility(View.GONE);
        else radioGroupBootArea.findViewById(R.id.boot_area2).setVisibility(View.VISIBLE);
        initCheckedButton();
    }

    private void initCheckedButton() {
        ControlPowerType controlType;
        // A missing alarm or empty area defaults to AREA1, while a stored name that is not a
        // ControlPowerType constant makes valueOf throw IllegalArgumentException.
        if (onAlarm == null || TextUtils.isEmpty(onAlarm.getArea()))
            controlType = ControlPowerType.CONTROL_POWER_TYPE_AREA1;
        else controlType = ControlPowerType.valueOf(onAlarm.getArea());
        switch (controlType) {
            case CONTROL_POWER_TYPE_AREA1:
                radioGroupBootArea.check(R.id.boot_area1);
                break;
            case CONTROL_POWER_TYPE_AREA2:
                radioGroupBootArea.check(R.id.boot_area2);
                break;
        }
    }

    /**
     * Relies on show having set onAlarm and on a listener being set; cancel_bottom only dismisses,
     * without calling the listener.
     */
    public void onConfirmOrCancel(View view) {
        switch (view.getId()) {
            case R.id.next_bottom:
                if (radioGroupBootArea.getCheckedRadioButtonId() == R.id.boot_area1) {
                    onAlarm.setArea(ControlPowerType.CONTROL_POWER_TYPE_AREA1.name());
                } else if (radioGroupBootArea.getCheckedRadioButtonId() == R.id.boot_area2) {
                    onAlarm.setArea(ControlPowerType.CONTROL_POWER_TYPE_AREA2.name());
                }
                onBottomButtonListener.onNext(4);
                break;
        }
        dismiss();
    }
}
