/*
 * One dialog edits either the RS-485 group ID or the device ID, chosen by setOperationType before
 * it is shown. onCreate binds the views and calls init, which sets the title and pre-fills the
 * input from SettingUtils. Submit checks the trimmed input with FormatUtil.isHexString and either
 * stores it back through SettingUtils or shows a hint toast.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.utils.SettingUtils;

/**
 * 此对话框可以设置485组ID或设备ID
 */
public class Rs485IdDialog extends Dialog {
    @BindView(R.id.input_rs485_id)
    EditText inputRs485Id;
    @BindView(R.id.title)
    TextView title;
    public static final String GROUP_ID_TYPE = "groupId";
    public static final String DEVICE_ID_TYPE = "deviceId";

    /**
     * Read by init during onCreate, so it must be set before show. If it keeps the empty default,
     * init leaves the title and input as the layout defines them.
     */
    private String mOperationType = "";
    private Unbinder bind;
    /**
     * Assigned in init, so onClick relies on onCreate having run first.
     */
    private SettingUtils settingUtils;

    public Rs485IdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public Rs485IdDialog(Context context) {
        this(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rs485_set_id);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        settingUtils = SettingUtils.getInstance(MusicApplication.getInstance());
        switch (mOperationType) {
            case GROUP_ID_TYPE:
                title.setText("设置485组ID");
                String groupID = settingUtils.getGroupID();
                int length = groupID.length();
                inputRs485Id.setText(groupID);
                // Puts the cursor after the last character; for example, a stored "1A" gives
                // selection index 2, so new typing goes at the end.
                inputRs485Id.setSelection(length);
                break;
            case DEVICE_ID_TYPE:
                title.setText("设置485设备ID");
                String deviceID = settingUtils.getDeviceID();
                int length2 = deviceID.length();
                inputRs485Id.setText(deviceID);
                inputRs485Id.setSelection(length2);
                break;
        }
    }

    /**
     * 设置操作的类型选项，有组ID与设备ID两种模式
     */
    public void setOperationType(String type) {
        mOperationType = type;
    }

    @OnClick({R.id.btn_submit, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Any type other than GROUP_ID_TYPE, including the empty default, takes the
                // device-ID branch.
                if (mOperationType.equals(GROUP_ID_TYPE)) {
                    String inputGroupId = inputRs485Id.getText().toString().trim();
                    // Invalid input only shows the hint and stores nothing. The dialog still
                    // closes below, so the user has to reopen it to try again.
                    if (!FormatUtil.isHexString(inputGroupId)) {
                        UITools.showToast(getContext(), UITools.getResources().getString(R.string.rs485_id_hint1));
                    } else {
                        settingUtils.setGroupID(inputGroupId);
                    }

                } else {
                    String inputDeviceId = inputRs485Id.getText().toString().trim();
                    if (!FormatUtil.isHexString(inputDeviceId)) {
                        UITools.showToast(getContext(), UITools.getResources().getString(R.string.rs485_id_hint2));
                    } else {
                        settingUtils.setDeviceID(inputDeviceId);
                    }
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                // Clears the input before closing; nothing is written to SettingUtils on cancel.
                inputRs485Id.setText("");
                dismiss();
                break;
        }
    }
}
