/*
 * Alarm prompt overlay with one message line and a close button; it hides when the button is
 * pressed or 30 seconds after each show. setMessage puts in the default text when given null or an
 * empty string. It has no message pool, so createMessage returns null.
 */
package com.cyratra.settings.view.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

/**
 * 闹钟消息提示框
 */
public class RemindMessageView extends AbstractMessageView<String> implements View.OnClickListener {

    private static final String DEFAULT_REMIND_MESSAGE = "闹钟时间到";

    private TextView tv_message = null;

    private Button btn_close = null;


    private static final int Width = 450;

    private static final int Height = 186;

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.remin_message_view, null);
    }

    @Override
    public void findViewById(View mRootView) {
        tv_message = (TextView) mRootView.findViewById(R.id.tv_message);
        btn_close = (Button) mRootView.findViewById(R.id.btn_close);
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
        // 30 * 1000 = 30000 ms, the delay that checkViewShowTime passes to Timer.schedule.
        return 30 * 1000;
    }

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
        return R.mipmap.wifi_connect_dialog;
    }

    @Override
    public void setMessage(String message) {
        // Does nothing while the text view is unbound.
        if (tv_message != null) {
            // TextUtils.isEmpty is true for both null and "", so either shows
            // DEFAULT_REMIND_MESSAGE.
            if (TextUtils.isEmpty(message)) {
                message = DEFAULT_REMIND_MESSAGE;
            }
            tv_message.setText(message);
        }
    }

    @Override
    public void hideView() {
        // Only delegates, so it keeps the base class's main-looper handling.
        super.hideView();
    }

    @Override
    public void onClick(View v) {
        // The only view with this listener is the close button, so every click hides the prompt.
        hideView();
    }
}
