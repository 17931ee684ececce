/*
 * Shows the tracks of one music list passed in from outside and lets the user tick tracks to store
 * for a scene. onAttach obtains the scene database editor. setMusicList converts the supplied
 * MusicBean list into SceneMusic items. initWidget finds the RecyclerView, and initDate titles the
 * screen and binds the list to it. Each tap flips a track's selection flag and hands that track to
 * the editor, so setMusicList must be called with a non-empty list before initDate runs.
 */
package com.cyratra.music.ui.scene.fragment.cloud;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.adapter.SceneCloudMusicListAdapter;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 * 歌单中一个歌单的音乐列表
 *
 */
public class SceneCloudMusicListFragment extends SettingsBackBaseFragment {
    private View MusicListView ;

    private RecyclerView music_list ;

    private SceneCloudMusicListAdapter adapter ;

    private ArrayList<SceneMusic> musics ;

    private String murl = null;

    private int music_type = -1 ;

    SceneMusicUtil sceneMusicUtil;
    SceneMusicUtil.SceneDBEditor sceneDBEditor;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The editor is fetched here, before any view exists, because the item-click handler set
        // up in initDate writes through it.
        sceneMusicUtil = SceneMusicUtil.getInstance(mActivity);
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflating only once means a later initView call returns the same hierarchy, so the
        // adapter and decoration already attached to it are kept.
        if(MusicListView == null){
            MusicListView = inflater.inflate(R.layout.cloud_music_list_fragment , null); ;
        }
        return MusicListView;
    }

    public void setMusicList(ArrayList<MusicBean> list , String murl , int music_type){
        this.musics = SceneFactory.musicBean2SceneMusic(list) ;
        this.murl = murl ;
        this.music_type = music_type ;
    }

    @Override
    public void initWidget(View view) {
        music_list = (RecyclerView) view.findViewById(R.id.music_list);

    }

    @Override
    public void initDate() {
        if(!isAdded()) return;

        // The title comes from the first track's album, so an empty musics list throws here.
        setTitle(musics.get(0).getAlbum());

        // Only the first call builds the layout manager and the spacing decoration. Later calls
        // swap the data into the existing adapter, so the decoration is never added twice.
        if(adapter == null) {
            adapter = new SceneCloudMusicListAdapter(musics , mActivity);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            music_list.setLayoutManager(manager);
            music_list.addItemDecoration(new Distance(10)) ;
            adapter.notifyDataSetChanged();
            music_list.setAdapter(adapter) ;
        }else{
            adapter.setMusics(musics);
            adapter.notifyDataSetChanged();
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if(musics!=null && musics.size() >0){
                    SceneMusic music = musics.get(position);
                    // The toggled music is passed to the editor on both selecting and deselecting,
                    // so the editor always receives its new selection flag.
                    music.setIsSelected(!music.getIsSelected());
                    adapter.notifyDataSetChanged();
                    sceneDBEditor.addCloudMusic(music);
                }
            }
        });

    }

}
