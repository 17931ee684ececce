/*
 * Collects a room name, a gateway address and a device address and checks them in that order. On
 * success it passes them to CustomAirConditionRepo.addDevice and closes. The first empty field
 * shows a toast and keeps the dialog open with the typed input intact.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.smartui.db.dao.CustomAirConditionRepo;

public class CustomAddAirConditionDialog extends Dialog {

    private CustomAirConditionRepo conditionRepo;

    @BindView(R.id.input_room_name)
    AppCompatEditText inputRoomName;
    @BindView(R.id.input_gateway)
    AppCompatEditText inputGateway;
    @BindView(R.id.input_device_address)
    AppCompatEditText inputDeviceAddress;
    
    public CustomAddAirConditionDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public CustomAddAirConditionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_aircondition);
        ButterKnife.bind(this);
        // Outside touches are ignored, so a stray tap does not discard typed input.
        setCanceledOnTouchOutside(false);
        conditionRepo = CustomAirConditionRepo.getInstance();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                handleAddDevice();
                break;
        }
    }

    private void handleAddDevice() {
        // Text is taken as typed, with no trimming, before the emptiness checks.
        String roomName = inputRoomName.getText().toString();
        String gateway = inputGateway.getText().toString();
        String deviceAddress = inputDeviceAddress.getText().toString();

        // Only one prompt shows per press: with room and gateway both empty, only the room prompt
        // appears.
        if (TextUtils.isEmpty(roomName)) {
            UITools.showToast(getContext(), "请输入房间名");
        } else if (TextUtils.isEmpty(gateway)) {
            UITools.showToast(getContext(), "请输入网关地址");
        } else if (TextUtils.isEmpty(deviceAddress)) {
            UITools.showToast(getContext(), "请输入设备地址");
        } else {
            // dismiss follows addDevice, so the dialog closes only after the repository call
            // returns without throwing.
            conditionRepo.addDevice(roomName, gateway, deviceAddress);
            dismiss();
        }
    }
}
