/*
 * Lets the user bind one local track to the custom scene held by the shared CustomSceneFactory
 * singleton, save it and start its alarm. onCreate binds the views, registers this activity as the
 * factory's UI listener and calls init. init fills the track list from MusicListData and shows the
 * scene's name, icon, target address and control code. Tapping a row stores the choice in
 * checkMusic. Submit writes that choice into the scene, saves it, runs the alarm and closes;
 * cancel or back releases the factory instead. onDestroy unregisters the listener.
 */
package com.cyratra.smartui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.light.alarm.SceneAlarmManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.smartui.adapter.CustomLocalMusicAdapter;
import com.cyratra.smartui.dialog.AlarmTimeDialog;
import com.cyratra.smartui.utils.ResUtil;
import com.cyratra.utils.ButtonUIMenuUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The factory calls updateUI on this listener, which refreshes the alarm-time label from the
 * scene's hour and minute.
 */
public class LocalMusicActivity extends AppCompatActivity implements CustomSceneFactory.OnUpdateUIListener {
    private Unbinder bind;
    @BindView(R.id.music_list)
    RecyclerView musicListView;
    @BindView(R.id.tv_bind_music)
    TextView tvBindMusic;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    @BindView(R.id.scene_icon)
    ImageView sceneIcon;
    @BindView(R.id.tv_target_address)
    TextView tvTargetAddress;
    @BindView(R.id.tv_control_code)
    TextView tvControlCode;
    private MusicListData musicListData;
    private ButtonUIMenuUtils buttonUIMenuUtils;
    private CustomLocalMusicAdapter musicAdapter;
    private List<Music> musicList = new ArrayList<>();
    private AlarmTimeDialog alarmTimeDialog;
    private SceneAlarmManager sceneAlarmManager;
    private CustomSceneFactory factory;
    /**
     * Holds the last tapped row and stays null until a tap, so submitting without a tap leaves the
     * scene's music fields untouched.
     */
    private LocalMusic checkMusic = null;
    /**
     * Label prefix used in init and on every tap, so the label always reads the prefix followed by
     * the chosen track name, or the prefix alone.
     */
    String bindMusic = "绑定音乐：";
    private String alarmTitle = "定时执行：";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_local_music);
        // Binding has to happen before init, because init writes to the bound views. The Unbinder
        // is kept so onDestroy can release them.
        bind = ButterKnife.bind(this);
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
        factory = CustomSceneFactory.getInstance();
        // Registered here and cleared in onDestroy, so callbacks reach this activity only while it
        // exists.
        factory.setOnUpdateUIListener(this);
        init();
    }

    /**
     * The Lollipop requirement comes from finishAfterTransition, used by both the close paths and
     * handleSave.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.btn_cancel,R.id.btn_back,R.id.tv_alarm_time,R.id.btn_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
            case R.id.btn_back:
                // Only cancel and back release the factory; the submit path saves and finishes
                // without calling release.
                factory.release();
                finishAfterTransition();
                break;
            case R.id.tv_alarm_time:
                // The dialog is created on the first tap and reused on later taps.
                if (alarmTimeDialog == null){
                    alarmTimeDialog = new AlarmTimeDialog(this);
                }
                alarmTimeDialog.show();
                break;
            case R.id.btn_submit:
                handleSave();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void handleSave() {

        // Music fields are copied only when a row was tapped and the factory holds a scene; the
        // source value 0 is written together with the path and name.
        if (checkMusic != null){
            String music_name = checkMusic.getMusic_name();
            String path = checkMusic.getPath();
            if (factory.getCustomScene() != null){
                factory.getCustomScene().setMusicPath(path);
                factory.getCustomScene().setMusicName(music_name);
                factory.getCustomScene().setMusicSource(0);
            }
        }
        // Saving, running the alarm and finishing happen whether or not a track was chosen.
        factory.saveScene();
        // sceneAlarmManager is assigned in init during onCreate, so it is set by the time submit
        // can be tapped.
        sceneAlarmManager.runAlarm();
        finishAfterTransition();
    }

    //初始化数据
    private void init(){
        String sceneTitle = "场景名称：";
        String scene_address = "目标地址：";
        String scene_control_code = "控制指令：";
        tvBindMusic.setText(bindMusic);
        sceneAlarmManager = SceneAlarmManager.getInstance();
        musicListData = MusicListData.getInstance();
        // Vertical, non-reversed list.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false);
        musicListView.setLayoutManager(linearLayoutManager);
        List<Music> localMusicList= musicListData.getLocalMusicList();
        // The adapter is created only for a non-empty list, so with a null or empty list the
        // RecyclerView has no adapter and no row clicks arrive. The rows are copied into musicList
        // so the click listener indexes the same list the adapter shows.
        if (localMusicList != null && localMusicList.size()>0){
            musicList.clear();
            musicList.addAll(localMusicList);
            musicAdapter = new CustomLocalMusicAdapter(musicList);
            musicListView.setAdapter(musicAdapter);
            musicAdapter.setOnItemClickListener(clickListener);
        }

        // With no scene in the factory, the header views keep whatever text the layout gives them.
        if (factory.getCustomScene() != null){
            String name = factory.getCustomScene().getName();
            tvSceneName.setText(sceneTitle + name);
            String icon = factory.getCustomScene().getIcon();
            int resIcon = ResUtil.getSceneIconId(icon);
            sceneIcon.setImageResource(resIcon);
            tvTargetAddress.setText(scene_address + factory.getCustomScene().getDaliAddress());
            tvControlCode.setText(scene_control_code + factory.getCustomScene().getDaliControlCode());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Drop the selection so nothing outlives the screen.
        checkMusic = null;
        // Detach so the factory no longer calls updateUI on a destroyed activity.
        factory.setOnUpdateUIListener(null);
    }

    @Override
    public void updateUI() {
        if (factory.getCustomScene() != null){

            int hour = factory.getCustomScene().getHour();
            int minute = factory.getCustomScene().getMinute();
            // Pads single digits to two, so hour 7 and minute 5 become "07:05", while 12 and 30
            // stay "12:30".
            String mHour = hour <10?"0"+hour:String.valueOf(hour);
            String mMinute = minute <10?"0"+minute:String.valueOf(minute);
            String timeStr = mHour+":"+mMinute;
            String alarmTime = alarmTitle+timeStr;
            tvAlarmTime.setText(alarmTime);
        }
    }

    /**
     * The position comes from the adapter, which is built over this same musicList. The cast
     * assumes every element is a LocalMusic.
     */
    private CustomLocalMusicAdapter.OnItemClickListener clickListener = (view,position)-> {
        checkMusic = (LocalMusic) musicList.get(position);
        String musicName = checkMusic.getMusic_name();
        tvBindMusic.setText(bindMusic+musicName);
    };
}
