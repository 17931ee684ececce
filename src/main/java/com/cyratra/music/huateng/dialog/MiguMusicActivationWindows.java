/*
 * Window that asks whether to activate the Migu music SDK. Submit stores true under
 * "MIGU_SDK_ACTIVATION" in SPUtil preferences, calls initMiguMusicInfoSDK on MiguInitSDKUtils with
 * false and null, then hides. Cancel only hides, so nothing is stored and the flag keeps its
 * earlier value.
 */
package com.cyratra.music.huateng.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;

public class MiguMusicActivationWindows  extends AbstractMessageView<String> implements View.OnClickListener {

    private Button btnMiguCancel;
    private Button btnMiguSubmit;
    /**
     * Larger than the other windows in this package: 684 by 376 here, against roughly 378 by 220
     * for the others.
     */
    private static final int width = 684;
    private static final int height = 376;


    @Override
    public View loadView(LayoutInflater mInflater) {
        View rootView = mInflater.inflate(R.layout.migu_music_activation_dialog,null,false);
        return rootView;
    }

    @Override
    public void findViewById(View mRootView) {
        btnMiguCancel = mRootView.findViewById(R.id.btn_migu_cancel);
        btnMiguSubmit = mRootView.findViewById(R.id.btn_migu_submit);
        btnMiguCancel.setOnClickListener(this);
        btnMiguSubmit.setOnClickListener(this);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return MIGU_MUSIC_ACTIVATION_VIEW;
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

    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    /**
     * Y value of 10; the other windows here return 0, and the SN window returns 40.
     */
    @Override
    public int getY() {
        return 10;
    }

    @Override
    public int getSkinBackViewID() {
        return R.drawable.migu_activation_bg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_migu_cancel:
                hideView();
                break;
            case R.id.btn_migu_submit:
                // The flag is written before the SDK call, so it stays stored even if
                // initialisation then throws.
                SPUtil.getIntance(MusicApplication.getInstance()).put("MIGU_SDK_ACTIVATION",true);
                MiguInitSDKUtils.getInstance(MusicApplication.getInstance()).initMiguMusicInfoSDK(false,null);
                hideView();
                break;
        }
    }
}
