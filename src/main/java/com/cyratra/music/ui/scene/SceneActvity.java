/*
 * Hosts the scene screens: a scene list fragment and a scene detail fragment, chosen from a "data"
 * extra of two or four hex digits. The first two digits pick a scene (0 means the list, n means
 * the n-th scene in detail), and the optional last two pick a track to play. A new intent naming a
 * different scene finishes this instance, and onDestroy relaunches it with that data so onResume
 * parses it fresh. A new intent for the current scene only starts playback. The header stays
 * hidden until a fragment calls showHeader.
 */
package com.cyratra.music.ui.scene;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.ui.scene.fragment.SceneDetailFragment;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.settings.fragment.FragmentFactory;

import java.util.List;

public class SceneActvity extends BaseActivity {

    @BindView(R.id.scene_header)
    View header;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Set by onNewIntent when the scene changes; it tells onDestroy to relaunch the activity with
     * startFragmentData.
     */
    public boolean activityState = false;
    private String startFragmentData;
    /**
     * One-based track index taken from the last two hex digits of the data extra, with -1 meaning
     * none. For "0305" it is 5, and playback uses index 4.
     */
    private int rs485PlayPosition = -1;
    /** True once onResume has applied the launch intent's data for this instance. */
    private boolean launchDataApplied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_actvity);
        ButterKnife.bind(this);
        initHeader();
        // Releases the factory first, as onDestroy also does, then shows fragment 0, the list.
        SceneFragFactory.release();
        SceneFragFactory.showFragment(this, 0);

        Log.d("TAG_ACTION", "" + this.getIntent().getPackage());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A missing extras bundle or non-hex digits throw inside this try, so the catch
            // swallows them and nothing changes.
            String data = intent.getExtras().getString("data");
            int newScene = 0; //普通的背景场景
            // For example, "0A03" gives scene 10 and rs485PlayPosition 3. "02" gives scene 2 and
            // leaves rs485PlayPosition as it was. A null value or any other length keeps scene 0.
            if (data != null && data.length() == 4) { //带有播放场景标识
                String sceneIndex = data.substring(0, 2);
                newScene = Integer.parseInt(sceneIndex, 16);
                String rs485PlayPositionStr = data.substring(2, 4);
                rs485PlayPosition = Integer.parseInt(rs485PlayPositionStr, 16);
            } else if (data != null && data.length() == 2) { //不带有播放场景标识
                newScene = Integer.parseInt(data, 16);
            }
            // FragmentFactory.isFragment holds the scene being shown. A different scene is not
            // switched in place: the activity finishes and is relaunched from onDestroy.
            if (FragmentFactory.isFragment != newScene) {
                FragmentFactory.isFragment = newScene;
                this.finish();
                activityState = true;
                startFragmentData = intent.getExtras().getString("data");
                Log.d("TAG", "onNewIntent_1,isFragment:" + FragmentFactory.isFragment + ",data:" + intent.getExtras().getString("data"));
            } else {
                // For the same scene, the requested track plays directly, converted from one-based
                // to zero-based. The value is then cleared, so a later two-digit intent does not
                // replay it.
                if (rs485PlayPosition > 0) {
                    MusicOption.getInstance(this).playPosition(rs485PlayPosition - 1);
                    rs485PlayPosition = -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onStart() {
        Log.d("TAG_SCENEACTIVTY", "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launchDataApplied) {
            return;
        }
        launchDataApplied = true;
        int newScene = -1;
        try {
            // getIntent() still returns the intent that started this instance, because onNewIntent
            // never calls setIntent. A relaunch from onDestroy therefore carries its new data
            // here.
            String data = getIntent().getExtras().getString("data");
            if (data != null && data.length() == 4) {
                String sceneIndex = data.substring(0, 2);
                newScene = Integer.parseInt(sceneIndex, 16);
                String rs485PlayPositionStr = data.substring(2, 4);
                rs485PlayPosition = Integer.parseInt(rs485PlayPositionStr, 16);
            } else if (data != null && data.length() == 2) {
                newScene = Integer.parseInt(data, 16);
                rs485PlayPosition = -1;
            }
            FragmentFactory.isFragment = newScene;
        } catch (NullPointerException | NumberFormatException e) {
            Log.e("错误TAG", "data为空");
        }
        if (newScene == 0) {
            SceneFragFactory.showFragment(this, 0);
        } else if (newScene >= 0) {
            int scenepos = newScene - 1;
            SceneDetailFragment fragment = (SceneDetailFragment) SceneFragFactory.getFragment(8);
            List<?> scenes = SceneMusicUtil.getInstance(this).getAllScene();
            fragment.setScene((Scene) scenes.get(scenepos),rs485PlayPosition);
            SceneFragFactory.showBackFragment(this, 8);
        } else {
            SceneFragFactory.showFragment(this, 0);
        }
    }

    public void initHeader() {
        header.setBackgroundResource(R.mipmap.scene_top);
        btn_back.setBackground(null);
        btn_back.setText(R.string.back);
        btn_back.setTextColor(getResources().getColor(R.color.white));

        ok.setVisibility(View.VISIBLE);
        ok.setTextColor(getResources().getColor(R.color.white));
        tv_music_title.setText(R.string.scene_import_music);
        ok.setText(R.string.ok);
        // The header starts hidden, and showHeader toggles it later.
        header.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_back, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ok:
                // Commits pending scene database edits before returning to the list fragment.
                SceneMusicUtil.getInstance(this).getSceneDbEditer().commitChange();
                SceneFragFactory.showFragment(this, 0);
                break;
        }
    }

    public void showHeader(boolean flag) {
        if (flag) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SceneFragFactory.release();
        // Relaunches with the saved data only when onNewIntent asked for a scene switch. An
        // ordinary destruction does nothing more.
        if (activityState) {
            Intent intent = new Intent(SceneActvity.this, SceneActvity.class);
            intent.putExtra("data", startFragmentData);
            startActivity(intent);
        }

    }
}
