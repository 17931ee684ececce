/*
 * Shows the stored alarm list and an edit panel for adding one alarm: the user types hour, minute
 * and a name, may pick a song in AlarmMusicDialog, and saving builds a HuatengAlarm and hands it
 * to the HuatengAlarmManager singleton. The fragment never edits its list directly after a save or
 * a delete. It registers as the manager's change listener in onCreate and refills alarmList from
 * getAlarmList in onAlarmDataChanged. Deletion goes through the adapter's callback, which parks
 * the chosen alarm in mDeleteAlarm until DeleteDialog's submit listener passes it to deleteAlarm.
 * Opening the music picker moves the edit panel's views by changing left margins, and choosing a
 * song moves them back.
 */
package com.cyratra.music.huateng.fragment;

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
import com.cyratra.music.huateng.adapter.AlarmListAdapter;
import com.cyratra.music.huateng.bean.HuatengAlarm;
import com.cyratra.music.huateng.db.HuatengAlarmManager;
import com.cyratra.music.huateng.dialog.AlarmMusicDialog;
import com.cyratra.music.huateng.dialog.DeleteDialog;
import com.cyratra.music.huateng.view.MusicListItemDecoration2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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

    /**
     * The one list instance handed to AlarmListAdapter. It is cleared and refilled in place, so
     * the adapter keeps the same reference and notifyDataSetChanged is enough to redraw it.
     */
    private List<HuatengAlarm> alarmList = new ArrayList<>();

    private Unbinder unbinder;
    private Calendar mCalendar;
    private AlarmListAdapter alarmListAdapter;
    /**
     * Song picked in the dialog. Adding a new alarm resets it, so a new alarm gets music only if a
     * song is picked for it. handleSaveAlarm casts it to LocalMusic.
     */
    private Music saveAlarmMusic;
    /**
     * Hour and minute read from mCalendar. They serve as fallbacks when a typed value is empty or
     * out of range.
     */
    private int mCurrentHour = 0, mCurrentMinute = 0;
    private HuatengAlarmManager alarmManager;
    private AlarmMusicDialog alarmMusicDialog;
    private DeleteDialog deleteDialog;
    /**
     * Alarm waiting for confirmation in DeleteDialog. It is cleared after submit, so a later
     * submit with nothing selected deletes nothing.
     */
    private HuatengAlarm mDeleteAlarm;
    /**
     * Runs when the user confirms in DeleteDialog. It does nothing if the manager was never
     * obtained.
     */
    private DeleteDialog.OnSubmitListener submitListener = () -> {
        if(null != alarmManager) {
            if(null != mDeleteAlarm) {
                alarmManager.deleteAlarm(mDeleteAlarm);
            }
            mDeleteAlarm = null;
        }
    };
    private HuatengAlarm mAlarm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read only once here. Later re-creations of the view reuse this moment instead of reading
        // the clock again.
        mCalendar = Calendar.getInstance();

        alarmManager = HuatengAlarmManager.getInstance();
        // Registers for data-change callbacks; onDestroyView undoes this by passing null.
        alarmManager.setOnAlarmDataChangedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_huateng_music_alarm, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        // init reads the ButterKnife-bound fields, so it must run after bind.
        init();
        // Registered again for each new view, since onDestroyView clears the listener.
        alarmManager.setOnAlarmDataChangedListener(this);

        return rootView;
    }

    private void init() {
        // Values under 10 get a leading zero. Example: at 9:05 the fields show "09" and "05".
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        String mHour, mMinute;
        if(hour < 10) {
            mHour = "0"+hour;
        }else {
            mHour = String.valueOf(hour);
        }
        if(minute < 10) {
            mMinute = "0"+minute;
        }else {
            mMinute = String.valueOf(minute);
        }
        mCurrentHour = hour;
        mCurrentMinute = minute;
        inputAlarmHour.setText(mHour);
        inputAlarmMinute.setText(mMinute);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        alarmListView.setLayoutManager(layoutManager);
        alarmListView.addItemDecoration(new MusicListItemDecoration2(getContext(), RecyclerView.VERTICAL));
        // A null list from the manager leaves alarmList as it was.
        List<HuatengAlarm> list = alarmManager.getAlarmList();
        if(null != list) {
            alarmList.clear();
            alarmList.addAll(list);
        }
        // The adapter lives in a fragment field, so a re-created view reuses it and only attaches
        // it to the new RecyclerView.
        if(null == alarmListAdapter) {
            alarmListAdapter = new AlarmListAdapter(alarmList);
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
                // Values above 59 are replaced by the fallback minute. That setText fires this
                // watcher again, which then stops because the fallback is at most 59. Example:
                // with fallback minute 5, typing "75" becomes "05". Text that parseInt rejects is
                // only printed and left in place.
                String minute = s.toString();
                if(!TextUtils.isEmpty(minute)) {
                    try {
                        if(Integer.parseInt(minute) > 59) {
                            if(mCurrentMinute < 10) {
                                inputAlarmMinute.setText("0" + mCurrentMinute);
                            }else {
                                inputAlarmMinute.setText("" + mCurrentMinute);
                            }
                        }
                    }catch (Exception e) {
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
                // Typing in the hour field hides the music dialog while the keyboard is up.
                if(isKeyboardVisibility(getContext(),inputAlarmHour)) {
                    if(null != alarmMusicDialog) {
                        alarmMusicDialog.hideView();
                        closeAddAlarmMusic();
                        tvMusicName.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String hour = s.toString();
                if(!TextUtils.isEmpty(hour)) {
                    try {
                        // This cutoff lets 24 through. handleSaveAlarm later replaces 24 with the
                        // fallback hour.
                        if(Integer.parseInt(hour) > 24) {
                            if(mCurrentHour < 10) {
                                inputAlarmHour.setText("0" + mCurrentHour);
                            }else {
                                inputAlarmHour.setText("" + mCurrentHour);
                            }
                        }
                    }catch (Exception e) {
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
                // Typing a name likewise hides the music dialog while the keyboard is up.
                if(isKeyboardVisibility(getContext(),inputAlarmName)) {
                    if(null != alarmMusicDialog) {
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

    // Detects a shown soft keyboard by hiding it, then shows it again if it was shown.
    private boolean isKeyboardVisibility(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only when it actually hid a keyboard. That is why
        // the keyboard must be shown again for v.
        if(imm.hideSoftInputFromWindow(v.getWindowToken(),0)) {
            imm.showSoftInput(v,0);
            return true;
        }else {
            return false;
        }
    }

    private void closeInputManager(AppCompatEditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The generated binding routes all three buttons to this one method, which dispatches on the
     * view id.
     */
    @OnClick({R.id.btn_add_alarm,R.id.btn_add_alarm_music,R.id.btn_alarm_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_alarm://添加闹钟
                // Swaps the list panel for the edit panel and clears the shown song name and
                // saveAlarmMusic.
                alarmLayout.setVisibility(View.GONE);
                editAlarmLayout.setVisibility(View.VISIBLE);
                tvMusicName.setText("");
                saveAlarmMusic = null;
                break;
            case R.id.btn_add_alarm_music: //添加闹钟音乐
                // Margins are moved first, then the dialog is shown against alarmTimeLayout. The
                // dialog is created on first use and reused afterwards.
                handleAddAlarmMusic();

                if(null == alarmMusicDialog) {
                    alarmMusicDialog = new AlarmMusicDialog(getContext());
                    alarmMusicDialog.setOnAddAlarmMusicListener(addAlarmMusicListener);
                }
                alarmMusicDialog.show(alarmTimeLayout);
                break;
            case R.id.btn_alarm_save://闹钟保存
                // The alarm is saved before the picker is hidden, so the panel switch and the
                // dialog close happen in one click.
                handleSaveAlarm();
                if(null != alarmMusicDialog) {
                    alarmMusicDialog.hideView();
                    closeAddAlarmMusic();
                    tvMusicName.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private AlarmListAdapter.OnDeleteAlarmCallback alarmCallback = alarm -> {
        // Remembers which alarm to delete. The dialog is created once and reused, and its submit
        // listener reads mDeleteAlarm.
        mDeleteAlarm = alarm;
        if(null == deleteDialog) {
            deleteDialog = new DeleteDialog(getContext());
            deleteDialog.setOnSubmitListener(submitListener);
        }
        deleteDialog.setTitle("是否删除闹钟");
        deleteDialog.show();
    };

    private void handleSaveAlarm() {
        String hour = inputAlarmHour.getText().toString();
        String minute = inputAlarmMinute.getText().toString();
        String MusicName = "", Musician = "", filelink = "";
        int MusicId = 0;
        int mHour, mMinute;
        String AlarmName = inputAlarmName.getText().toString();
        // Without a picked song, the alarm is saved with empty name, artist and link, and music id
        // 0.
        if(null != saveAlarmMusic) {
            LocalMusic lm = (LocalMusic) saveAlarmMusic;
            MusicName = saveAlarmMusic.getMusic_name();
            Musician = saveAlarmMusic.getArtist();
            filelink = lm.getPath();
            MusicId = lm.getMusic_id();
        }

        // Empty fields fall back to the values taken when the fragment was created.
        if(TextUtils.isEmpty(hour)) {
            hour = String.valueOf(mCurrentHour);
        }
        if(TextUtils.isEmpty(minute)) {
            minute = String.valueOf(mCurrentMinute);
        }
        mHour = Integer.parseInt(hour);
        mMinute = Integer.parseInt(minute);
        // Example: with fallback 14:30, saving hour "24" (which the watcher allows) stores hour 14
        // and shows "14". Here no leading zero is added, unlike in init.
        if(mHour >= 24) {
            mHour = mCurrentHour;
            inputAlarmHour.setText(String.valueOf(mHour));
        }
        if(mMinute >= 60) {
            mMinute = mCurrentMinute;
            inputAlarmMinute.setText(String.valueOf(mMinute));
        }
        // A new alarm is built on every save. alarmList is not touched here; it is refilled only
        // in handleAlarmDataChanged.
        mAlarm = HuatengAlarmManager.createAlarm();
        mAlarm.setHour(mHour);
        mAlarm.setMinute(mMinute);
        mAlarm.setAlarmName(AlarmName);
        mAlarm.setName(MusicName);
        mAlarm.setArtist(Musician);
        mAlarm.setFileLink(filelink);
        mAlarm.setMusicId(MusicId);
        alarmManager.addAlarm(mAlarm);
        // Returns to the list panel, reversing the btn_add_alarm step.
        editAlarmLayout.setVisibility(View.GONE);
        alarmLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the pick, closes the dialog and restores the margins. It then shows "artist-title" in
     * tvMusicName, which handleAddAlarmMusic had made invisible.
     */
    private AlarmMusicDialog.OnAddAlarmMusicListener addAlarmMusicListener = (position, music) -> {
        saveAlarmMusic = music;
        if(null != alarmMusicDialog) {
            alarmMusicDialog.hideView();
        }
        closeAddAlarmMusic();

        tvMusicName.setVisibility(View.VISIBLE);
        String musiciian = music.getArtist();
        String musicName = music.getMusic_name();
        String MusicName = musiciian + "-" + musicName;
        tvMusicName.setText(MusicName);
    };

    /**
     * Restores the edit panel's layout once the picker is closed. Each pixel margin pairs with one
     * set in handleAddAlarmMusic, so a change on one side needs the matching change on the other.
     */
    private void closeAddAlarmMusic() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alarmNameLayout.getLayoutParams();
        layoutParams.setMargins(256, 0, 0, 0);
        alarmNameLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) alarmTimeLayout.getLayoutParams();
        layoutParams1.setMargins(234, 0, 0, 0);
        alarmTimeLayout.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) btnAddAlarmMusic.getLayoutParams();
        layoutParams2.setMargins(266, 0, 0, 0);
        btnAddAlarmMusic.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) btnAlarmSave.getLayoutParams();
        layoutParams3.setMargins(295, 0, 0, 0);
        btnAlarmSave.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) tvMusicName.getLayoutParams();
        layoutParams4.setMargins(30, 0, 0, 0);
        tvMusicName.setLayoutParams(layoutParams4);
    }

    /**
     * Gives the edit panel's views smaller left margins, in pixels, while the picker is open. It
     * also hides the song name until a song is chosen.
     */
    private void handleAddAlarmMusic() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alarmNameLayout.getLayoutParams();
        layoutParams.setMargins(115, 0, 0, 0);
        alarmNameLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) alarmTimeLayout.getLayoutParams();
        layoutParams1.setMargins(93, 0, 0, 0);
        alarmTimeLayout.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) btnAddAlarmMusic.getLayoutParams();
        layoutParams2.setMargins(125, 0, 0, 0);
        btnAddAlarmMusic.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) btnAlarmSave.getLayoutParams();
        layoutParams3.setMargins(154, 0, 0, 0);
        btnAlarmSave.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) tvMusicName.getLayoutParams();
        layoutParams4.setMargins(5, 0, 0, 0);
        tvMusicName.setLayoutParams(layoutParams4);

        tvMusicName.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops manager callbacks, so they no longer reach the destroyed views. The dialog is
        // hidden because it was shown against a view of this layout.
        alarmManager.setOnAlarmDataChangedListener(null);
        if(null != alarmMusicDialog) {
            alarmMusicDialog.hideView();
        }
        if(null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAlarmDataChanged() {
        handleAlarmDataChanged();
    }

    private void handleAlarmDataChanged() {
        // Cleared before fetching, so a null result empties the list. In init, by contrast, a null
        // result keeps the old contents.
        alarmList.clear();
        List<HuatengAlarm> list = alarmManager.getAlarmList();
        if(null != list) {
            alarmList.addAll(list);
        }
        if(null != alarmListAdapter) {
            alarmListAdapter.notifyDataSetChanged();
        }
    }
}
