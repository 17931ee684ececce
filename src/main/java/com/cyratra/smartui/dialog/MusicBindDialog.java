/*
 * Lets the user pick online or local music for a scene and then opens the local music screen.
 * Button clicks drive everything: the two source buttons toggle their selected states and record
 * the choice in mCheckMusic, cancel stores the scene through the shared CustomSceneFactory, and
 * next starts LocalMusicActivity. The factory is fetched only in onCreate, so the click handling
 * relies on the dialog having been created first.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.music.R;
import com.cyratra.smartui.activity.LocalMusicActivity;

public class MusicBindDialog extends AppCompatDialog {
    public static final int CHECK_ONLINE_MUSIC = 10;
    public static final int CHECK_LOCAL_MUSIC = 11;
    @BindView(R.id.btn_online_music)
    AppCompatButton btnOnlineMusic;
    @BindView(R.id.btn_local_music)
    AppCompatButton btnLocalMusic;

    /**
     * Holds CHECK_ONLINE_MUSIC or CHECK_LOCAL_MUSIC after a pick; 0 means no source has been
     * chosen yet.
     */
    public int mCheckMusic = 0;

    private CustomSceneFactory sceneFactory;

    public MusicBindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MusicBindDialog(Context context) {
        this(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_bind);
        ButterKnife.bind(this);
        sceneFactory = CustomSceneFactory.getInstance();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_local_music, R.id.btn_next, R.id.btn_online_music})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel saves the scene through the factory before the dialog closes.
                sceneFactory.saveScene();
                dismiss();
                break;
            case R.id.btn_online_music:
                // The other button is cleared each time, so at most one source shows as selected.
                btnLocalMusic.setSelected(false);
                btnOnlineMusic.setSelected(true);
                mCheckMusic = CHECK_ONLINE_MUSIC;
                break;
            case R.id.btn_local_music:
                btnLocalMusic.setSelected(true);
                btnOnlineMusic.setSelected(false);
                mCheckMusic = CHECK_LOCAL_MUSIC;
                break;
            case R.id.btn_next:
                // Next starts LocalMusicActivity with the dialog's context whatever mCheckMusic
                // holds, then closes the dialog.
                Intent intent = new Intent(getContext(),LocalMusicActivity.class);
                getContext().startActivity(intent);
                dismiss();
                break;

        }
    }
}
