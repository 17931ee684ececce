/*
 * Dialog with open and close buttons for a device action, bound through ButterKnife in onCreate.
 * The listener is fixed at construction. A tap passes the listener one of two Chinese status
 * strings and then dismisses the dialog, and dismiss also releases the ButterKnife bindings.
 * SceneAddFragment matches these exact strings in its switch, so changing one side without the
 * other leaves the device action type unchanged.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class SmartSceneDeviceActionDialog extends Dialog {
    private OnDeviceStatusListener listener;
    private static final String TAG = SmartSceneDeviceActionDialog.class.getName();
    Unbinder unbinder;


    public interface OnDeviceStatusListener {
        void onDeviceStatus(String status);
    }

    public SmartSceneDeviceActionDialog(@NonNull Context context, OnDeviceStatusListener onVersionChangeListener) {
        this(context, onVersionChangeListener, R.style.MyDialog1);
    }

    public SmartSceneDeviceActionDialog(@NonNull Context context, OnDeviceStatusListener onVersionChangeListener,
                                        int themeResId) {
        super(context, themeResId);
        this.listener = onVersionChangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_scene_device_action_dialog);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.device_action_open, R.id.device_action_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_action_open:
                if (listener != null) {
                    listener.onDeviceStatus("设备开");
                }
                dismiss();
                break;
            case R.id.device_action_close:
                if (listener != null) {
                    listener.onDeviceStatus("设备关");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //ButterKnife 解绑
        if (unbinder != null) {
            // Only reached once onCreate has bound the views; before that unbinder is null, and
            // dismiss skips this step.
            unbinder.unbind();
        }
    }
}
