/*
 * An alarm-style reminder overlay, 450 by 186 at the default position, that shows a text message
 * with a close button and hides itself 30 seconds after being shown.
 */
package com.cyratra.DUIVoice.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class RemindMessageView extends AbstractMessageView<String> implements View.OnClickListener{
    private static final String DEFAULT_REMIND_MESSAGE = "闹钟时间到";
    private static final int Width = 450;
    private static final int Height = 186;
    private TextView tv_message;
    private Button btn_close;
    @Override
    public View loadView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.remin_message_view, null);
    }

    @Override
    public void findViewById(View mRootView) {
        tv_message = mRootView.findViewById(R.id.tv_message);
        btn_close = mRootView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
    }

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
        return 30000;
    }

    /**
     * True turns on the base-class timer, which with getDelayTime's 30000 ms hides the panel 30 s
     * after each show.
     */
    @Override
    public boolean isRunDelayTime() {
        return true;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.remin_bg;
    }

    /**
     * tv_message is bound during the base constructor, so the null check only matters if the
     * layout lacks the view. Null or empty text falls back to the default alarm message.
     */
    @Override
    public void setMessage(String message) {
        if(tv_message != null){
            if(TextUtils.isEmpty(message)){
                message = DEFAULT_REMIND_MESSAGE;
            }
            tv_message.setText(message);
        }
    }

    @Override
    public void hideView() {
        super.hideView();
    }

    /**
     * Only btn_close is registered with this listener, so any click that reaches here closes the
     * panel.
     */
    @Override
    public void onClick(View v) {
        hideView();
    }
}
