/*
 * Places a system-alert overlay with two buttons directly on the WindowManager. It is built from
 * the application context, so it does not depend on any activity. The constructor inflates the
 * view and prepares the layout params; show adds the view and hideView removes it, with isShow
 * keeping the two in balance. The cancel button powers the device off through BootUtils. The
 * submit button removes the overlay and then notifies the OnSubmitListener.
 */
package com.cyratra.music.huateng.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

public class LockDeviceDialog implements View.OnClickListener{

    private static final String TAG = "LockDeviceDialog";
    private Context mContext;
    private LayoutInflater inflater;

    private AppCompatButton btnCloseDevice;
    private AppCompatButton btnOpenSettings;

    private View rootView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Records whether rootView is attached. WindowManager throws if a view is added twice or a
     * detached view is removed, so show and hideView both check this flag first.
     */
    private boolean isShow = false;
    private OnSubmitListener submitListener;

    public void setOnSubmitListener(OnSubmitListener listener){
        submitListener = listener;
    }

    public interface OnSubmitListener{
        void onSubmit();
    }

    public LockDeviceDialog(){
        mContext = MusicApplication.getInstance();
        inflater = LayoutInflater.from(mContext);
        init();
    }

    private void init(){

        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        rootView = inflater.inflate(R.layout.huateng_lock_deivce_dialog,null,false);
        findViewById(rootView);

        layoutParams = new WindowManager.LayoutParams();
        //提示window显示在悬浮的前面，不被状态栏遮挡
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // A translucent format lets the transparent areas of the layout show through.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The height is fixed at 220 pixels, while the width follows the content.
        layoutParams.height = 220;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
    }

    private void findViewById(View view){
        btnCloseDevice = (AppCompatButton)view.findViewById(R.id.btn_cancel);
        btnOpenSettings = (AppCompatButton)view.findViewById(R.id.btn_submit);

        btnCloseDevice.setOnClickListener(this);
        btnOpenSettings.setOnClickListener(this);
    }

    public void show(){
        // Calls made while the overlay is already showing are ignored.
        if(windowManager!=null && layoutParams!=null && rootView!=null && !isShow){
            windowManager.addView(rootView,layoutParams);
            isShow = true;
        }
    }

    public void hideView(){
        if(windowManager!=null && rootView!=null && isShow){
            windowManager.removeView(rootView);
            isShow = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // The button bound as btn_cancel shuts the system down instead of just closing the
                // overlay, and no listener is called first.
                BootUtils.getInstance().sysPowerOff();
                break;
            case R.id.btn_submit:
                // The overlay is removed before the listener runs, so a listener that calls show
                // again can re-add it.
                hideView();
                if(submitListener!=null){
                    submitListener.onSubmit();
                }
                break;
        }
    }

}
