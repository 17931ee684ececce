/*
 * Base for the routine dialogs: a subclass supplies a layout id and an init step. onCreate
 * inflates that layout, binds ButterKnife, finds the shared confirm, cancel, title and bottom bar
 * views, runs init, and then attaches the stored click listener to both buttons. Android calls
 * onCreate on the first show, so setOnClickListener must come before that. show(int) switches
 * between the confirm/cancel pair and the bottom bar.
 */
package com.cyratra.settings.routine.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

public abstract class BaseDialog extends Dialog {
    String TAG = "BaseDialog";

    /**
     * Modes for show(int), which pick which buttons appear.
     */
    public static final int TIMER_PLAY = 1000;
    public static final int TIMER_SHUTDOWN = 1001;
    public static final int TIMER_PLAY_UPDATE = 1002;
    /**
     * Field codes, matching the codes AlarmAdapter passes to its item listener.
     */
    public static final int TIME = 0;
    public static final int WEEK = 1;
    public static final int MUSIC = 2;
    public static final int VOLUME = 3;
    public static final int AREA = 4;

    protected TextView mTitle;
    protected TextView confirm;
    protected TextView cancel;
    protected View.OnClickListener listener;
    private Unbinder mBinder;
    protected OnBottomButtonListener onBottomButtonListener;
    protected LinearLayout bottom_btn;

    protected abstract void init();
    public abstract int getLayoutId();
    public BaseDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: [savedInstanceState]");
        setContentView(getLayoutId());
        mBinder = ButterKnife.bind(this);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        // The title id comes from the com.rich.player R class, not this module's R.
        mTitle = findViewById(com.rich.player.R.id.title);
        bottom_btn = findViewById(R.id.bottom_btn);
        // init runs after the shared views are found, so subclasses can use mTitle, confirm and
        // cancel, and can still set listener before it is applied.
        init();

        // The listener is read only here, so setting it after the first show does not rebind the
        // buttons.
        if (listener != null) {
            cancel.setOnClickListener(listener);
            confirm.setOnClickListener(listener);
        }
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnBottomButtonListener(OnBottomButtonListener onBottomButtonListener) {
        this.onBottomButtonListener = onBottomButtonListener;
    }

    /**
     * super.show() comes first so onCreate has run and the buttons exist before setButton; a type
     * outside the three modes leaves visibility unchanged.
     */
    public void show(int type){
        super.show();
        switch (type){
            case TIMER_PLAY:
                setButton(false);
                break;
            case TIMER_SHUTDOWN:
                setButton(true);
                break;
            case TIMER_PLAY_UPDATE:
                setButton(true);
                break;
        }
    }

    /**
     * true shows confirm and cancel and hides the bottom bar; false does the reverse.
     */
    private void setButton(boolean isShutDown){
        if (isShutDown){
            confirm.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            bottom_btn.setVisibility(View.GONE);
        }else {
            confirm.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            bottom_btn.setVisibility(View.VISIBLE);
        }
    }

    public interface OnBottomButtonListener{

        void onCancel();
        void onNext(int seq);
    }
}
