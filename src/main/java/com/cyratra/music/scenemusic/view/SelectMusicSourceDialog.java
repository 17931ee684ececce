/*
 * Second step of the scene editing flow: a vertical list of music sources. A tap on a row goes
 * through the adapter's callback to onSelectMusicSourceListener. When the dialog's context is
 * SceneMusicActivity, rows 0–2 open the add-music page with the favorite, local or SD music list,
 * and row 3 shows the cloud category fragment through the PageManager. Every selection then closes
 * the dialog and commits the shared SceneMusicUtil editor, which holds the name set in
 * SceneNameDialog. The scene to pass on must be given through setSceneName first.
 */
package com.cyratra.music.scenemusic.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.activity.SceneMusicActivity;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.adapter.SelectMusicSourceAdapter;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.scenemusic.fragment.SelectCloudClassifyFragment;
import com.cyratra.music.utils.PageManager;

/**
 * Dialog for choosing the music source of a scene
 */

public class SelectMusicSourceDialog extends Dialog implements SelectMusicSourceAdapter.SelectMusicSourceListener {
    //每种分区名称
    private String[] sourceName;

    //分区内容
    private MusicListData musicListData;

    //管理各种界面的显示
    private PageManager pageManager;

    //显示音乐来源的列表
    private RecyclerView showSelectMusicSource;

    private SelectMusicSourceAdapter selectMusicSourceAdapter;

    private AddMusicToSceneFragment addMusicToSceneFragment;
    private SelectCloudClassifyFragment selectCloudClassifyFragment;

    /**
     * Stays null until setSceneName is called, and is passed on unchanged to showAddSceneFragment.
     */
    private Scene scene = null;
    private Context mContent;

    public SelectMusicSourceDialog(Context context, int style, String[] sourceName) {
        super(context, style);
        this.sourceName = sourceName;
        this.mContent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_scene_music_layout);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        showSelectMusicSource = (RecyclerView) findViewById(R.id.show_select_music_source);
        showSelectMusicSource.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager musicSourceManager = new LinearLayoutManager(getContext());
        musicSourceManager.setOrientation(LinearLayoutManager.VERTICAL);
        showSelectMusicSource.setLayoutManager(musicSourceManager);
        // The adapter receives this dialog as its listener, so each row tap arrives with the row's
        // position.
        selectMusicSourceAdapter = new SelectMusicSourceAdapter(getContext(), sourceName, this);
        showSelectMusicSource.setAdapter(selectMusicSourceAdapter);
        // Both fragments are fetched once per onCreate from the factory and cast to their concrete
        // types.
        addMusicToSceneFragment = (AddMusicToSceneFragment) FragmentFactory.createSceneFragment(104);
        pageManager = PageManager.getInstance();
        musicListData = MusicListData.getInstance();
        selectCloudClassifyFragment = (SelectCloudClassifyFragment) FragmentFactory.createSceneFragment(103);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public void onSelectMusicSourceListener(View v, int position) {
        // With any other kind of context, no page opens, but the dialog still closes and commits
        // below.
        if (mContent instanceof SceneMusicActivity) {
            SceneMusicActivity sceneMusicActivity = (SceneMusicActivity) mContent;
            switch (position) {
                // Positions follow the order of sourceName built in SceneNameDialog: favorites,
                // local music, TF card.
                case 0:
                    sceneMusicActivity.showAddSceneFragment(scene, position, musicListData.getFavMusiclist());
                    break;

                case 1:
                    sceneMusicActivity.showAddSceneFragment(scene, position, musicListData.getLocalMusicList());
                    break;

                case 2:
                    sceneMusicActivity.showAddSceneFragment(scene, position, musicListData.getSdMusiclist());
                    break;

                // This row passes no music list and no scene. It hands the cloud category fragment
                // to the PageManager instead of the activity.
                case 3:
                    pageManager.showBackFragment(selectCloudClassifyFragment);
                    break;

                default:
                    break;
            }
        }
        // This runs for every position, including unmatched ones, so even an ignored tap commits
        // the editor's pending changes.
        this.dismiss();
        SceneMusicUtil.SceneDBEditor dbEditor = SceneMusicUtil.getInstance(getContext()).getSceneDbEditer();
        dbEditor.commitChange();
    }

    /**
     * Stores the whole scene, or null, and not only a name. It must be called before a row is
     * tapped for that scene to be passed on.
     */
    public void setSceneName(Scene scene) {
        this.scene = scene;
    }
}
