/*
 * Shows a fixed scene-music config title and closes with its exit transition when back is tapped;
 * views are bound in onCreate before init sets the title, and released in onDestroy.
 */
package com.cyratra.settings.newSetting.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

/**
 * 场景音乐配置
 */
public class SceneMusicConfigActivity extends AppCompatActivity {
    TextView tvTitle;
    ImageButton btnBack;
    RecyclerView sceneList;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_music_config_activity);
        Slide enterTransition = new Slide();
        enterTransition.setDuration(200);
        getWindow().setEnterTransition(enterTransition);
        bind = ButterKnife.bind(this);
        init();
    }

    /**
     * Only btn_back is handled; it is the one view that the binding gives a click listener.
     */
    public void onClick(View view){
        if (view.getId() == R.id.btn_back) {
            finishAfterTransition();
        }
    }

    private void init() {
        tvTitle.setText("场景音乐配置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
