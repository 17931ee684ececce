/*
 * Popup editor for the music list of one scene, stored through HuatengSceneMusicDataBaseHelper.
 * One layout holds two panes: the scene's own tracks, shown by default, and an add pane listing
 * local music copied at construction. attachScene must run before the list is used, because it
 * sets modeEntry, which every callback reads, and creates the scene list adapter. Tapping a row
 * plays the whole scene list from that row. Deleting goes through a DeleteDialog, while adding
 * writes to the database, switches back to the scene pane and reloads through attachScene.
 */
package com.cyratra.music.huateng.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.huateng.adapter.SceneAddMusicAdapter;
import com.cyratra.music.huateng.adapter.SceneMusicListAdapter;
import com.cyratra.music.huateng.bean.SceneModeEntry;
import com.cyratra.music.huateng.bean.SceneModeMusic;
import com.cyratra.music.huateng.db.HuatengSceneMusicDataBaseHelper;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.music.huateng.view.MusicListItemDecoration;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.util.ArrayList;
import java.util.List;

public class SceneMusicDialog implements View.OnClickListener{

    private static final String TAG = SettingsDialog.class.getName();

    private Context mContext;
    private LayoutInflater inflater;
    private List<Music> localMusicList = new ArrayList<>();
    private List<SceneModeMusic> sceneMusicList = new ArrayList<>();
    private PopupWindow popupWindow;
    private MusicOptionDefault musicOptionDefault;

    private View mRootView;
    private RecyclerView addMusicList;// Music list to be added
    private RecyclerView musicList;// Music list of the current scene
    private RelativeLayout addMusicListLayout;
    private RelativeLayout musicListLayout;
    private RelativeLayout btnAdd;
    private ImageView titleIcon;
    private SceneAddMusicAdapter musicAdapter;
    private SceneMusicListAdapter musicListAdapter;
    private MusicListData musicListData;
    private SceneModeEntry modeEntry;
    /**
     * Keeps show and hideView from showing or dismissing the PopupWindow twice in a row.
     */
    private boolean isShow = false;
    /**
     * Created on the first delete request and reused after that.
     */
    private DeleteDialog deleteDialog;
    private StringBuilder builder;
    /**
     * Holds the row waiting for confirmation; it is set on each delete request and read when the
     * dialog is submitted.
     */
    private SceneModeMusic mDeleteMusic;
    private HuatengConfigManager configManager;
    private HuatengSceneMusicDataBaseHelper dataBaseHelper;
    private DataManagerFactory factory;

    /**
     * Converts every scene row to a Music through the factory and plays that list from the tapped
     * position, so playback carries on through the rest of the scene. The same source value 11
     * goes to both doSwitchIntentSource and playMusicList, and the position is saved as the play
     * scene index. With an empty list nothing happens.
     */
    private SceneMusicListAdapter.OnItemClickListener clickListener = (view, position) -> {
        if(sceneMusicList!=null && sceneMusicList.size()>0){
            List<Music> playMusicList = factory.sceneMusicToMusic(sceneMusicList);
            musicOptionDefault.doSwitchIntentSource(11);
            musicOptionDefault.playMusicList(playMusicList,11,position);
            configManager.setPlaySceneIndex(position);
        }
    };


    /**
     * After the delete, attachScene reloads the rows from the database, so the list shows the
     * stored state rather than an edit made only in memory.
     */
    private DeleteDialog.OnSubmitListener submitListener = () -> {
        if(mDeleteMusic!=null){
            dataBaseHelper.deleteSceneMusic(mDeleteMusic);
            attachScene(modeEntry);
        }
    };

    /**
     * Only records the row and opens the confirmation; nothing is deleted until DeleteDialog's
     * submit is pressed. The title is rebuilt each time from modeEntry, so it names the scene that
     * was current when delete was tapped.
     */
    private SceneMusicListAdapter.OnDeleteItemListener deleteItemListener = (position, sceneModeMusic) -> {
        mDeleteMusic = sceneModeMusic;
        if(deleteDialog==null){
            deleteDialog = new DeleteDialog(mContext);
            deleteDialog.setOnSubmitListener(submitListener);
        }
        deleteDialog.setTitle(createDeleteTitle(modeEntry));
        deleteDialog.show();
    };

