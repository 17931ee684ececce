/*
 * Shows a fixed-size popup listing the local music and reports which track the user taps. The
 * constructor inflates the layout and copies MusicListData's local list once. It then wires a
 * RecyclerView whose SceneAddMusicAdapter passes taps through musicAddListener to the
 * OnAddAlarmMusicListener the caller registered. Callers construct it, register a listener, call
 * show with an anchor view, and call hideView to close it. The list is never refreshed after
 * construction, so tracks added later appear only in a new instance.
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
import android.widget.PopupWindow;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.huateng.adapter.SceneAddMusicAdapter;
import com.cyratra.music.huateng.view.MusicListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AlarmMusicDialog {
    private static final String TAG = "AlarmMusicDialog";

    private Context mContext;
    private LayoutInflater inflater;
    private RecyclerView musicList;
    private View mRootView;
    private MusicListData musicListData;
    private SceneAddMusicAdapter musicAdapter;
    private List<Music> localMusicList = new ArrayList<>();
    private PopupWindow popupWindow;
    private OnAddAlarmMusicListener alarmMusicListener;

    public interface OnAddAlarmMusicListener{
        void onAddAlarmMusic(int position, Music music);
    }
    /***
     * Call back the music the user selected
     */
    private SceneAddMusicAdapter.OnSceneMusicAddListener musicAddListener = (view, position, music) -> {
        if(alarmMusicListener!=null){
            alarmMusicListener.onAddAlarmMusic(position,music);
        }
    };

    public AlarmMusicDialog(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        init();
    }

    private void init(){
        musicListData = MusicListData.getInstance();
        // The tracks are copied with addAll into a list this class owns, and that copy is what the
        // adapter receives.
        localMusicList.clear();
        localMusicList.addAll(musicListData.getLocalMusicList());
        mRootView = inflater.inflate(R.layout.huateng_alarm_music_dialog,null,false);
        // The WRAP_CONTENT sizes given here are replaced right away by a fixed size of 332 by 268
        // pixels.
        popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(332);
        popupWindow.setHeight(268);
        initView(mRootView);
    }

    public void setOnAddAlarmMusicListener(OnAddAlarmMusicListener listener){
        alarmMusicListener = listener;
    }

    private void initView(View view){
        musicList = (RecyclerView)view.findViewById(R.id.add_music_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        musicList.setLayoutManager(layoutManager);
        musicList.setItemAnimator(new DefaultItemAnimator());
        musicList.addItemDecoration(new MusicListItemDecoration(mContext, RecyclerView.VERTICAL));
        musicAdapter = new SceneAddMusicAdapter(localMusicList);
        musicAdapter.setOnSceneMusicAddListener(musicAddListener);
        musicList.setAdapter(musicAdapter);
    }

    public void show(View view){
        // The anchor view only supplies the window to attach to; placement comes from right
        // gravity with the x offset of -1000 and y of 0 passed as given.
        popupWindow.showAtLocation(view, Gravity.RIGHT, -1000,0);
    }

    public void hideView(){
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }
}
