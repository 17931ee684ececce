/*
 * Launcher page that shows the time, date and room readings, with buttons for door, music, scene,
 * lamp and security control. ButterKnife binds the views in onCreateView. initData then formats
 * the clocks, fetches the shared control and music objects, builds four pop-up control dialogs
 * over bottom_layout, wires their listeners, and starts a timer that asks each dialog every five
 * seconds whether to hide. AreaManager routes music commands and play-state updates to area 1,
 * area 2, or both in sync. onDestroyView removes the play-state listeners and unbinds the views.
 */
package com.cyratra.launcher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.control.RemoteOptionControlUtils;
import com.cyratra.launcher.dialog.BackgroundMusicControlDialog;
import com.cyratra.launcher.dialog.DoorControlDialog;
import com.cyratra.launcher.dialog.MindControlDialog;
import com.cyratra.launcher.dialog.SecurityControlDialog;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.adapter.MusicArea2PlayStateAdapter;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.settings.SettingActivity;

/**
 * 自定义页面
 */
public class CustomLauncherFragment extends LauncherBaseFragment {
    @BindView(R.id.tv_pm_value)
    TextView tvPmValue;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_time)
    TextClock tvTime;
    @BindView(R.id.tv_data)
    TextClock tvData;
    @BindView(R.id.btn_settings_control)
    ImageButton btnSettingsControl;
    @BindView(R.id.btn_music_control)
    ImageButton btnMusicControl;
    @BindView(R.id.btn_access_control)
    ImageButton btnAccessControl;
    @BindView(R.id.btn_mind_control)
    ImageButton btnMindControl;
    @BindView(R.id.btn_leave_home)
    ImageButton btnLeaveHome;
    @BindView(R.id.btn_go_home)
    ImageButton btnGoHome;
    @BindView(R.id.btn_unlock)
    ImageButton btnUnlock;
    @BindView(R.id.btn_lock_room)
    ImageButton btnLockRoom;
    @BindView(R.id.btn_security_control)
    ImageButton btnSecurityControl;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    private View rootView=null;
    /**
     * All four dialogs are built in initData on top of bottom_layout, opened by the buttons in
     * onClick, and closed by the periodic checkToHide calls.
     */
    private DoorControlDialog doorControlDialog=null;
    private BackgroundMusicControlDialog backgroundMusicControlDialog=null;
    private MindControlDialog mindControlDialog=null;
    private SecurityControlDialog securityControlDialog=null;

    private MusicOptionDefault musicOptionDefault=null;
    private MusicOptionOther musicOptionOther =null;
    private AreaManager areaManager =null;

    /**
     * The listener objects are kept in fields so that onDestroyView can remove the same instances
     * that initData added.
     */
    private Area1PlayStateListener area1PlayStateListener;
    private Area2PlayStateListener area2PlayStateListener;
    private DoorListener doorListener=null;
    private SecurityListener securityListener=null;

    private RemoteOptionControlUtils remoteOptionControlUtils=null;
    private Handler timerHandler=null;
    Unbinder unbinder;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parentView) {
        // Inflated with attachToRoot false, so the caller is responsible for adding the view to
        // its parent.
        rootView = inflater.inflate(R.layout.custom_framgent, parentView, false);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the rootView field; ButterKnife binds to whatever view the base class
        // returns.
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreateFinish(View rootView) {

    }

    @Override
    public void initData() {
        // Reads bound views such as tvTime, so it relies on onCreateView having bound them first.
        super.initData();
        tvTime.setFormat24Hour("HH:mm");
        // In 12-hour mode 14:05 shows as 02:05 with no AM/PM marker; the date line uses the same
        // pattern in both modes and ends with the full weekday name.
        tvTime.setFormat12Hour("hh:mm");
        tvData.setFormat24Hour("yyyy-MM-dd EEEE");
        tvData.setFormat12Hour("yyyy-MM-dd EEEE");
        remoteOptionControlUtils=RemoteOptionControlUtils.getInstance(mActivity);
        areaManager =AreaManager.getInstance();
        musicOptionDefault=MusicOptionDefault.getInstance(mActivity);
        musicOptionOther =MusicOptionOther.getInstance(mActivity);
        area1PlayStateListener=new Area1PlayStateListener();
        area2PlayStateListener =new Area2PlayStateListener();
        securityListener=new SecurityListener();
        // These registrations are undone in onDestroyView; without that, the shared music objects
        // would keep calling into a destroyed view.
        musicOptionDefault.addPlayMusicInfoChangeListener(area1PlayStateListener);
        musicOptionOther.addPlayMusicInfoChangedListener(area2PlayStateListener);
        // The door and music dialogs are created only while still null, so a repeated initData
        // reuses them, whereas the mind and security dialogs below are rebuilt on every call.
        if (doorControlDialog==null){
            doorControlDialog=new DoorControlDialog(bottom_layout,mActivity);
        }
        if (backgroundMusicControlDialog==null){
            backgroundMusicControlDialog=new BackgroundMusicControlDialog(mActivity,bottom_layout);
        }

        mindControlDialog=new MindControlDialog(mActivity,bottom_layout);
        mindControlDialog.setOnClickListener(mindControlListner);

        securityControlDialog=new SecurityControlDialog(bottom_layout,mActivity);
        securityControlDialog.setCheckedChangeListener(securityListener);
        // The music dialog's buttons report to playControlListener, which chooses the target area
        // for each command.
        backgroundMusicControlDialog.setOnClickListener(playControlListener);
        doorListener=new DoorListener();
        doorControlDialog.setCheckedChangeListener(doorListener);
        // Started last so that all four dialogs exist before the first tick.
        onTimerRefresh();
    }

    @OnClick({R.id.btn_access_control,R.id.btn_music_control,R.id.btn_unlock,R.id.btn_lock_room,
            R.id.btn_security_control,R.id.btn_go_home,R.id.btn_leave_home,R.id.btn_settings_control,
            R.id.btn_mind_control})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_access_control:
                if (doorControlDialog!=null){
                    doorControlDialog.show();
                }
                break;
            case  R.id.btn_music_control:
                if (backgroundMusicControlDialog!=null){
                    backgroundMusicControlDialog.show();
                }
                break;
            // Unlock closes security and lock-room opens it, the same calls SecurityListener makes
            // for its two radio buttons.
            case R.id.btn_unlock:
                remoteOptionControlUtils.closeSecurity();
                break;
            case R.id.btn_lock_room:
                remoteOptionControlUtils.openSecurity();
                break;
            case R.id.btn_security_control:
                if (securityControlDialog!=null){
                    securityControlDialog.show();
                }
                break;
            case R.id.btn_go_home:
                remoteOptionControlUtils.goHomeModel();
                break;
            case R.id.btn_leave_home:
                remoteOptionControlUtils.leaveHomeModel();
                break;
            case R.id.btn_settings_control:
               startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.btn_mind_control:
                if (mindControlDialog!=null){
                    mindControlDialog.show();
                }
        }
    }

    /**
     * Sends previous, play/pause and next to the default player when area 1 or sync control is
     * active, and otherwise to the other player when area 2 control is active. When no area
     * control is active, the click does nothing; in sync mode only the default player receives the
     * command.
     */
    private View.OnClickListener playControlListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_previous_play://上一首
                    if (areaManager.isArea1Control()||
                            areaManager.isSynControl()) {
                        musicOptionDefault.pre();
                    } else if (areaManager.isArea2Control()) {
                        musicOptionOther.pre();
                    }
                    break;
                case R.id.btn_play_and_pause://播放、暂停切换
                    if (areaManager.isArea1Control()||
                            areaManager.isSynControl()) {
                        musicOptionDefault.pauseAndPlay();
                    } else if (areaManager.isArea2Control()) {
                        musicOptionOther.pauseAndPlay();
                    }
                    break;
                case R.id.btn_next_play:
                    if (areaManager.isArea1Control()||
                            areaManager.isSynControl()) {
                        musicOptionDefault.next();
                    } else if (areaManager.isArea2Control()) {
                        musicOptionOther.next();
                    }
                    break;
            }
        }
    };
    /**
     * Handles the mind dialog's lamp buttons by switching all lamps on or off at once.
     */
    private View.OnClickListener mindControlListner=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_lamp_open:
                    remoteOptionControlUtils.openAllLamp();
                    break;
                case R.id.btn_lamp_close:
                    remoteOptionControlUtils.closeAllLamp();
                    break;
                default:break;
            }
        }
    };
    /**
     * The Handler uses the calling thread's looper; the first run comes 10 ms after this call, and
     * each run schedules the next one 5000 ms later, giving a five-second cycle.
     */
    private void onTimerRefresh() {
        if (timerHandler!=null){
            timerHandler.removeCallbacksAndMessages(null);
        }
        Handler handler = new Handler();
        timerHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-posting this same Runnable is what makes the timer repeat; each tick lets
                // every existing dialog decide through checkToHide whether to close.
                handler.postDelayed(this, 5 * 1000);
                if (doorControlDialog!=null){
                    doorControlDialog.checkToHide();
                }
                if (backgroundMusicControlDialog!=null){
                    backgroundMusicControlDialog.checkToHide();
                }
                if (mindControlDialog!=null){
                    mindControlDialog.checkToHide();
                }
                if (securityControlDialog!=null){
                    securityControlDialog.checkToHide();
                }
            }
        }, 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerHandler!=null){
            timerHandler.removeCallbacksAndMessages(null);
        }
        // Removes exactly the listener instances that initData added, each through its music
        // object's own remove method.
        musicOptionDefault.removePlayMusicInfoChangeListener(area1PlayStateListener);
        musicOptionOther.removePlayMusicInfoChangedListener(area2PlayStateListener);
        // Resets the bound view fields, so code that runs after this point must not touch them.
        unbinder.unbind();

    }
    private class DoorListener implements RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

        }
    }
    /**
     * Maps the security dialog's radio selection to opening or closing security; any other id is
     * ignored.
     */
    private class SecurityListener implements RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.btn_open_security:
                    remoteOptionControlUtils.openSecurity();

                    break;
                case R.id.btn_close_security:
                    remoteOptionControlUtils.closeSecurity();
                    break;
                default:
                    break;

            }
        }
    }
    /**
     * Refreshes the music dialog on area 1 state changes only while area 1 or sync control is
     * active, so the dialog shows the area it controls.
     */
    private class Area1PlayStateListener extends MusicArea1PlayStateAdapter {

        @Override
        public void onPlayStateChange() {
            if ((areaManager != null && areaManager.isSynControl()) ||
                    (areaManager.isArea1Control())) {
                if (backgroundMusicControlDialog != null) {
                    backgroundMusicControlDialog.updatePlayState();
                }
            }
        }

        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteSource) {

        }
    }
    /**
     * Area 2 changes refresh the dialog only under area 2 control, so in sync mode only area 1's
     * listener updates the dialog.
     */
    private class Area2PlayStateListener extends MusicArea2PlayStateAdapter {

        @Override
        public void onPlayStateChange() {
            if (areaManager != null &&
                    areaManager.isArea2Control()) {
                if (backgroundMusicControlDialog != null) {
                    backgroundMusicControlDialog.updatePlayState();
                }

            }
        }

        @Override
        public void onArea2MusicRemoteSourceChanged(int remoteSource) {

        }
    }
}
