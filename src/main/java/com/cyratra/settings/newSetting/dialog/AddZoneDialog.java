/*
 * A dialog for naming a new zone. The user either picks a preset name from a wheel filled with the
 * default_zone string array or types a custom name. On submit, exactly one name is passed to the
 * optional listener. The text field is then cleared and the dialog is dismissed. The view fields
 * and the two button clicks are bound through ButterKnife in onCreate.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pl.wheelview.WheelView;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AddZoneDialog extends Dialog {
    EditText inputZoneName;
    WheelView zoneSelect;

    private Unbinder bind;
    private OnAddZoneNameListener addZoneNameListener;



    public AddZoneDialog(Context context) {
        this(context, R.style.dialog);
    }

    public AddZoneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



    public void setOnAddZoneNameListener(OnAddZoneNameListener listener) {
        addZoneNameListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_zone);
        bind = ButterKnife.bind(this);
        init();
    }

    /**
     * The string array is copied into a new ArrayList, so the wheel receives a list it can change,
     * unlike the fixed-size list Arrays.asList returns.
     */
    private void init() {
        final String[] defaultZone = getContext().getResources().getStringArray(R.array.default_zone);
        zoneSelect.setData(new ArrayList<>(Arrays.asList(defaultZone)));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                inputZoneName.setText("");
                this.dismiss();
                break;
            case R.id.btn_submit:
                // Every space is stripped from the wheel choice, while the typed name is only
                // trimmed at the ends. For example, a wheel item "Living Room" becomes
                // "LivingRoom", and typed text "  Study " becomes "Study".
                String name = zoneSelect.getSelectedText().replaceAll(" ", "");
                String editName = inputZoneName.getText().toString().trim();
                handleSubmitName(name, editName);
                break;
        }
    }

    /**
     * A non-empty typed name always wins over the wheel selection. With no listener set, the
     * dialog still clears the field and closes, and nothing is reported.
     */
    private void handleSubmitName(String name, String editName) {
        if (!TextUtils.isEmpty(editName)) {
            if (addZoneNameListener != null) {
                addZoneNameListener.onAddZoneName(editName);
            }
        } else {
            if (addZoneNameListener != null) {
                addZoneNameListener.onAddZoneName(name);
            }
        }
        inputZoneName.setText("");
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnAddZoneNameListener {
        void onAddZoneName(String zoneName);
    }
}
