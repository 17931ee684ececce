/*
 * Dialog offering two music actions, play and stop, bound through ButterKnife in onCreate. A tap
 * reports a display label and a flag string to the listener set with
 * setOnMusicActionStatusListener, then closes the dialog; with no listener set, the dialog only
 * closes. The listener is a single field, so a later call to the setter replaces the earlier one.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class MusicActionWindow extends Dialog {
    private OnMusicActionStatusListener statusListener = null;
    Unbinder unbinder;
    public interface OnMusicActionStatusListener {
        void onMusicActionStatus(String action, String flag);
    }

    public void setOnMusicActionStatusListener(OnMusicActionStatusListener onVersionChangeListener) {
        statusListener = onVersionChangeListener;
    }

    public MusicActionWindow(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public MusicActionWindow(@NonNull Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_action_dialog);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Each button maps to a fixed pair: the Chinese label is shown to the user, and the second
     * string, music_play or music_stop, is the value SceneAddFragment stores in the scene.
     */
    @OnClick({R.id.music_action_play, R.id.music_action_stop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_action_play:
                if (statusListener != null) {
                    statusListener.onMusicActionStatus("播放音乐", "music_play");
                }
                dismiss();
                break;
            case R.id.music_action_stop:
                if (statusListener != null) {
                    statusListener.onMusicActionStatus("停止音乐", "music_stop");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
