/*
 * Settings screen for power-on playback and for an app launched at boot. On setup it reads the
 * stored playback switch, source flag, music name and loop mode from spUtil and builds two
 * PowerAutoPlayDialog pickers whose adapters report choices through mAutoPlaySettingListener. A
 * loop-mode choice is saved at once. A source choice either goes through SoundCheckDialog and
 * mSoundCheckedListener or opens SelectMusicActivity, and onResume re-reads the stored source and
 * name so the labels match preferences on return. The two SwitchButton toggles write their flags
 * and show or hide the matching panels.
 */
package com.cyratra.settings.newSetting.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.launcher.MoreAppActivity;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.routine.adapter.PowerAutoPlayAdapter;
import com.cyratra.settings.routine.autoplay.SelectMusicActivity;
import com.cyratra.settings.routine.view.PowerAutoPlayDialog;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.TextViewUtils;

/**
 * Acts as its own switch and click listener, and toggleToOn, toggleToOff and onClick branch on the
 * view id, so any view registered here must have its id handled in those switches.
 */
public class PlaySettingFragment extends BaseFragment implements SwitchButton.OnStateChangedListener, View.OnClickListener {
    Unbinder unbinder;
    // Views are bound by PlaySettingFragment_ViewBinding
    TextView powerAutoPlay;
    SwitchButton power_auto_play_switch;
    TextView titleView;
    TextView music_source_type;
    TextView musicName;
    RelativeLayout musicTypeGroup;
    TextView music_loop_mode;
    RelativeLayout loopModeGroup;
    RelativeLayout power_auto_play_content;
    TextView loopMode;
    TextView startAppName;
    SwitchButton isOpenStartApp;
    LinearLayout bootStartApp;
    /**
     * Loop-mode labels from R.array.play_mode; the stored settings_boot_loop_mode value is used
     * directly as an index into this array.
     */
    private String[] mLoopMode;
    private PowerAutoPlayDialog soundTypeDialog;
    private PowerAutoPlayAdapter soundTypeAdapter;
    private PowerAutoPlayDialog loopModeDialog;
    private PowerAutoPlayAdapter loopModeAdapter;
    /**
     * Labels from the full R.array.sound_flg, used for the source text whichever array the picker
     * adapter was built from; positions come from soundTypeAdapter.getSoundTypeIndex.
     */
    private String[] soundType;
    private SoundCheckDialog mSoundTypeCheckDialog;
    private SettingUtils settingUtils;


