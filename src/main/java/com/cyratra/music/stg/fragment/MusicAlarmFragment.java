/*
 * Shows the stored music alarms in a list and lets the user add one through an edit panel, or
 * delete one after a confirmation dialog. onCreate takes the shared HuatengAlarmManager and
 * registers this fragment as its data listener. onCreateView binds the views, and init fills the
 * time fields with the current time, loads the list and attaches input watchers. Saving builds a
 * HuatengAlarm from the fields and from the music picked in AlarmMusicDialog, then hands it to the
 * manager; the list is refreshed only when the manager calls onAlarmDataChanged. mCurrentHour and
 * mCurrentMinute, captured once in init, are the fallback for empty or out-of-range time input.
 */
package com.cyratra.music.stg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.stg.adapter.AlarmListAdapter;
import com.cyratra.music.huateng.bean.HuatengAlarm;
import com.cyratra.music.stg.db.HuatengAlarmManager;
import com.cyratra.music.huateng.dialog.AlarmMusicDialog;
import com.cyratra.music.huateng.dialog.DeleteDialog;
import com.cyratra.music.huateng.view.MusicListItemDecoration2;
import com.cyratra.music.huateng.fragment.BaseFragment;
import com.cyratra.music.utils.InputUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *
 * 音乐闹钟管理
 *
 */
public class MusicAlarmFragment extends BaseFragment implements HuatengAlarmManager.OnAlarmDataChangedListener {

    @BindView(R.id.alarm_layout)
    RelativeLayout alarmLayout;
    @BindView(R.id.edit_alarm_layout)
    RelativeLayout editAlarmLayout;
    @BindView(R.id.alarm_name_layout)
    LinearLayout alarmNameLayout;
    @BindView(R.id.alarm_time_layout)
    LinearLayout alarmTimeLayout;

    @BindView(R.id.btn_music_alarm_layout)
    RelativeLayout btnMusicAlarmLayout;
    @BindView(R.id.music_name_layout)
    RelativeLayout musicNameLayout;
    @BindView(R.id.btn_alarm_save_layout)
    RelativeLayout btnAlarmSaveLayout;

