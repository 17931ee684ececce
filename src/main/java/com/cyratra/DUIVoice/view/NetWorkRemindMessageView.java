/*
 * A fixed 450 by 186 overlay with cancel and connect buttons at the default position, built on
 * AbstractMessageView with no message pool and no auto-hide; only the cancel button closes it.
 */
package com.cyratra.DUIVoice.view;

import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class NetWorkRemindMessageView extends AbstractMessageView<String> implements View.OnClickListener {

    private static final int Width = 450;
    private static final int Height = 186;
    private AppCompatButton btnCancel;
    private AppCompatButton btnConnect;

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.network_remind, null);
    }

    @Override
    public void findViewById(View mRootView) {
        btnCancel = mRootView.findViewById(R.id.btn_cancel);
        btnConnect = mRootView.findViewById(R.id.btn_connect);
        btnCancel.setOnClickListener(this);
        btnConnect.setOnClickListener(this);
    }

    /**
     * Returning null makes createMessage always return null and makes releaseMessage do nothing.
     */
    @Override
    public ObjectPool getObjectPool() {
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

    /**
     * With false the panel never hides on a timer, so getDelayTime's 0 is never used. The panel
     * stays until cancel is pressed or hideView is called from outside.
     */
    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.remin_bg;
    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            hideView();
        }

    }
}