    @Override
    public void onViewCreateFinish(View view) {
        // onResume and the is_open_start_app toggle handlers read and write through this instance.
        settingUtils = SettingUtils.getInstance(getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.play_setting_fragment_layout, container, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        initPowerAutoPlayView();
        // Only the boot app row is wired here; the source and loop-mode rows get listeners in
        // initPowerAutoPlayView only while power-on playback is enabled.
        startAppName.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the source and music labels from preferences, so a value stored while another
        // screen was in front shows on return.
        setAutoPlay();
        // The switch is only ever set to on here; when the flag is false only the app row is
        // hidden and the switch keeps its current state.
        if (settingUtils.getIsOpenBootStart()) {
            isOpenStartApp.setState(true);
            bootStartApp.setVisibility(View.VISIBLE);
        } else {
            bootStartApp.setVisibility(View.GONE);
        }
        //開機自啟應用
        String appName = settingUtils.getBootAPPName();
        // A null or empty stored name falls back to the boot_start_hint text.
        startAppName.setText(TextViewUtils.getSpannableString(TextUtils.isEmpty(appName) ? getString(R.string.boot_start_hint) : appName));

    }

    /**
     * Must run before setAutoPlay, which dereferences soundType and soundTypeAdapter created here.
     */
    public void initPowerAutoPlayView() {

        power_auto_play_switch.setOnStateChangedListener(this);
        isOpenStartApp.setOnStateChangedListener(this);
        //开机自动播放
        power_auto_play_switch.setState(spUtil.getElectrifyAutomaticPlaybackStatus());
        // Rows become clickable only while the feature is on, the same rule toggleToOn and
        // toggleToOff keep.
        if (spUtil.getElectrifyAutomaticPlaybackStatus()) {
            power_auto_play_content.setVisibility(View.VISIBLE);
            musicTypeGroup.setOnClickListener(this);
            loopModeGroup.setOnClickListener(this);
        }
        titleView.setText(getString(R.string.my_music));
        loopMode.setText(getString(R.string.loop_mode_str));
        soundTypeDialog = new PowerAutoPlayDialog(getActivity());
        //獲取藍牙狀態
        boolean bluetoothStatus = ReadConfigFile.getInstance().getBluetoothStates();
        if (!bluetoothStatus) {//無藍牙模塊
            // Without Bluetooth the picker lists sound_flg_2 instead of sound_flg.
            soundTypeAdapter = new PowerAutoPlayAdapter(mActivity, mActivity.getResources().getStringArray(R.array.sound_flg_2), 2);
        } else {
            soundTypeAdapter = new PowerAutoPlayAdapter(mActivity, mActivity.getResources().getStringArray(R.array.sound_flg), 2);
        }
        soundTypeDialog.setLayoutId(R.layout.setting_dialog_source_type);
        soundTypeDialog.setContentAdapter(soundTypeAdapter);
        mLoopMode = getActivity().getResources().getStringArray(R.array.play_mode);
        soundType = getActivity().getResources().getStringArray(R.array.sound_flg);
        loopModeDialog = new PowerAutoPlayDialog(getActivity());
        loopModeAdapter = new PowerAutoPlayAdapter(getActivity(), mLoopMode, 1);
        loopModeDialog.setLayoutId(R.layout.setting_dialog_loop_mode);
        loopModeDialog.setContentAdapter(loopModeAdapter);
        // Both adapters report to one listener, whose branches each dismiss the dialog that raised
        // the event.
        loopModeAdapter.setAutoPlaySettingListener(mAutoPlaySettingListener);
        soundTypeAdapter.setAutoPlaySettingListener(mAutoPlaySettingListener);
        // Defaults to 0 when nothing is stored; a stored value outside the play_mode array throws
        // ArrayIndexOutOfBoundsException on the next line.
        int loopPos = spUtil.getInt("settings_boot_loop_mode", 0);
        music_loop_mode.setText(TextViewUtils.getSpannableString(mLoopMode[loopPos]));
        int mSount_type = spUtil.getInt("settings_boot_flag", 0);
        // The stored flag is a source code rather than a position, so it passes through
        // getSoundTypeIndex before indexing soundType; default flag 0.
        music_source_type.setText(TextViewUtils.getSpannableString(soundType[soundTypeAdapter.getSoundTypeIndex(mSount_type)]));
        mSoundTypeCheckDialog = new SoundCheckDialog(getActivity());
        // Read without a default here, unlike setAutoPlay which passes an empty string.
        musicName.setText(spUtil.getString("settings_boot_name"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields assigned by the binder are null before this line.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so no code here may touch those views after
        // onDestroyView.
        unbinder.unbind();
    }

    /**
     * Repeats the source and name lookup from the end of initPowerAutoPlayView on each resume; a
     * missing name shows as empty text.
     */
    public void setAutoPlay() {
        int mSount_type = spUtil.getInt("settings_boot_flag", 0);
        music_source_type.setText(TextViewUtils.getSpannableString(soundType[soundTypeAdapter.getSoundTypeIndex(mSount_type)]));
        musicName.setText(spUtil.getString("settings_boot_name", ""));
    }

    PowerAutoPlayAdapter.AutoPlaySettingListener mAutoPlaySettingListener = new PowerAutoPlayAdapter.AutoPlaySettingListener() {
        @Override
        public void onLoopModeChanged(int loopMode, String loopModeStr) {
            // Persisted immediately; the int is the position later used to index mLoopMode.
            spUtil.put("settings_boot_loop_mode", loopMode);
            music_loop_mode.setText(TextViewUtils.getSpannableString(loopModeStr));
            loopModeDialog.dismiss();
        }

        @Override
        public void onSoundTypeChanged(int soundType, String type, int clickedId) {
            // Closed first so the confirm dialog or the next activity is not shown over the
            // picker.
            soundTypeDialog.dismiss();
            // Types 5 and 3 are confirmed in a dialog instead of selecting music
            if (soundType == 5 ||
                    soundType == 3) {
                // clickedId is handed to the confirm dialog so mSoundCheckedListener can tell
                // which row started the choice.
                mSoundTypeCheckDialog.setListener(mSoundCheckedListener, clickedId);
                mSoundTypeCheckDialog.show(type, soundType);
                return;
            }
            // The result goes to the host activity, because startActivityForResult is called on
            // getActivity() with clickedId as the request code.
            Intent intent = new Intent(getActivity(), SelectMusicActivity.class);
            intent.putExtra("transition", "slide");
            // Sources not listed below still start the activity, only without title and type
            // extras.
            switch (soundType) {
                case 0:
                    intent.putExtra("title", getActivity().getResources().getString(R.string.local_memory));
                    intent.putExtra("type", soundType);
                    break;
                case 1:
                    intent.putExtra("title", getActivity().getResources().getString(R.string.tf_memory));
                    intent.putExtra("type", soundType);
                    break;
                case 7:
                    intent.putExtra("title", getActivity().getResources().getString(R.string.xmly));
                    intent.putExtra("type", soundType);
                    break;
                case 11:
                    intent.putExtra("title", getActivity().getResources().getString(R.string.scene_music));
                    intent.putExtra("type", soundType);
                    break;
                case 15://添加云音乐
                    intent.putExtra("title", getActivity().getResources().getString(R.string.cloud_music));
                    intent.putExtra("type", soundType);
                    break;
            }
            Bundle bundle = new Bundle();
            // clickedId travels both as the request code and as the id extra.
            bundle.putInt("id", clickedId);
            intent.putExtras(bundle);
            // Scene transition options need API 21, so older devices start the activity without
            // them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                getActivity().startActivityForResult(intent, clickedId, options.toBundle());
            } else
                getActivity().startActivityForResult(intent, clickedId);
        }
    };
    /**
     * Receives the confirm or cancel outcome for sources 5 and 3 from SoundCheckDialog.
     */
    SoundCheckDialog.SoundCheckDialogListener mSoundCheckedListener = new SoundCheckDialog.SoundCheckDialogListener() {
        @Override
        public void onSoundCheckConfirm(String soundType, int type, int clickedId) {
            // Only the music type row sets clickedId 100 in onClick, so only a choice from that
            // row stores the new flag and clears the stored music name.
            if (clickedId == 100) {
                music_source_type.setText(TextViewUtils.getSpannableString(soundType));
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

    /**
     * The switch id decides which preference and panel change; toggleToOff undoes each branch.
     */
    @Override
    public void toggleToOn(View v) {
        switch (v.getId()) {
            case R.id.power_auto_play_switch:
                spUtil.put("electrify_automatic_playback", true);
                power_auto_play_content.setVisibility(View.VISIBLE);
                // Listeners are attached only while on, so the hidden rows cannot open pickers.
                musicTypeGroup.setOnClickListener(this);
                loopModeGroup.setOnClickListener(this);

                break;
            case R.id.is_open_start_app://開機自啟應用
                settingUtils.setIsOpenBootStart(true);
                bootStartApp.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void toggleToOff(View v) {
        switch (v.getId()) {
            case R.id.power_auto_play_switch:
                spUtil.put("electrify_automatic_playback", false);
                power_auto_play_content.setVisibility(View.GONE);
                // Removing the listeners keeps the collapsed rows from opening the pickers.
                musicTypeGroup.setOnClickListener(null);
                loopModeGroup.setOnClickListener(null);
                break;
            case R.id.is_open_start_app://開機自啟應用
                settingUtils.setIsOpenBootStart(false);
                bootStartApp.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_type_group:
                // Tags the request as coming from this row; the value returns as clickedId in the
                // listener callbacks and decides whether onSoundCheckConfirm stores the choice.
                soundTypeAdapter.setClickedId(100);
                soundTypeDialog.show();
                break;
            case R.id.loop_mode_group:
                loopModeDialog.show();
                break;
            case R.id.boot_start_app_name:
                Intent intent = new Intent(getActivity(), MoreAppActivity.class);
                //传递一个标识，使能更多应用进入可选择模式，而不启动app
                intent.putExtra("OPEN_TYPE", "OPEN_TYPE_SELECT");
                // onResume re-reads getBootAPPName when this screen comes back, so the row shows
                // whatever name is stored then.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                break;
        }
    }
}
