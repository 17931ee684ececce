/*
 * Shows a lock warning as a system alert overlay added straight to the WindowManager rather than
 * as an activity dialog, so it can appear over any screen. The layout and its two buttons are
 * built once in the constructor; show adds the view, hideView removes it, and isShow tracks
 * whether it is attached. The cancel button powers the device off, while submit hides the overlay
 * and then calls the OnSubmitListener.
 */
package com.cyratra.lock.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

/**
 * <pre>
 *     desc   :  设备锁提示弹框
 * </pre>
 */
public class LockDeviceDialog implements View.OnClickListener {
    private static final String TAG = "LockDeviceDialog";
    private Context mContext;
    private LayoutInflater inflater;
    private AppCompatButton btnOpenSettings;
    private AppCompatButton btnCloseDevice;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private boolean isShow = false;
    private View rootView;
    private OnSubmitListener submitListener;

    public LockDeviceDialog() {
        mContext = MusicApplication.getInstance();
        // Built from the application context, which has no activity window, so the overlay type
        // set in init is what lets it be shown.
        inflater = LayoutInflater.from(MusicApplication.getInstance());
        init();
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.submitListener = onSubmitListener;
    }

    private void init() {
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        rootView = inflater.inflate(R.layout.huateng_lock_deivce_dialog, null, false);
        findViewById(rootView);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width follows the content while height is fixed at 220 pixels.
        layoutParams.height = 220;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
    }

    private void findViewById(View rootView) {
        btnCloseDevice = (AppCompatButton) rootView.findViewById(R.id.btn_cancel);
        btnOpenSettings = (AppCompatButton) rootView.findViewById(R.id.btn_submit);
        btnCloseDevice.setOnClickListener(this);
        btnOpenSettings.setOnClickListener(this);
    }

    public void show() {
        if (windowManager == null || layoutParams == null || rootView == null) return;
        // isShow guards against adding the same view twice when show is called again.
        if (!isShow) {
            windowManager.addView(rootView, layoutParams);
            isShow = true;
        }

    }

    public void hideView() {
        if (windowManager == null || rootView == null) return;
        windowManager.removeView(rootView);
        // Resetting isShow lets a later show attach the view again.
        isShow = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                BootUtils.getInstance().sysPowerOff();
                break;

            case R.id.btn_submit:
                // The overlay is removed before the listener runs, so the callback sees it already
                // hidden.
                hideView();
                if(submitListener != null) {
                    submitListener.onSubmit();
                }
                break;
        }
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
