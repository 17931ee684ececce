/*
 * Network reminder overlay with a cancel and a connect button. Cancel just hides it, while connect
 * opens SettingActivity in a new task and then hides it. It has no pool, no auto-hide timer and no
 * message text, so setMessage does nothing and the panel stays up until a button is pressed.
 */
package com.cyratra.settings.view.view;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.settings.SettingActivity;

public class NetWorkRemindMessageView extends AbstractMessageView<String> implements View.OnClickListener{


    /**
     * Assigned during the base constructor; it is declared without an initializer, so that
     * assignment is not overwritten afterwards.
     */
    private AppCompatButton btnCancel;

    private AppCompatButton btnConnect;

    /**
     * Pixel size of the panel window, handed to the layout params through getWindowWidth and
     * getWindowHeight.
     */
    private static final int Width = 450;

    private static final int Height = 186;

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.network_remind,null);
    }


    @Override
    public void findViewById(View mRootView) {
        btnCancel = (AppCompatButton) mRootView.findViewById(R.id.btn_cancel);
        btnConnect = (AppCompatButton)mRootView.findViewById(R.id.btn_connect);
        btnCancel.setOnClickListener(this);
        btnConnect.setOnClickListener(this);
    }

    @Override
    public ObjectPool getObjectPool() {
        // A null pool makes createMessage return null.
        return null;
    }

    @Override
    public int getSupperFlag() {
        return 0;
    }

    @Override
    public int getWindowWidth() {
        return Width;
    }

    @Override
    public int getWindowHeight() {
        return Height;
    }

    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        // False means the base class never starts the timer, so the delay of 0 is never used.
        return false;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.wifi_connect_dialog;
    }

    @Override
    public void setMessage(String message) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                hideView();
                break;
            case R.id.btn_connect:
                Intent intent=new Intent(MusicApplication.getInstance(), SettingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MusicApplication.getInstance().startActivity(intent);
                hideView();
                break;
        }
    }
}