    /**
     * With no scene attached the tap does nothing and the add pane stays open. Otherwise the track
     * is stored under the scene, the panes switch back, and the list reloads.
     */
    private SceneAddMusicAdapter.OnSceneMusicAddListener addListener = (view, position, music) -> {
        if(modeEntry!=null){
            dataBaseHelper.addSceneMusic(modeEntry,music);
        }
        if(modeEntry!=null){
            addMusicListLayout.setVisibility(View.GONE);
            musicListLayout.setVisibility(View.VISIBLE);
            attachScene(modeEntry);
        }
    };

    public SceneMusicDialog(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        init();
    }

    private void init(){
        configManager = HuatengConfigManager.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        dataBaseHelper = HuatengSceneMusicDataBaseHelper.getInstance();
        factory = DataManagerFactory.getInstance();
        musicListData = MusicListData.getInstance();

        // Copies local music once; a null or empty source leaves the add pane empty.
        localMusicList.clear();
        List<Music> list = musicListData.getLocalMusicList();
        if(list!=null && list.size()>0){
            localMusicList.addAll(list);
        }

        mRootView = inflater.inflate(R.layout.huateng_scene_dialog,null,false);
        iniView(mRootView);
        popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(332);
        popupWindow.setHeight(268);
        // Starts on the scene pane; the add pane only appears through the add button.
        addMusicListLayout.setVisibility(View.GONE);
        musicListLayout.setVisibility(View.VISIBLE);

        // The add list gets its layout manager here, but it gets its adapter only when the add
        // button is pressed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        addMusicList.setLayoutManager(layoutManager);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        musicList.setLayoutManager(manager);
        musicList.setItemAnimator(new DefaultItemAnimator());
        musicList.addItemDecoration(new MusicListItemDecoration(mContext, RecyclerView.VERTICAL));
    }

    /**
     * entry must not be null, since its scene id is read at once. The list object is refilled in
     * place and the adapter is created only on the first call. Later calls, including those after
     * an add or a delete, only notify the adapter.
     */
    public void attachScene(SceneModeEntry entry){
        modeEntry = entry;
        List<SceneModeMusic> list = dataBaseHelper.getSceneMusicList(modeEntry.getSceneId());
        sceneMusicList.clear();
        if(list!=null && list.size()>0){
            sceneMusicList.addAll(list);
        }

        if(musicListAdapter==null){
            musicListAdapter = new SceneMusicListAdapter(sceneMusicList);
            musicListAdapter.setOnDeleteItemListener(deleteItemListener);
            musicListAdapter.setOnItemClickListener(clickListener);
            musicList.setAdapter(musicListAdapter);
        }else{
            musicListAdapter.notifyDataSetChanged();
        }
    }

    private void iniView(View view){
        titleIcon = (ImageView) view.findViewById(R.id.title_image);
        musicList = (RecyclerView) view.findViewById(R.id.music_list);
        btnAdd = (RelativeLayout) view.findViewById(R.id.bottom_layout);
        addMusicList = (RecyclerView)view.findViewById(R.id.add_music_list);
        addMusicListLayout = (RelativeLayout) view.findViewById(R.id.addMusicListLayout);
        musicListLayout = (RelativeLayout) view.findViewById(R.id.musicListLayout);
        btnAdd.setOnClickListener(this);
    }

    /**
     * Expects a drawable resource id; titleIcon is found during construction, so this works at any
     * time afterwards.
     */
    public void updateTitleImage(int id){
        titleIcon.setImageResource(id);
    }

    public void show(View view){
        if(!isShow){
            // Only the anchor's window matters; placement uses right gravity with an x offset of
            // -1000 and y of 0.
            popupWindow.showAtLocation(view, Gravity.RIGHT, -1000,0);
            isShow = true;
        }
    }

    public void hideView(){
        if(isShow){
            popupWindow.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom_layout:
                // Switches to the add pane. The adapter is created once but set again on every
                // press, which rebinds its rows from localMusicList.
                addMusicListLayout.setVisibility(View.VISIBLE);
                musicListLayout.setVisibility(View.GONE);
                if(musicAdapter==null){
                    musicAdapter = new SceneAddMusicAdapter(localMusicList);
                    musicAdapter.setOnSceneMusicAddListener(addListener);
                }
                addMusicList.setAdapter(musicAdapter);
                break;
        }
    }

    /**
     * Builds the prompt by putting the scene's name in double quotes between two fixed pieces of
     * text; modeEntry must not be null.
     */
    private String createDeleteTitle(SceneModeEntry modeEntry){
        builder = new StringBuilder();
        builder.append("是否删除");
        builder.append("\"");
        builder.append(modeEntry.getName());
        builder.append("\"");
        builder.append("列表音乐");
        return builder.toString();
    }
}
