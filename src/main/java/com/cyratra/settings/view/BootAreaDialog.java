/*
 * Lets the user choose a boot play area, reading and writing that choice through SettingUtils.
 * ButterKnife.bind in onCreate fills the view fields and wires both buttons to onConfirmOrCancel,
 * so the views are usable only after the first show.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.settings.utils.SettingUtils;

public class BootAreaDialog extends Dialog {
    TextView cancel;
    TextView confirm;
    RadioGroup radioGroupBootArea;
    LinearLayout layout;
    private SettingUtils settingUtils;

    public BootAreaDialog(Context context) {
        super(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot_area_setting_dialog);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        settingUtils = SettingUtils.getInstance(getContext());
    }

    @Override
    public void show() {
        super.show();
        initCheckedButton();
        // This runs after super.show, whose first call creates the views; the saved area is then
        // shown in the radio group and the bottom_btn row is hidden.
        layout.setVisibility(View.GONE);
    }

    private void initCheckedButton() {
        switch (settingUtils.getBootPlayArea()) {
            // Any other saved area leaves the group's current check as it was.
            case CONTROL_POWER_TYPE_AREA1:
                radioGroupBootArea.check(R.id.boot_area1);
                break;
        }
    }

    public void onConfirmOrCancel(View view) {
        // Only confirm saves a choice; cancel falls straight through to dismiss.
        if (view.getId() == R.id.confirm) {
            switch (radioGroupBootArea.getCheckedRadioButtonId()) {
                case R.id.boot_area1:
                    settingUtils.setBootPlayArea(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
                    break;
            }
        }
        dismiss();
    }
}
