/*
 * Drives the routine settings screen: boot auto-play (music source and loop mode), the scheduled
 * play and shutdown alarm lists, the sleep timer and the AUX auto-check switch. Setup is split
 * across initRoutine, initPowerAutoPlayView and initTimerView. initRoutine hands soundTypeAdapter
 * to the timer play dialog, so initPowerAutoPlayView has to run before it. Switch flips and row
 * clicks write choices to spUtil and refresh labels, while alarm lists are read on a background
 * thread and posted through mHandler to the two AlarmAdapter instances. One sound type dialog
 * serves both boot auto-play and scheduled play, told apart by clicked id 100 or 101, which also
 * becomes the request code when a music picker is launched.
 */
package com.cyratra.settings.lazy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.routine.adapter.PowerAutoPlayAdapter;
import com.cyratra.settings.routine.adapter.TimerPlayAdapter;
import com.cyratra.settings.routine.autoplay.SelectMusicActivity;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.timer.DateTimerDialog;
import com.cyratra.settings.routine.timer.SleepSelect;
import com.cyratra.settings.routine.timer.TimerAreaDialog;
import com.cyratra.settings.routine.timer.TimerPlayDialog;
import com.cyratra.settings.routine.timer.TimerShutDownDialog;
import com.cyratra.settings.routine.timer.VolumeDialog;
import com.cyratra.settings.routine.timer.WeekPickerDialog;
import com.cyratra.settings.routine.timer.adapter.AlarmAdapter;
import com.cyratra.settings.routine.view.PowerAutoPlayDialog;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.settings.view.AutoHeightLinearLayoutManager;
import com.cyratra.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub listens to its switches, its clickable rows and alarm changes from YZAlarmManager, so
 * each callback below dispatches on a view id.
 */