    @BindView(R.id.btn_add_alarm_music)
    AppCompatButton btnAddAlarmMusic;
    @BindView(R.id.btn_alarm_save)
    AppCompatButton btnAlarmSave;

    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.input_alarm_minute)
    AppCompatEditText inputAlarmMinute;
    @BindView(R.id.input_alarm_time)
    AppCompatEditText inputAlarmHour;
    @BindView(R.id.input_alarm_name)
    AppCompatEditText inputAlarmName;

    @BindView(R.id.alarmListView)
    RecyclerView alarmListView;

    private Unbinder unbinder;
    private AlarmMusicDialog alarmMusicDialog;
    /**
     * Alarm built by the most recent handleSaveAlarm call.
     */
    private HuatengAlarm mAlarm;
    /**
     * Set by addAlarmMusicListener and read by handleSaveAlarm; while null, an alarm is saved with
     * empty name, artist and path and music id 0.
     */
    private Music saveAlarmMusic;
    private DeleteDialog deleteDialog;

    /**
     * The adapter is built with this list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<HuatengAlarm> alarmList = new ArrayList<>();
    private Calendar mCalendar;
    private HuatengAlarmManager alarmManager;
    private AlarmListAdapter alarmListAdapter;
    /**
     * Hour and minute read when init ran; they are not refreshed later and serve as the fallback
     * for invalid time input.
     */
    private int mCurrentHour = 0;
    private int mCurrentMinute = 0;
    /**
     * Alarm waiting for delete confirmation: alarmCallback sets it and submitListener consumes it
     * and resets it to null.
     */
    private HuatengAlarm mDeleteAlarm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calendar is read once here; init reads hour and minute from this same instance, so
        // the prefilled time is the time onCreate ran.
        mCalendar = Calendar.getInstance();
        alarmManager = HuatengAlarmManager.getInstance();
        // Makes onAlarmDataChanged fire when the manager's data changes; onDestroyView clears this
        // again.
        alarmManager.setOnAlarmDataChangedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_huateng_music_alarm, container, false);
        // Binding has to happen before init, because init uses every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        // Registered again for each new view, since onDestroyView clears the listener.
        alarmManager.setOnAlarmDataChangedListener(this);
        return rootView;
    }

    private void init() {
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        String mHour = "";
        String mMinute = "";
        // Pads single digits to two characters, e.g. hour 7 becomes "07" and 14 stays "14"; the
        // minute below follows the same rule.
        if (hour < 10) {
            mHour = "0" + hour;
        } else {
            mHour = String.valueOf(hour);
        }

        if (minute < 10) {
            mMinute = "0" + minute;
        } else {
            mMinute = String.valueOf(minute);
        }
        //记住当前的时间
        this.mCurrentHour = hour;
        this.mCurrentMinute = minute;

        inputAlarmHour.setText(mHour);
        inputAlarmMinute.setText(mMinute);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        alarmListView.setLayoutManager(layoutManager);
        alarmListView.addItemDecoration(new MusicListItemDecoration2(getContext(), LinearLayoutManager.VERTICAL));
        // A null list from the manager leaves alarmList as it was.
        List<HuatengAlarm> list = alarmManager.getAlarmList();
        if (list != null) {
            this.alarmList.clear();
            this.alarmList.addAll(list);
        }

        // The adapter is created once per fragment instance and reused when the view is rebuilt;
        // setAdapter still runs each time for the new RecyclerView.
        if (alarmListAdapter == null) {
            alarmListAdapter = new AlarmListAdapter(this.alarmList);
            alarmListAdapter.setOnDeleteAlarmCallback(alarmCallback);
        }
        alarmListView.setAdapter(alarmListAdapter);

        inputAlarmMinute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String minute = s.toString();
                if (!TextUtils.isEmpty(minute)) {
                    try {
                        // Input above 59 is replaced with the remembered minute, e.g. typing "75"
                        // at 10:05 gives "05"; text that is not a number is caught and logged and
                        // stays in the field.
                        int min = Integer.parseInt(minute);
                        if (min > 59) {
                            if (mCurrentMinute < 10) {
                                // setText here runs this watcher again, but the new value is at
                                // most 59, so it stops after one more pass.
                                inputAlarmMinute.setText("0" + mCurrentMinute);
                            } else {
                                inputAlarmMinute.setText(mCurrentMinute + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        inputAlarmHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the keyboard is found open, the music dialog is hidden so it does not stay
                // over the field being edited.
                if (isKeyboardVisibility(getContext(), inputAlarmHour)) {
                    //如果出现键盘,隐藏
                    if (alarmMusicDialog != null) {
                        alarmMusicDialog.hideView();
                        closeAddAlarmMusic();
                        tvMusicName.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String hour = s.toString();

                if (!TextUtils.isEmpty(hour)) {
                    try {
                        int h = Integer.parseInt(hour);
                        // Only values above 24 are replaced here, so "24" stays in the field;
                        // handleSaveAlarm replaces 24 itself when saving.
                        if (h > 24) {
                            if (mCurrentHour < 10) {
                                inputAlarmHour.setText("0" + mCurrentHour);
                            } else {
                                inputAlarmHour.setText(mCurrentHour + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        inputAlarmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isKeyboardVisibility(getContext(), inputAlarmName)) {
                    //如果出现键盘,隐藏
                    if (alarmMusicDialog != null) {
                        alarmMusicDialog.hideView();
                        closeAddAlarmMusic();
                        tvMusicName.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks for an open keyboard by asking the system to hide it: hideSoftInputFromWindow returns
     * true only if it was shown and got hidden, and in that case the keyboard is shown again right
     * away so the user sees no change.
     */
    private boolean isKeyboardVisibility(Context context, View view) {
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean hidden = manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (hidden) {//打开
            // 强制显示 或者关闭键盘
            manager.showSoftInput(view, 0);
            return true;
        }
        return false;
    }


    private void closeInputManager(AppCompatEditText editText) {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * All three buttons route through this one handler, which picks the action by view id.
     */
    @OnClick({R.id.btn_add_alarm, R.id.btn_add_alarm_music, R.id.btn_alarm_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_alarm_music:
                // Margins are narrowed first, so the dialog opens next to the changed layout.
                handleAddAlarmMusic();
                // The dialog is created lazily once and reused for later clicks.
                if (alarmMusicDialog == null) {
                    alarmMusicDialog = new AlarmMusicDialog(getContext());
                    alarmMusicDialog.setOnAddAlarmMusicListener(addAlarmMusicListener);
                }
                alarmMusicDialog.show(alarmTimeLayout);
                break;
            case R.id.btn_add_alarm:
                alarmLayout.setVisibility(View.GONE);
                editAlarmLayout.setVisibility(View.VISIBLE);
                // Clears the shown music name and the picked music when a new alarm edit begins.
                this.tvMusicName.setText("");
                this.saveAlarmMusic = null;
                break;
            case R.id.btn_alarm_save:
                handleSaveAlarm();
                // Hides the music picker after saving, in case it is still open.
                if (alarmMusicDialog != null) {
                    alarmMusicDialog.hideView();
                    closeAddAlarmMusic();
                    tvMusicName.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存闹钟
     */
    private void handleSaveAlarm() {
        String hour = inputAlarmHour.getText().toString();
        String minute = inputAlarmMinute.getText().toString();
        String musicName = "";
        String artist = "";
        String path = "";
        int musicId = 0;

        String alarmName = inputAlarmName.getText().toString();
        // The picked music is cast to LocalMusic to reach its path and id.
        if (this.saveAlarmMusic != null) {
            LocalMusic music = (LocalMusic) this.saveAlarmMusic;
            musicName = this.saveAlarmMusic.getMusic_name();
            artist = this.saveAlarmMusic.getArtist();
            path = music.getPath();
            musicId = music.getMusic_id();
        }
        // Empty fields fall back to the time recorded in init.
        if (TextUtils.isEmpty(hour)) {
            hour = this.mCurrentHour + "";
        }
        if (TextUtils.isEmpty(minute)) {
            minute = this.mCurrentMinute + "";
        }
        // Example: hour "24" parses to 24, which is >= 24, so mHour becomes mCurrentHour and the
        // field shows it without padding, e.g. "9".
        int mHour = Integer.parseInt(hour);
        int mMinute = Integer.parseInt(minute);
        if (mHour >= 24) {
            mHour = this.mCurrentHour;
            inputAlarmHour.setText(String.valueOf(mHour));
        }
        if (mMinute >= 60) {
            mMinute = this.mCurrentMinute;
            inputAlarmMinute.setText(String.valueOf(mMinute));
        }

        // A fresh alarm comes from the manager's static factory and is filled from the inputs.
        this.mAlarm = HuatengAlarmManager.createAlarm();
        mAlarm.setHour(mHour);
        mAlarm.setMinute(mMinute);
        mAlarm.setAlarmName(alarmName);
        mAlarm.setName(musicName);
        mAlarm.setArtist(artist);
        mAlarm.setFileLink(path);
        mAlarm.setMusicId(musicId);
        // alarmList is not changed here; it picks up the new alarm only when the manager calls
        // onAlarmDataChanged.
        alarmManager.addAlarm(mAlarm);

        // Returns from the edit panel to the alarm list.
        editAlarmLayout.setVisibility(View.GONE);
        alarmLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Restores the wider left margins, in pixels, once music has been picked; these values undo
     * the narrower ones set by handleAddAlarmMusic.
     */
    private void closeAddAlarmMusic() {
        RelativeLayout.LayoutParams alarmNameLayoutParams = (RelativeLayout.LayoutParams) alarmNameLayout.getLayoutParams();
        alarmNameLayoutParams.setMargins(119, 0, 0, 0);
        alarmNameLayout.setLayoutParams(alarmNameLayoutParams);

        RelativeLayout.LayoutParams alarmTimeLayoutParams = (RelativeLayout.LayoutParams) alarmTimeLayout.getLayoutParams();
        alarmTimeLayoutParams.setMargins(229, 0, 0, 0);
        alarmTimeLayout.setLayoutParams(alarmTimeLayoutParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnAddAlarmMusic.getLayoutParams();
        layoutParams.setMargins(229, 0, 0, 0);
        btnAddAlarmMusic.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams btnAlarmSaveLayoutParams = (RelativeLayout.LayoutParams) btnAlarmSave.getLayoutParams();
        btnAlarmSaveLayoutParams.setMargins(229, 0, 0, 0);
        btnAlarmSave.setLayoutParams(btnAlarmSaveLayoutParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMusicName.getLayoutParams();
        params.setMargins(30, 0, 0, 0);
        tvMusicName.setLayoutParams(params);

    }


    /**
     * Shifts the edit panel left to make room for the music dialog and hides the music name;
     * INVISIBLE keeps its space in the layout.
     */
    private void handleAddAlarmMusic() {
        RelativeLayout.LayoutParams alarmNameLayoutParams = (RelativeLayout.LayoutParams) alarmNameLayout.getLayoutParams();
        alarmNameLayoutParams.setMargins(10, 0, 0, 0);
        alarmNameLayout.setLayoutParams(alarmNameLayoutParams);

        RelativeLayout.LayoutParams alarmTimeLayoutParams = (RelativeLayout.LayoutParams) alarmTimeLayout.getLayoutParams();
        alarmTimeLayoutParams.setMargins(120, 0, 0, 0);
        alarmTimeLayout.setLayoutParams(alarmTimeLayoutParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnAddAlarmMusic.getLayoutParams();
        layoutParams.setMargins(120, 0, 0, 0);
        btnAddAlarmMusic.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams btnAlarmSaveLayoutParams = (RelativeLayout.LayoutParams) btnAlarmSave.getLayoutParams();
        btnAlarmSaveLayoutParams.setMargins(120, 0, 0, 0);
        btnAlarmSave.setLayoutParams(btnAlarmSaveLayoutParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMusicName.getLayoutParams();
        params.setMargins(5, 0, 0, 0);
        tvMusicName.setLayoutParams(params);
        tvMusicName.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so manager callbacks no longer reach this fragment once its views are
        // released.
        alarmManager.setOnAlarmDataChangedListener(null);
        if (alarmMusicDialog != null) {
            alarmMusicDialog.hideView();
        }
        InputUtil.hide2(getContext(), inputAlarmMinute);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAlarmDataChanged() {
        //闹钟数据发生改变
        handleAlarmDataChanged();
    }

    /**
     * Clears before reloading, so a null list from the manager leaves the list empty, unlike init,
     * which keeps the old contents.
     */
    private void handleAlarmDataChanged() {
        alarmList.clear();
        List<HuatengAlarm> list = alarmManager.getAlarmList();
        if (list != null) {
            this.alarmList.addAll(list);
        }
        if (this.alarmListAdapter != null) {
            this.alarmListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when the delete dialog is confirmed; it deletes only the alarm stored by alarmCallback
     * and then clears it.
     */
    private DeleteDialog.OnSubmitListener submitListener = () -> {
        if (alarmManager != null) {
            if (mDeleteAlarm != null) {
                alarmManager.deleteAlarm(mDeleteAlarm);
            }
            mDeleteAlarm = null;
        }
    };

    /**
     * Stores the alarm the adapter asks to delete and opens one reused confirmation dialog; the
     * title is set again on every show.
     */
    private AlarmListAdapter.OnDeleteAlarmCallback alarmCallback = alarm -> {
        mDeleteAlarm = alarm;
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog(getContext());
            deleteDialog.setOnSubmitListener(submitListener);
        }
        deleteDialog.setTitle("是否删除闹钟");
        deleteDialog.show();
    };

    /**
     * Keeps the picked music for saving and shows it as artist and name, e.g. artist "A" and name
     * "B" give "A-B".
     */
    private AlarmMusicDialog.OnAddAlarmMusicListener addAlarmMusicListener = (position, music) -> {
        saveAlarmMusic = music;
        if (alarmMusicDialog != null) {
            alarmMusicDialog.hideView();
        }
        closeAddAlarmMusic();
        tvMusicName.setVisibility(View.VISIBLE);
        String musicName = music.getArtist() + "-" + music.getMusic_name();
        tvMusicName.setText(musicName);
    };
}
