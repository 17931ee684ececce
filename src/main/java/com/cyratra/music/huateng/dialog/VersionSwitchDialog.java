/*
 * Asks UpdateManager to switch to a version whose name the user types, and reports the outcome
 * through the UpdateManager.OnVersionSwitchListener callbacks. The dialog registers itself on show
 * and unregisters on dismiss, so only a visible dialog receives them. A found version is followed
 * by a description load. A non-empty description is passed to OnVersionSwitchDescListener and the
 * dialog closes, while each failure shows a toast and closes it.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.huateng.update.UpdateManager;
import com.cyratra.music.huateng.update.entry.UpdateConfig;

/**
 * 版本切换弹框
 */
public class VersionSwitchDialog extends Dialog implements UpdateManager.OnVersionSwitchListener {
    @BindView(R.id.input_switch_name)
    AppCompatEditText inputSwitchName;

    private UpdateManager updateManager;
    private OnVersionSwitchDescListener listener;
    private UpdateConfig mConfig;

    private Unbinder unbinder;

    public VersionSwitchDialog(@NonNull Context context) {
        this(context, R.style.dialog);
        updateManager = UpdateManager.getInstance();
    }

    public VersionSwitchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnVersionSwitchDescListener(OnVersionSwitchDescListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_switch);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                String name = inputSwitchName.getText().toString();
                // Empty input sends nothing and leaves the dialog open. The result of a switch
                // arrives through the callbacks below, not from this call.
                if (!TextUtils.isEmpty(name)) {
                    updateManager.versionSwitch(name);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        updateManager.setOnVersionSwitchListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        updateManager.setOnVersionSwitchListener(null);
        // Because dismiss clears the description listener, it has to be set again before the
        // dialog is shown a second time.
        listener = null;
    }

    @Override
    public void onVersionSwitchFailure() {
        Toast.makeText(getContext(), "版本切换失败!", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * A successful switch keeps the dialog open; it closes when either description callback
     * arrives.
     */
    @Override
    public void onVersionSwitchSuccess(UpdateConfig config) {
        mConfig = config;
    }

    @Override
    public void onVersionIsNull() {
        Toast.makeText(getContext(), "不存在当前版本!", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onVersionSwitchDescLoadFailure() {
        Toast.makeText(getContext(), "描述文件加载失败!", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onVersionSwitchDescLoadSuccess(String desc) {
        // An empty description is handled like a processing failure.
        if (!TextUtils.isEmpty(desc)) {
            // Exceptions thrown by the listener while handling the text are caught here and
            // reported with the same toast.
            try {
                if (listener != null) {
                    listener.onLoadDescSuccess(desc);
                }
                dismiss();
            } catch (Exception e) {
                Toast.makeText(getContext(), "描述文件处理失败!", Toast.LENGTH_SHORT).show();
                dismiss();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getContext(), "描述文件处理失败!", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    public interface OnVersionSwitchDescListener {
        void onLoadDescSuccess(String desc);
    }
}
