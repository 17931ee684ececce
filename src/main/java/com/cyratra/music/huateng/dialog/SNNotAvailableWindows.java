/*
 * Message window with no buttons that displays the device SN read through ReadConfigFile. It
 * returns a delay of 0 with isRunDelayTime false and registers no listeners, so closing it is left
 * to its host.
 */
package com.cyratra.music.huateng.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.settings.ReadConfigFile;

public class SNNotAvailableWindows extends AbstractMessageView<String> {

    private TextView tv_sn_code;
    private static final int width = 379;
    private static final int height = 220;

    @Override
    public View loadView(LayoutInflater mInflater) {
        View rootView = mInflater.inflate(R.layout.dialog_sn_not_available,null,false);
        return rootView;
    }

    @Override
    public void findViewById(View mRootView) {
        tv_sn_code = mRootView.findViewById(R.id.tv_sn_code);

        // The text is "SN:" followed by the value from getYZ150S_SN, read each time the views are
        // bound; a null value appears as "SN:null" through string concatenation.
        String snMsg = "SN:" + ReadConfigFile.getInstance().getYZ150S_SN();
        tv_sn_code.setText(snMsg);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return SN_CODE_MESSAGE_VIEW;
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
     * Y value of 40, lower than the 0 or 10 used by the other windows here.
     */
    @Override
    public int getY() {
        return 40;
    }

    @Override
    public int getSkinBackViewID() {
        return R.drawable.huateng_version_bg;
    }
}
