/*
 * Lets the user pick a local track for one smart scene and writes the choice back. init reads the
 * scene id from the launching intent's "extend_data" extra and copies the shared local music list
 * into musicList, which the adapter displays. Tapping a row stores that track's name and path on
 * the scene and saves it through the scene manager. It then returns the track name to the caller
 * under the same "extend_data" key with result code 11.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.data.MusicListData;
import com.cyratra.settings.adapter.SmartSceneMusicListAdapter;
import com.cyratra.settings.view.DividerItemDecoration;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneMusicActivity extends AppCompatActivity {

    @BindView(R.id.music_list)
    RecyclerView musicListView;
    @BindView(R.id.empty_view)
    ImageView emptyView;

    private Unbinder bind;

    /**
     * The activity owns this list and hands it to the adapter, so click indexes map straight into
     * it.
     */
    private List<Music> musicList = new ArrayList<>();

    private MusicListData musicListData;

    private SmartSceneMusicListAdapter listAdapter;

    private ISmartSceneManager smartSceneManager;
    /**
     * Null when no scene matches the passed id; in that case row taps change nothing.
     */
    private SmartScene smartScene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_music);
        bind = ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        musicListData = MusicListData.getInstance();
        musicList.clear();
        smartSceneManager = SmartSceneManager.getInstance();

        Intent intent = getIntent();
        String sceneId = intent.getStringExtra("extend_data");
        smartScene = smartSceneManager.getSmartSceneBySceneId(sceneId);

        List<Music> localMusicList = musicListData.getLocalMusicList();
        // A null or empty library shows the placeholder image and never creates the adapter, so
        // itemClickListener can only fire when rows exist.
        if (localMusicList == null || localMusicList.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            musicListView.setVisibility(View.GONE);
        } else {
            musicList.addAll(localMusicList);
            emptyView.setVisibility(View.GONE);
            musicListView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            musicListView.setLayoutManager(linearLayoutManager);

            if (listAdapter == null) {
                listAdapter = new SmartSceneMusicListAdapter(musicList);
            }
            listAdapter.setOnItemClickListener(itemClickListener);

            musicListView.addItemDecoration(new DividerItemDecoration(this));
            musicListView.setAdapter(listAdapter);
        }
    }


    @OnClick({R.id.btn_back, R.id.tv_scene_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.tv_scene_name:
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                }
                break;
        }
    }

    private SmartSceneMusicListAdapter.OnItemClickListener itemClickListener = new SmartSceneMusicListAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int index) {
            // The adapter was built from musicList, so the clicked adapter position is also the
            // index into this list.
            Music music = musicList.get(index);
            if (music != null && smartScene != null) {
                LocalMusic localMusic = (LocalMusic) music;
                String path = localMusic.getPath();
                String musicName = localMusic.getMusic_name();

                smartScene.setMusicName(musicName);
                smartScene.setMusicPath(path);
                smartScene.setMusicSource(0);//本地
                smartSceneManager.updateSmartScene(smartScene);

                // The launching intent is reused as the result, so the scene id it carried under
                // "extend_data" is replaced by the chosen track name.
                Intent dstData = getIntent();
                dstData.putExtra("extend_data", musicName);
                // Result code 11 tells the caller a track was chosen. Leaving by the back button
                // sets no result.
                setResult(11, dstData);
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        bind.unbind();
    }
}