public class RoutineViewStub extends BaseViewStub implements SwitchButton.OnStateChangedListener,
        View.OnClickListener, YZAlarmManager.AlarmsChangeListener {

    private static final String TAG = RoutineViewStub.class.getName();

    @BindView(R.id.music_type)
    TextView music_source_type;
    @BindView(R.id.music_loop_mode)
    TextView music_loop_mode;

    @BindView(R.id.music_type_group)
    RelativeLayout musicTypeGroup;
    /**
     * The Activity is kept alongside the inherited context because startActivityForResult and the
     * scene transition need an Activity; it is cleared in release.
     */
    private Activity activity;


    @BindView(R.id.power_auto_play_content)
    RelativeLayout power_auto_play_content;
    @BindView(R.id.routine)
    TextView routine;
    @BindView(R.id.sleep)
    TextView sleep;
    /**
     * These are the labels for loop modes and sound sources, loaded in initPowerAutoPlayView; any
     * index into them must stay within the resource arrays.
     */
    private String[] mLoopMode;
    private String[] soundType;
    @BindView(R.id.sleepTime)
    TextView sleepTime;
    @BindView(R.id.power_auto_play)
    TextView powerAutoPlay;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.loop_mode_group)
    RelativeLayout loopModeGroup;
    @BindView(R.id.sleepState)
    SwitchButton sleepState;
    @BindView(R.id.mSleep)
    LinearLayout mSleep;
    @BindView(R.id.sleep_mission)
    TextView sleepMission;
    @BindView(R.id.sleep_mission_group)
    RelativeLayout sleepMissionGroup;

    @BindView(R.id.routine_rl)
    public RelativeLayout routine_Rl;

    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.aux_auto_check)
    TextView auxAutoCheck;
    @BindView(R.id.aux_auto_check_switch)
    SwitchButton auxAutoCheckSwitch;
    //开机自动播放
    @BindView(R.id.power_auto_play_switch)
    SwitchButton power_auto_play_switch;

    /**
     * There are two dialog and adapter pairs, one for the boot loop mode and one for the music
     * source; the source pair is also reused for scheduled play alarms.
     */
    private PowerAutoPlayDialog loopModeDialog;
    private PowerAutoPlayDialog soundTypeDialog;
    private PowerAutoPlayAdapter loopModeAdapter;
    private PowerAutoPlayAdapter soundTypeAdapter;


    private SoundCheckDialog mSoundTypeCheckDialog;

    /**
     * Receives picks from both PowerAutoPlayAdapter instances: a loop mode pick is stored at once,
     * while a source pick opens either the check dialog or a music picker.
     */
    PowerAutoPlayAdapter.AutoPlaySettingListener mAutoPlaySettingListener =
            new PowerAutoPlayAdapter.AutoPlaySettingListener() {
                @Override
                public void onLoopModeChanged(int type, String description) {
                    // The stored type is later used directly as an index into mLoopMode, so type 2
                    // shows mLoopMode[2] when initPowerAutoPlayView next reads it.
                    spUtil.put("settings_boot_loop_mode", type);
                    music_loop_mode.setText(description);
                    loopModeDialog.dismiss();
                }

                @Override
                public void onSoundTypeChanged(int type, String description, int clickedId) {
                    soundTypeDialog.dismiss();
                    // Types 5 and 3 are confirmed in mSoundTypeCheckDialog without choosing a
                    // track; the clicked id is passed along so the confirm callback knows which
                    // setting to update.
                    if (type == 5
                            || type == 3) {
                        mSoundTypeCheckDialog.setListener(mSoundCheckedListener, clickedId);
                        mSoundTypeCheckDialog.show(description, type);
                    } else {
                        // Every other type opens SelectMusicActivity, but only types 0, 1, 15, 11
                        // and 7 get a title and type extra; any other type launches with neither.
                        Intent intent = new Intent(context, SelectMusicActivity.class);
                        intent.putExtra("transition", "slide");
                        switch (type) {
                            case 0:
                                intent.putExtra("title",
                                        context.getResources().getString(R.string.local_memory));
                                intent.putExtra("type", type);
                                break;

                            case 1:
                                intent.putExtra("title",
                                        context.getResources().getString(R.string.tf_memory));
                                intent.putExtra("type", type);
                                break;
                            case 15:
                                intent.putExtra("title",
                                        context.getResources().getString(R.string.cloud_music));
                                intent.putExtra("type", type);
                                break;
                            case 11:
                                intent.putExtra("title",
                                        context.getResources().getString(R.string.scene_music));
                                intent.putExtra("type", type);
                                break;
                            case 7:
                                intent.putExtra("title",
                                        context.getResources().getString(R.string.xmly));
                                intent.putExtra("type", type);
                                break;
                        }
                        // The clicked id travels both as the "id" extra and as the request code,
                        // so the result can be routed back to boot auto-play (100) or to a
                        // scheduled alarm (101).
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", clickedId);
                        intent.putExtras(bundle);
                        // Scene transition options need API 21, so older devices start the same
                        // request without them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity.startActivityForResult(intent, clickedId, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                        } else {
                            activity.startActivityForResult(intent, clickedId);
                        }
                    }
                }
            };
    /**
     * Applies a source confirmed in the check dialog to whichever setting opened the sound type
     * dialog.
     */
    SoundCheckDialog.SoundCheckDialogListener mSoundCheckedListener =
            new SoundCheckDialog.SoundCheckDialogListener() {
                @Override
                public void onSoundCheckConfirm(String description, int type, int clickedId) {
                    // 101 is set when the third item of a scheduled play alarm is clicked. The
                    // alarm held by AlarmHelper gets the new source, is saved through addAlarm,
                    // and the list redraws.
                    if (clickedId == 101) {
                        YZAlarm alarm = alarmHelper.getOnAlarm();
                        alarm.setAudiosrc(type);
                        alarmHelper.addAlarm(alarm, true);
                        onAlarmAdapter.notifyDataSetChanged();
                    } else if (clickedId == 100) {
                        music_source_type.setText(description);
                        musicName.setText("");
                        spUtil.put("settings_boot_flag", type);
                        spUtil.put("settings_boot_name", "");

                    }
                    soundTypeDialog.dismiss();
                }

                @Override
                public void onSoundCheckCancel() {
                    soundTypeDialog.dismiss();
                }
            };
    //定时播放
    @BindView(R.id.timer_play_group)
    RelativeLayout timerPlayGroup;
    @BindView(R.id.timer_play_mission)
    TextView timerPlayMission;
    @BindView(R.id.timer_shutdown_mission)
    TextView timerShutdownMission;
    @BindView(R.id.timer_shutdown_group)
    RelativeLayout timerShutdownGroup;
    @BindView(R.id.time_shutdown)
    TextView timeShutdown;
    /**
     * This is the alarm list for scheduled play; it is also handed to timerPlayDialog, so alarms
     * added there show in the same list.
     */
    private AlarmAdapter onAlarmAdapter;
    private WeekPickerDialog mWeekPicker;
    private DateTimerDialog mDatePicker;
    private VolumeDialog volumeDialog;
    private AlarmHelper alarmHelper;
    private YZAlarm onAlarm;
    /**
     * Item positions 0 and 1 open the date and weekday pickers, and position 2 opens the source
     * dialog for this alarm with clicked id 101.
     */
    private AlarmAdapter.OnAlarmItemClickedListener onAlarmItemClickedListener =
            new AlarmAdapter.OnAlarmItemClickedListener() {
                @Override
                public void onAlarmItemClicked(int itemPosition, YZAlarm alarm) {
                    switch (itemPosition) {
                        case 0:
                            mDatePicker.show2(alarm);
                            break;
                        case 1:
                            mWeekPicker.show2(alarm);
                            break;
                        case 2:

                            // The alarm is stored in AlarmHelper because onSoundCheckConfirm reads
                            // it back through getOnAlarm.
                            onAlarm = alarm;
                            AlarmHelper.getInstance().setOnAlarm(onAlarm);
                            soundTypeAdapter.setClickedId(101);
                            soundTypeDialog.show();
                            break;
                    }

                }
            };
    @BindView(R.id.timer_play)
    RecyclerView timerPlay;
    private TimerPlayAdapter timerPlayAdapter;
    private TimerPlayDialog timerPlayDialog;
    private TimerAreaDialog timerAreaDialog;
    private TimerShutDownDialog shutDownDialog;
    @BindView(R.id.shutdown_rv)
    RecyclerView shutdownRv;
    private AlarmAdapter offAlarmAdapter;
    /**
     * Shutdown alarms offer only date and weekday editing, with no source choice.
     */
    private AlarmAdapter.OnAlarmItemClickedListener offAlarmItemClickedListener =
            new AlarmAdapter.OnAlarmItemClickedListener() {

                @Override
                public void onAlarmItemClicked(int itemPosition, YZAlarm alarm) {
                    switch (itemPosition) {
                        case 0:
                            mDatePicker.show2(alarm);
                            break;
                        case 1:
                            mWeekPicker.show2(alarm);
                            break;
                    }

                }
            };
    private SleepSelect sleepSelect;
    /**
     * These message codes tell handleMessage which adapter a loaded alarm list belongs to.
     */
    private static final int ON_ALARM_DATA = 0;
    private static final int OFF_ALARM_DATA = 1;
    /**
     * The Handler is created during field initialization, so it is bound to the looper of the
     * thread that constructs this stub, and adapter updates run there rather than on the loader
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_ALARM_DATA:
                    // The list arrives untyped in msg.obj and is passed to addData before the
                    // adapter redraws.
                    onAlarmAdapter.addData((List) msg.obj);
                    onAlarmAdapter.notifyDataSetChanged();
                    break;
                case OFF_ALARM_DATA:
                    offAlarmAdapter.addData((List) msg.obj);
                    offAlarmAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };

    // Loads the stored alarms off the main thread and posts them to the handler
    Thread thread = new Thread() {
        @Override
        public void run() {
            // A fresh Message is obtained for each list because a sent Message belongs to the
            // queue until it is handled; on alarms are queued before off alarms.
            Message message = mHandler.obtainMessage();
            message.what = ON_ALARM_DATA;
            message.obj = alarmHelper.getOnAlarms();
            mHandler.sendMessage(message);
            message = mHandler.obtainMessage();
            message.what = OFF_ALARM_DATA;
            message.obj = alarmHelper.getOffAlarms();
            mHandler.sendMessage(message);
        }
    };
    /**
     * The inherited context is set to the same activity, so the context-based helpers and the
     * Activity-only calls refer to one object.
     */
    public RoutineViewStub(View contentView, Activity activity) {
        super(contentView);
        this.activity = activity;
        this.context = activity;
    }


    @Override
    protected int layout() {
        return R.layout.setting_routine_layout;
    }

    /**
     * This must run at most once per instance: it starts the shared loader thread, and a Thread
     * cannot be started twice.
     */
    public void initRoutine() {
        auxAutoCheckSwitch.setOnStateChangedListener(this);
        sleepState.setOnStateChangedListener(this);

        timerPlayMission.setText(TextViewUtils.getSpannableString(
                context.getResources().getString(R.string.add_timer_mission_str)));
        timerShutdownMission.setText(TextViewUtils.getSpannableString(
                context.getResources().getString(R.string.add_timer_mission_str)));
        sleepMission.setText(TextViewUtils.getSpannableString(
                context.getResources().getString(R.string.add_timer_mission_str)));

        //定时播放
        alarmHelper = AlarmHelper.getInstance();
        onAlarmAdapter = new AlarmAdapter(context);
        // An empty list gives the adapter data to bind before the background load delivers the
        // stored alarms.
        onAlarmAdapter.addData(new ArrayList());

        onAlarmAdapter.setOnAlarmItemClickedListener(onAlarmItemClickedListener);
        timerPlay.setLayoutManager(new AutoHeightLinearLayoutManager(context));
        timerPlay.setAdapter(onAlarmAdapter);

        mDatePicker = new DateTimerDialog(context);
        mWeekPicker = new WeekPickerDialog(context);
        volumeDialog = new VolumeDialog(context);
        timerAreaDialog = new TimerAreaDialog(context);
        shutDownDialog = new TimerShutDownDialog(context);
        //定时关机
        offAlarmAdapter = new AlarmAdapter(context);
        offAlarmAdapter.setOffAlarmItemClickedListener(offAlarmItemClickedListener);
        // Registers this stub so that onAlarmsChanged redraws both lists whenever YZAlarmManager
        // reports a change.
        YZAlarmManager.getInstance(context).setAlarmListener(this);
        shutdownRv.setLayoutManager(new AutoHeightLinearLayoutManager(context));
        shutdownRv.setAdapter(offAlarmAdapter);
        offAlarmAdapter.addData(new ArrayList());
        // The shutdown dialog shows the same adapter as shutdownRv, so edits made in the dialog
        // appear in the page list.
        shutDownDialog.setShowContent(offAlarmAdapter);
        sleepSelect = new SleepSelect(context);
        sleepSelect.setConfirmListener(confirmListener);


        timerShutdownGroup.setOnClickListener(this);
        sleepMissionGroup.setOnClickListener(this);
        // Loading starts only after both adapters exist, since handleMessage writes to both.
        thread.start();
        initSleep();
        timerPlayDialog = new TimerPlayDialog();
        timerPlayDialog.init(context);
        // soundTypeAdapter is created only in initPowerAutoPlayView, so that method must run first
        // for the timer dialog to receive it.
        timerPlayDialog.setMusicAdapter(soundTypeAdapter);
        timerPlayDialog.setOnAlarmAdapter(onAlarmAdapter);
    }
    /**
     * The sleep settings are re-read only when the sleep dialog was confirmed; other confirm types
     * change nothing here.
     */
    ConfirmListener confirmListener = (type) -> {
        if (type == R.id.sleep_confirm) {
            initSleep();
        }
    };

    /**
     * Rebuilds the sleep row from stored values. When sleep is on, the duration label and switch
     * are shown; when off, the label reads off and the row is hidden with INVISIBLE, which keeps
     * its space.
     */
    private void initSleep() {
        int sleepTime = spUtil.getSleepTime();
        boolean sleepState = spUtil.getSleepState();
        if (sleepState) {
            mSleep.setVisibility(View.VISIBLE);
            this.sleepTime.setText(generateSleepTime(sleepTime));
            this.sleepState.setState(sleepState);
        } else {
            this.sleepTime.setText(R.string.off);
            mSleep.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets up the boot auto-play switch and the loop mode and source dialogs from stored values;
     * setAutoPlay depends on the arrays loaded here.
     */
    public void initPowerAutoPlayView() {

        power_auto_play_switch.setOnStateChangedListener(this);
        power_auto_play_switch.setState(
                spUtil.getElectrifyAutomaticPlaybackStatus());
        soundTypeDialog = new PowerAutoPlayDialog(context);
        soundTypeAdapter = new PowerAutoPlayAdapter(context,
                context.getResources().getStringArray(R.array.sound_flg), 2);
        soundTypeDialog.setLayoutId(R.layout.setting_dialog_source_type);
        soundTypeDialog.setContentAdapter(soundTypeAdapter);

        mLoopMode = context.getResources().getStringArray(R.array.play_mode);
        soundType = context.getResources().getStringArray(R.array.sound_flg);
        loopModeDialog = new PowerAutoPlayDialog(context);
        loopModeAdapter = new PowerAutoPlayAdapter(context, mLoopMode, 1);
        loopModeDialog.setLayoutId(R.layout.setting_dialog_loop_mode);
        loopModeDialog.setContentAdapter(loopModeAdapter);
        loopModeAdapter.setAutoPlaySettingListener(mAutoPlaySettingListener);
        soundTypeAdapter.setAutoPlaySettingListener(mAutoPlaySettingListener);
        music_loop_mode.setText(mLoopMode[spUtil.getInt("settings_boot_loop_mode", 0)]);
        int soundTypeIMusicOption = spUtil.getInt("settings_boot_flag", 0);
        // The stored flag is a source code, not a position, so getSoundTypeIndex maps it to the
        // index of its label; the default 0 is mapped the same way.
        music_source_type.setText(soundType[soundTypeAdapter.getSoundTypeIndex(soundTypeIMusicOption)]);
        mSoundTypeCheckDialog = new SoundCheckDialog(context);
        musicName.setText(spUtil.getString("settings_boot_name"));
    }

    /**
     * Maps a sleep duration in minutes to its label: 30 gives "30" followed by the min string, 60
     * and 120 use their own strings, and any other value gives an empty label.
     */
    private String generateSleepTime(int sleepTime) {
        switch (sleepTime) {
            case 10:
            case 15:
            case 30:
            case 45:
                return sleepTime
                        + context.getResources().getString(R.string.min);
            case 60:
                return context.getResources().getString(R.string.clock_sleep_4);
            case 120:
                return context.getResources().getString(R.string.clock_sleep_5);
            default:
                return "";
        }
    }

    /**
     * Only the scheduled play row is wired here; the shutdown and sleep rows are wired in
     * initRoutine.
     */
    public void initTimerView() {
        timerPlayGroup.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each row opens its dialog; the loop mode and source rows have this listener only while
        // boot auto-play is on.
        switch (v.getId()) {
            case R.id.loop_mode_group:
                loopModeDialog.show();
                break;
            case R.id.music_type_group:
                // Marks the source dialog as opened from boot auto-play, so the callbacks update
                // the boot settings.
                soundTypeAdapter.setClickedId(100);
                soundTypeDialog.show();
                break;
            case R.id.timer_play_group:
                timerPlayDialog.show();
                break;
            case R.id.timer_shutdown_group:
                // createAlarmOff is called before the shutdown dialog opens, on every click of the
                // row.
                alarmHelper.createAlarmOff();
                shutDownDialog.show();
                break;
            case R.id.sleep_mission_group:
                sleepSelect.show();
                break;
        }
    }

    @Override
    public void onAlarmsChanged() {
        Log.d(TAG, "onAlarmsChanged: []");
        onAlarmAdapter.notifyDataSetChanged();
        offAlarmAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the source and track labels from stored values after the music picker returns; it
     * needs initPowerAutoPlayView to have loaded soundType.
     */
    public void setAutoPlay() {
        music_source_type.setText(soundType[soundTypeAdapter.getSoundTypeIndex(spUtil.getInt("settings_boot_flag", 0))]);
        musicName.setText(spUtil.getString("settings_boot_name"));
    }

    public void notifyAlarm() {
        onAlarmAdapter.notifyDataSetChanged();
    }


    @Override
    public void release() {
        confirmListener = null;
        onAlarmItemClickedListener = null;
        offAlarmItemClickedListener = null;
        mSoundCheckedListener = null;
        mAutoPlaySettingListener = null;
        super.release();
        activity = null;
        context = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        thread = null;
    }

    @Override
    public void toggleToOn(View view) {
        switch (view.getId()) {

            case R.id.aux_auto_check_switch:
                spUtil.put("aux_auto_checked", true);
                break;
            case R.id.power_auto_play_switch:
                spUtil.put("electrify_automatic_playback", true);
                power_auto_play_content.setVisibility(View.VISIBLE);
                musicTypeGroup.setOnClickListener(this);
                loopModeGroup.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void toggleToOff(View view) {
        // Mirrors toggleToOn. Boot auto-play also hides its block with GONE and detaches the row
        // listeners, and the sleep switch stores off and redraws the sleep row through initSleep.
        switch (view.getId()) {
            case R.id.aux_auto_check_switch:
                spUtil.put("aux_auto_checked", false);
                break;
            case R.id.power_auto_play_switch:
                spUtil.put("electrify_automatic_playback", false);
                power_auto_play_content.setVisibility(View.GONE);
                musicTypeGroup.setOnClickListener(null);
                loopModeGroup.setOnClickListener(null);
                break;
            case R.id.sleepState:
                spUtil.put("sleep_state", false);
                initSleep();
                break;
        }
    }
}
