/*
 * Drives a settings screen for timed playback, timed shutdown and a sleep timer. After ButterKnife
 * fills the view fields, initData and initRoutine build the dialogs and two AlarmAdapter lists and
 * register for alarm changes. They then start a worker thread that reads the on- and off-alarms
 * from AlarmHelper and passes each list to a main-looper Handler, which fills the matching
 * adapter. Group clicks open the matching dialog, and alarm row clicks open date, week or
 * sound-source pickers. A sound-source choice either opens SoundCheckDialog or launches
 * SelectMusicActivity for a result. Sleep state and time are read from spUtil and redrawn by
 * initSleep.
 */
package com.cyratra.settings.newSetting.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.newSetting.dialog.HintSelectDialog;
import com.cyratra.settings.routine.adapter.PowerAutoPlayAdapter;
import com.cyratra.settings.routine.autoplay.SelectMusicActivity;
import com.cyratra.settings.routine.RoutineHelper;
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
 * Acts as its own click handler, alarm-change listener and SwitchButton state listener, so all
 * three kinds of callback land in the methods below.
 */
public class  AlarmTimeSettingFragment extends BaseFragment implements View.OnClickListener, YZAlarmManager.AlarmsChangeListener, SwitchButton.OnStateChangedListener {

    /**
     * The view fields from here through mSleep are assigned by
     * AlarmTimeSettingFragment_ViewBinding; they are null before binding and again after unbind.
     */
    TextView timerPlayTxt;
    TextView timerPlayMission;
    RelativeLayout timerPlayGroup;
    RecyclerView timerPlay;
    TextView timeShutdown;
    TextView timerShutdownMission;
    RelativeLayout timerShutdownGroup;
    RecyclerView shutdownRv;
    TextView sleep;
    TextView sleepMission;
    RelativeLayout sleepMissionGroup;
    TextView sleepTime;
    SwitchButton sleepState;
    RelativeLayout mSleep;
    Unbinder unbinder;
    private WeekPickerDialog mWeekPicker;
    private DateTimerDialog mDatePicker;
    private TimerAreaDialog timerAreaDialog;
    private TimerShutDownDialog shutDownDialog;
    private AlarmHelper alarmHelper;
    /**
     * Holds the alarm whose sound source is being edited; it is also set as AlarmHelper's
     * on-alarm, which mSoundCheckedListener later reads back.
     */
    private YZAlarm onAlarm;
    private AlarmAdapter onAlarmAdapter;
    private AlarmAdapter offAlarmAdapter;
    /**
     * Loads the alarm lists once per initRoutine call, off the main thread.
     */
    private Thread alarmThread = null;
    private VolumeDialog volumeDialog;
    private TimerPlayDialog timerPlayDialog;
    private SleepSelect sleepSelect;
    private SoundCheckDialog mSoundTypeCheckDialog;
    private PowerAutoPlayDialog soundTypeDialog;
    private PowerAutoPlayAdapter soundTypeAdapter;
    /**
     * Message codes for mHandler; the code decides which adapter receives the list in msg.obj.
     */
    private static final int ON_ALARM_DATA = 0;
    private static final int OFF_ALARM_DATA = 1;

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fixed_time_setting_fragment, container, false);
        return view;
    }

    /**
     * Uses bound views such as timerPlayGroup and sleepState, so it can only run after
     * ButterKnife.bind in onCreateView.
     */
    @Override
    public void initData() {
        super.initData();
        timerPlayGroup.setOnClickListener(this);
        alarmHelper=AlarmHelper.getInstance();
        shutDownDialog=new TimerShutDownDialog(getActivity());
        initRoutine();
    }

    public void initRoutine(){
        sleepState.setOnStateChangedListener(this);
        mSoundTypeCheckDialog = new SoundCheckDialog(mActivity);
        soundTypeDialog = new PowerAutoPlayDialog(mActivity);
        // When getBluetoothStates is false the source list comes from sound_flg_2 instead of
        // sound_flg; both lists are built with the same third argument, 2.
        if(!ReadConfigFile.getInstance().getBluetoothStates()){
            soundTypeAdapter = new PowerAutoPlayAdapter(mActivity,mActivity.getResources().getStringArray(R.array.sound_flg_2),2);
        }else {
            soundTypeAdapter = new PowerAutoPlayAdapter(mActivity,mActivity.getResources().getStringArray(R.array.sound_flg),2);
        }

        soundTypeDialog.setLayoutId(R.layout.setting_dialog_source_type);
        soundTypeDialog.setContentAdapter(soundTypeAdapter);
        // Routes the user's source choice to mAutoPlaySettingListener, which decides between the
        // check dialog and SelectMusicActivity.
        soundTypeAdapter.setAutoPlaySettingListener(mAutoPlaySettingListener);
        timerPlayMission.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.add_timer_mission_str)));
        timerShutdownMission.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.add_timer_mission_str)));
        sleepMission.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.add_timer_mission_str)));
        alarmHelper = AlarmHelper.getInstance();
        onAlarmAdapter = new AlarmAdapter(getActivity());
        // Starts with an empty list, so the RecyclerView can lay out before the worker thread's
        // data arrive.
        onAlarmAdapter.addData(new ArrayList<>());
        onAlarmAdapter.setOnAlarmItemClickedListener(onAlarmItemClickedListener);
        timerPlay.setLayoutManager(new AutoHeightLinearLayoutManager(getActivity()));
        timerPlay.setAdapter(onAlarmAdapter);
        mDatePicker = new DateTimerDialog(getActivity());

        mWeekPicker = new WeekPickerDialog(getActivity());

        volumeDialog=new VolumeDialog(getActivity());
        timerAreaDialog=new TimerAreaDialog(getActivity());
        shutDownDialog=new TimerShutDownDialog(getActivity());
        offAlarmAdapter = new AlarmAdapter(getActivity());
        offAlarmAdapter.setOffAlarmItemClickedListener(offAlarmItemClickedListener);
        // Registers this fragment so onAlarmsChanged redraws both lists when alarms change.
        YZAlarmManager.getInstance(getActivity()).setAlarmListener(this);
        shutdownRv.setLayoutManager(new AutoHeightLinearLayoutManager(mActivity));
        shutdownRv.setAdapter(offAlarmAdapter);
        offAlarmAdapter.addData(new ArrayList());
        // The shutdown dialog shows the same offAlarmAdapter as shutdownRv, so both views reflect
        // one data set.
        shutDownDialog.setShowContent(offAlarmAdapter);
        sleepSelect=new SleepSelect(mActivity);
        sleepSelect.setConfirmListener(confirmListener);
        timerShutdownGroup.setOnClickListener(this);
        sleepMissionGroup.setOnClickListener(this);
        // Started only after both adapters exist, because mHandler adds data to them as soon as
        // the messages arrive.
        alarmThread = new Thread(runnable);
        alarmThread.start();
        initSleep();
        // The timer-play dialog shares soundTypeAdapter and onAlarmAdapter with this screen rather
        // than keeping its own copies.
        timerPlayDialog=new TimerPlayDialog();
        timerPlayDialog.init(getActivity());
        timerPlayDialog.setMusicAdapter(soundTypeAdapter);
        timerPlayDialog.setOnAlarmAdapter(onAlarmAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        YZAlarmManager.getInstance(getActivity()).setAlarmListener(null);
        // Runs before unbind, while the adapter is still reachable; after unbind the view fields
        // are null.
        offAlarmAdapter.removeContent();
        unbinder.unbind();
    }

    SoundCheckDialog.SoundCheckDialogListener mSoundCheckedListener = new SoundCheckDialog.SoundCheckDialogListener() {
        @Override
        public void onSoundCheckConfirm(String checkedStr, int checkedFlg, int clickId) {
            // 101 is the clicked id that onAlarmItemClickedListener sets before opening
            // soundTypeDialog, so only that path edits an alarm. The on-alarm stored by that
            // listener gets checkedFlg as its source, is saved through addAlarm(…, true), and the
            // list is redrawn. Any other id only dismisses the dialog.
            if (clickId == 101) {
                YZAlarm yzAlarm = alarmHelper.getOnAlarm();
                yzAlarm.setAudiosrc(checkedFlg);
                alarmHelper.addAlarm(yzAlarm, true);
                onAlarmAdapter.notifyDataSetChanged();
            }
            soundTypeDialog.dismiss();
        }

        @Override
        public void onSoundCheckCancel() {
            soundTypeDialog.dismiss();
        }
    };
    PowerAutoPlayAdapter.AutoPlaySettingListener mAutoPlaySettingListener = new PowerAutoPlayAdapter.AutoPlaySettingListener() {
        @Override
        public void onLoopModeChanged(int loopMode, String currentChecked) {

        }

        @Override
        public void onSoundTypeChanged(int soundType, String currentChecked, int clickId) {
            soundTypeDialog.dismiss();
            // Types 5 and 3 are resolved inside SoundCheckDialog, whose result returns through
            // mSoundCheckedListener. Every other type opens SelectMusicActivity.
            if (soundType == 5 || soundType == 3) {

                mSoundTypeCheckDialog.setListener(mSoundCheckedListener, clickId);
                mSoundTypeCheckDialog.show(currentChecked, soundType);
                return;
            }
            Intent intent = new Intent(mActivity, SelectMusicActivity.class);
            intent.putExtra("transition", "slide");
            // A type with no case here still launches the activity, but with only the "transition"
            // and "id" extras and no title or type.
            switch (soundType) {
                case 1://TF card
                    intent.putExtra("title", mActivity.getResources().getString(R.string.tf_memory));
                    intent.putExtra("type", soundType);
                    break;
                case 0://local storage
                    intent.putExtra("title", mActivity.getResources().getString(R.string.local_memory));
                    intent.putExtra("type", soundType);
                    break;
                case 7://Ximalaya
                    intent.putExtra("title", mActivity.getResources().getString(R.string.xmly));
                    intent.putExtra("type", soundType);
                    break;
                case 11://scene playlists
                    intent.putExtra("title", mActivity.getResources().getString(R.string.scene_music));
                    intent.putExtra("type", soundType);
                    break;
                case 15://cloud music
                    intent.putExtra("title", mActivity.getResources().getString(R.string.cloud_music));
                    intent.putExtra("type", soundType);
                    break;
            }
            Bundle args = new Bundle();
            args.putInt("id", clickId);
            intent.putExtras(args);
            // clickId doubles as the request code, so the result can be matched to the item that
            // started it; the scene transition is used only on API 21 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mActivity.startActivityForResult(intent, clickId, ActivityOptions.makeSceneTransitionAnimation(mActivity).toBundle());
            } else {
                mActivity.startActivityForResult(intent, clickId);
            }
        }
    };
    /**
     * Only the sleep_confirm action redraws the sleep row; any other type is ignored.
     */
    ConfirmListener confirmListener = type -> {
        if (type == R.id.sleep_confirm) {
            initSleep();
        }
    };
    private AlarmAdapter.OnAlarmItemClickedListener onAlarmItemClickedListener = new AlarmAdapter.OnAlarmItemClickedListener() {
        @Override
        public void onAlarmItemClicked(int click, YZAlarm alarm) {
            // AlarmAdapter click codes: 0 opens the date picker, 1 the weekday picker, and 2 the
            // sound-source dialog tagged with id 101.
            switch (click) {
                case 0:
                    mDatePicker.show2(alarm);
                    break;
                case 1:
                    mWeekPicker.show2(alarm);
                    break;
                case 2:
                    onAlarm = alarm;
                    AlarmHelper.getInstance().setOnAlarm(onAlarm);
                    // the song picker saves this existing alarm as it closes
                    RoutineHelper.getInstance().setRoutineType(RoutineHelper.CLOCK);
                    soundTypeAdapter.setClickedId(101);
                    soundTypeDialog.show();
                    break;
            }
        }
    };
    private AlarmAdapter.OnAlarmItemClickedListener offAlarmItemClickedListener = new AlarmAdapter.OnAlarmItemClickedListener() {
        @Override
        public void onAlarmItemClicked(int click, YZAlarm alarm) {
            // Off-alarm rows handle only date and weekday edits; code 2 and any other code do
            // nothing.
            switch (click) {
                case 0:
                    mDatePicker.show2(alarm);
                    break;
                case 1:
                    mWeekPicker.show2(alarm);
                    break;
            }
        }
    };

    /**
     * Bound to the main looper, so adapter updates run on the UI thread even though the lists are
     * fetched on alarmThread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_ALARM_DATA:
                     onAlarmAdapter.addData((List<YZAlarm>) msg.obj);
                    onAlarmAdapter.notifyDataSetChanged();
                    break;
                case OFF_ALARM_DATA:
                    offAlarmAdapter.addData((List<YZAlarm>) msg.obj);
                    offAlarmAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
     Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each send uses a newly obtained Message, because a sent Message belongs to the queue
            // until it is handled.
            Message msg = mHandler.obtainMessage();
            msg.what = ON_ALARM_DATA;
            msg.obj = alarmHelper.getOnAlarms();
            mHandler.sendMessage(msg);

            msg = mHandler.obtainMessage();
            msg.what = OFF_ALARM_DATA;
            msg.obj = alarmHelper.getOffAlarms();
            mHandler.sendMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timer_play_group:
                // a new timed play is saved at its volume step, not by the song picker's close
                RoutineHelper.getInstance().setRoutineType(0);
                // Compares the current wall-clock time with a fixed instant. After it, the dialog
                // opens at once; before it, a HintSelectDialog warns first, and the dialog opens
                // only on confirm, while cancel does nothing.
                if(System.currentTimeMillis()>1603940857756L){
                    timerPlayDialog.show();
                }else {
                    HintSelectDialog timerPlayHint=new HintSelectDialog(getActivity(), new HintSelectDialog.HintSelectListener() {
                        @Override
                        public void onHintSelectCancel() {

                        }

                        @Override
                        public void onHintSelectConfirm() {
                            timerPlayDialog.show();
                        }
                    });
                    timerPlayHint.showDialog(getString(R.string.caveat),getString(R.string.time_play_hint));
                }
                break;
            case R.id.timer_shutdown_group:
                if(System.currentTimeMillis()>1603940857756L){
                    // createAlarmOff runs before the dialog is shown, on both the direct and the
                    // confirmed path.
                    alarmHelper.createAlarmOff();
                    shutDownDialog.show();
                }else {
                    HintSelectDialog timerPlayHint=new HintSelectDialog(getActivity(), new HintSelectDialog.HintSelectListener() {
                        @Override
                        public void onHintSelectCancel() {

                        }

                        @Override
                        public void onHintSelectConfirm() {
                            alarmHelper.createAlarmOff();
                            shutDownDialog.show();
                        }
                    });
                    timerPlayHint.showDialog(getString(R.string.caveat),getString(R.string.time_shutdown_hint));
                }
                break;
            case R.id.sleep_mission_group:
                sleepSelect.show();
                break;
        }
    }

    /**
     * When spUtil's sleep state is on, the row is shown with the formatted time and the switch is
     * set. When it is off, the label reads "off" and the row is hidden but keeps its space,
     * because it is INVISIBLE rather than GONE.
     */
    private void initSleep() {
        int sleep = spUtil.getSleepTime();
        boolean state = spUtil.getSleepState();
        if (state) {
            mSleep.setVisibility(View.VISIBLE);
            sleepTime.setText(generateSleepTime(sleep));
            sleepState.setState(state);
        } else {
            sleepTime.setText(R.string.off);
            mSleep.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For example, 30 gives "30" followed by the min string, and 60 or 120 use their own strings.
     * 0 and any value not listed give an empty string.
     */
    private String generateSleepTime(int sleep){
        switch (sleep) {
            case 0:
                return "";
            case 10:
            case 15:
            case 30:
            case 45:
                return sleep + mActivity.getResources().getString(R.string.min);
            case 60:
                return mActivity.getResources().getString(R.string.clock_sleep_4);
            case 120:
                return mActivity.getResources().getString(R.string.clock_sleep_5);
        }
        return "";
    }

    @Override
    public void onAlarmsChanged() {
        // The refresh is posted through a Handler on the calling thread's looper rather than run
        // inline.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                onAlarmAdapter.notifyDataSetChanged();
                offAlarmAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void toggleToOn(View v) {
        switch (v.getId()) {
            // Only aux_auto_check_switch is handled here; turning the sleep switch on writes
            // nothing in this method.
            case R.id.aux_auto_check_switch:
                spUtil.put("aux_auto_checked",true);
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleToOff(View v) {
        switch (v.getId()) {
            case R.id.sleepState:
                // Writes the off state first, so that initSleep reads it back and hides the sleep
                // row.
                spUtil.put("sleep_state",false);
                SystemServer.getInstance().setSleep(0);
                initSleep();
                break;
            default:
                break;
        }
    }

}
