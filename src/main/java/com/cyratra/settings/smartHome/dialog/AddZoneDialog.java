/*
 * Dialog for naming a new zone, either by picking from a wheel of default names held in the
 * default_zone string array or by typing a name. On submit, a typed name takes priority over the
 * wheel selection, and the listener gets exactly one name. The text field is cleared on both
 * submit and cancel, so the same dialog instance opens empty the next time.
 */
package com.cyratra.settings.smartHome.dialog;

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

/**
 * 功能描述 : 添加区域弹窗
 */
public class AddZoneDialog extends Dialog {

    EditText inputZoneName;
    WheelView zoneSelect;
    private Unbinder bind;
    private OnAddZoneNameListener addZoneNameListener;

    public AddZoneDialog(Context context) {
        this(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_zone);
        bind = ButterKnife.bind(this);
        init();
    }

    public AddZoneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnAddZoneNameListener(OnAddZoneNameListener listener){
        addZoneNameListener = listener;
    }

    private void init(){
        // The wheel is loaded from resources on each onCreate, and the list is copied into a new
        // ArrayList for setData.
        String[] zoneArray = getContext().getResources().getStringArray(R.array.default_zone);
        zoneSelect.setData(new ArrayList<>(Arrays.asList(zoneArray)));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // All spaces are removed from the wheel's selected text. For example, " 客 厅 "
                // becomes "客厅".
                String deviceName =  zoneSelect .getSelectedText().replaceAll(" ", "");
                String inputName = inputZoneName .getText().toString().trim();
                handleSubmitName(deviceName,inputName);
                break;
            case R.id.btn_cancel:
                inputZoneName.setText("");
                dismiss();
                break;
        }
    }

    /**
     * The typed name wins whenever it is non-empty after trimming. Otherwise the wheel's name is
     * sent, so submit always closes the dialog with a name taken from one of the two sources.
     */
    private void handleSubmitName(String deviceName,String inputName){
        if (!TextUtils.isEmpty(inputName)){
            if (addZoneNameListener != null){
                addZoneNameListener.onAddZoneName(inputName);
            }
        }else{
            if (addZoneNameListener != null){
                addZoneNameListener.onAddZoneName(deviceName);
            }
        }
        inputZoneName.setText("");
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnAddZoneNameListener{
        void onAddZoneName(String name);
    }
}
