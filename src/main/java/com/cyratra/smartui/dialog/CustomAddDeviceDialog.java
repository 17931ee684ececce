/*
 * Uses the same form, layout and checks as the air-condition dialog, but passes the three values
 * to an OnAddDeviceListener instead of writing to a repository. The listener lives only until the
 * dialog is dismissed, so a caller must set it again before each showing.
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

public class CustomAddDeviceDialog extends Dialog {

    private OnAddDeviceListener deviceListener;

    @BindView(R.id.input_room_name)
    AppCompatEditText inputRoomName;
    @BindView(R.id.input_gateway)
    AppCompatEditText inputGateway;
    @BindView(R.id.input_device_address)
    AppCompatEditText inputDeviceAddress;
    
    public CustomAddDeviceDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public CustomAddDeviceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnAddDeviceListener(OnAddDeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_aircondition);
        ButterKnife.bind(this);
        // Any dismissal, whether by Cancel, by submit or otherwise, clears the listener. If this
        // same dialog is shown again without a new setOnAddDeviceListener call, submit closes it
        // without reporting anything.
        setOnDismissListener(dialogInterface -> deviceListener = null);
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
        String roomName = inputRoomName.getText().toString();
        String gateway = inputGateway.getText().toString();
        String deviceAddress = inputDeviceAddress.getText().toString();

        if (TextUtils.isEmpty(roomName)) {
            UITools.showToast(getContext(), "请输入房间名");
        } else if (TextUtils.isEmpty(gateway)) {
            UITools.showToast(getContext(), "请输入网关地址");
        } else if (TextUtils.isEmpty(deviceAddress)) {
            UITools.showToast(getContext(), "请输入设备地址");
        } else {
            // With no listener the values are discarded, but the dialog still closes.
            if (deviceListener != null) {
                deviceListener.onAddDevice(roomName, gateway, deviceAddress);
            }
            // The callback runs before dismiss, because dismiss clears deviceListener through the
            // dismiss listener.
            dismiss();
        }
    }

    /**
     * Receives the room name, gateway and device address untrimmed, after each has passed the
     * emptiness check.
     */
    public interface OnAddDeviceListener {
        void onAddDevice(String roomName, String gateway, String deviceAddr);
    }
}
