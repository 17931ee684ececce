/*
 * Confirmation window about intercepted music playback. Confirming calls setIsIntercept(false) on
 * the MusicInterceptManager singleton and closes the window. Cancelling only closes it and leaves
 * the manager unchanged.
 */
package com.cyratra.music.huateng.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.music.huateng.utils.MusicInterceptManager;

public class InterceptMusicPlayWindows extends AbstractMessageView<String> implements View.OnClickListener {

    private Button btnCancel;
    private Button btnSubmit;   // 确定
    /**
     * Assigned in loadView, so onClick relies on loadView having run before any button is pressed.
     */
    private MusicInterceptManager interceptManager;
    private static final int width = 397;
    private static final int height = 220;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                hideView();
                break;
            case R.id.btn_submit:
                // Interception is switched off on the manager before the window hides.
                interceptManager.setIsIntercept(false);
                hideView();
                break;
        }
    }

    @Override
    public View loadView(LayoutInflater mInflater) {
        View rootView = mInflater.inflate(R.layout.dialog_intercept_music,null,false);
        interceptManager = MusicInterceptManager.getInstance();
        return rootView;
    }

    @Override
    public void findViewById(View mRootView) {
        btnCancel = mRootView.findViewById(R.id.btn_cancel);
        btnSubmit = mRootView.findViewById(R.id.btn_submit);

        // Both buttons route to this window's onClick, which tells them apart by view id.
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return INTERCEPT_MUSIC_PLAY_VIEW;
    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public int getWindowWidth() {
        return width;
    }

    @Override
    public int getWindowHeight() {
        return height;
    }

    /**
     * A delay of 0 with isRunDelayTime false requests no timed auto-dismiss.
     */
    @Override
    public int getDelayTime() {
        return 0;
    }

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
        return R.drawable.wifi_page_bg;
    }
}
