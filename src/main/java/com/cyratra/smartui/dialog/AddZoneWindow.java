/*
 * Shows a dialog where the user picks a zone name from a wheel of preset names or types a custom
 * one, then hands that name to a listener. onCreate inflates the layout, binds the view fields
 * with ButterKnife and fills the wheel from a string array resource. onConfirm resolves the name
 * and lets the listener decide whether the dialog closes.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AddZoneWindow extends Dialog {

    /**
     * Receives the chosen name; it must be set before onConfirm runs, because it is called there
     * without a null check.
     */
    private OnAddZoneListener addZoneListener;

    WheelView constantZoneList;
    TextView title;
    EditText customZoneEdit;
    Button cancel;
    Button confirm;

    Unbinder unbinder;

    public AddZoneWindow(Context context) {
        super(context, R.style.SmartUIDialog);
    }

    public void setAddZoneListener(OnAddZoneListener addZoneListener) {
        this.addZoneListener = addZoneListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_add_zone_window_layout);
        unbinder = ButterKnife.bind(this, this);
        // Touches outside the dialog do not close it; only cancel, confirm or back do.
        setCanceledOnTouchOutside(false);
        String[] defaultZone = getContext().getResources().getStringArray(R.array.default_zone);
        constantZoneList.setData(new ArrayList<>(Arrays.asList(defaultZone)));
    }

    /**
     * A non-blank typed name wins over the wheel. The wheel text has every space removed, while
     * the typed text is only trimmed at its ends. The dialog closes only when the listener returns
     * true, so the listener can keep it open.
     */
    public void onConfirm() {
        String str = constantZoneList.getSelectedText().replaceAll(" ", "");
        if (!TextUtils.isEmpty(customZoneEdit.getText().toString().trim())) {
            str = customZoneEdit.getText().toString().trim();
        }
        boolean isDismiss = addZoneListener.onAddZone(str);
        if (isDismiss) {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void show() {
        // onCreate, and so the ButterKnife binding, runs during the first show, so the wheel
        // colour is set after super.show, once the field is bound.
        super.show();
        constantZoneList.setSelectedColor(getContext().getResources().getColor(R.color.radio_text_select_color));
    }

    public void onCancel() {
        dismiss();
    }

    public interface OnAddZoneListener {
        boolean onAddZone(String zoneName);
    }


}
