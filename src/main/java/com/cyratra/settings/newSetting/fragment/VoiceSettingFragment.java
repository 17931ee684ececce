/*
 * Shows the device's voice-assistant settings and sends each change the user makes to the voice
 * service. initData first reads the current values, mostly from the voice service and a few from
 * SPUtil, SettingUtils and LoadApplicationUtils, and checks the matching radio buttons; only after
 * that does it attach the change listeners. Each listener turns the checked button id into a
 * string command on the voice service or a settings call. Wake-word edits come back from
 * EditWakeupWordDialog through onClickWakeupWordListener. The stored sensitivity index in SPUtil
 * links that dialog path to the sensitivity group.
 */
package com.cyratra.settings.newSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.launcher.apputils.LoadApplicationUtils;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.music.view.XRadioGroup;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.newSetting.dialog.EditWakeupWordDialog;
import com.cyratra.settings.utils.NoDisturbModeUtils;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.PinyinUtil;
import com.cyratra.utils.TextViewUtils;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

/**
 * Receives wake-switch toggles through SwitchButton.OnStateChangedListener and entered wake words
 * through EditWakeupWordDialog.WakeupWordListener; both callbacks act on voiceControlAIDL.
 */
public class VoiceSettingFragment extends BaseFragment implements SwitchButton.OnStateChangedListener, EditWakeupWordDialog.WakeupWordListener {
    private static final String TAG = "VoiceSettingFragment";

    Unbinder unbinder;

    SwitchButton wakeupSwitch;

    TextView lexiconSettingText;

    TextView currentVoiceWakeWord;

    TextView editWakeWord;

    XRadioGroup voiceModeGroup;

    XRadioGroup voiceSensitivityGroup;

    XRadioGroup voiceNoDisturbGroup;

    XRadioGroup voiceMusicGroup;

    TextView voiceMusic;

    XRadioGroup voiceNearbyGroup;

    XRadioGroup smartVersionGroup;

    XRadioGroup voiceSpeed;

    /**
     * Created in initData with this fragment as its listener; onDestroyView removes that listener.
     */
    private EditWakeupWordDialog wakeupWordDialog;
    /**
     * Every voice setting this screen reads or writes goes through this object, using string keys
     * such as "GET_DDS_DUPLEX_MODE" and "SET_DDS_DUPLEX_MODE".
     */
    private IDUIVoiceControl voiceControlAIDL;
    private SPUtil spUtil;

    private NoDisturbModeUtils noDisturbModeUtils;
    private SettingUtils settingUtils;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.voice_setting_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public void initData() {
        super.initData();
        noDisturbModeUtils = NoDisturbModeUtils.getInstance();
        voiceControlAIDL = VoiceControlAIDL.getInstance(getActivity());
        wakeupSwitch.setOnStateChangedListener(this);
        spUtil = SPUtil.getIntance(getActivity());
        editWakeWord.setText(TextViewUtils.getSpannableString(getString(R.string.edit_wakeup_word)));
        // The wake switch shows the service's current state; the switch listener is attached just
        // before, and later toggles call toggleToOn or toggleToOff.
        boolean isWakeUp = voiceControlAIDL.getBoolean("GET_DDS_WAKE_STATUS");
        wakeupSwitch.setState(isWakeUp);
        lexiconSettingText.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.lexicon_management)));
        wakeupWordDialog = new EditWakeupWordDialog(getActivity());
        wakeupWordDialog.setListener(this);
        voiceControlAIDL.getMainWakeupWord();
        settingUtils = SettingUtils.getInstance(getActivity());
        // An empty or null main wake word is shown as blank text.
        String mainWakeupWord = voiceControlAIDL.getMainWakeupWord();
        if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(mainWakeupWord)) {
            currentVoiceWakeWord.setText(mainWakeupWord);
        } else {
            currentVoiceWakeWord.setText("");
        }
        //双工模式
        String duplexMode = voiceControlAIDL.getDDSString("GET_DDS_DUPLEX_MODE");
        // Only the exact value "FULL_DUPLEX" selects continuous mode; null, empty or any other
        // value falls back to the recommended (half-duplex) button.
        if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(duplexMode) && duplexMode.equals("FULL_DUPLEX")) {//全双工
            if (voiceModeGroup != null) {
                voiceModeGroup.check(R.id.voice_mode_continuous);
            }
        } else {
            voiceModeGroup.check(R.id.voice_mode_recommend);
        }

        //设置noDisturb
        boolean isNoDisturb = spUtil.getBoolean("VOICE_NO_DISTURB_STATE",false);
        if(isNoDisturb){
            voiceNoDisturbGroup.check(R.id.voice_disturb_on);
        }else {
            voiceNoDisturbGroup.check(R.id.voice_disturb_off);
        }

        // The music choice only appears when QQ Music is installed. A stored "SELECT_QQ" checks
        // the QQ button, and any other stored value checks Migu. Without QQ Music the group and
        // its label are hidden.
        if (LoadApplicationUtils.getInstance().getIsContainQQMusic()) {
            String music = settingUtils.getMusicVersion();
            if (music.equals("SELECT_QQ")) {
                voiceMusicGroup.check(R.id.music_qq);
            } else {
                voiceMusicGroup.check(R.id.music_migu);
            }
        } else {
            voiceMusicGroup.setVisibility(View.GONE);
            voiceMusic.setVisibility(View.GONE);
        }


        // Restores the sensitivity button from the SPUtil index before the sensitivity listener is
        // attached, so this restore does not resend the wake word.
        updateVoiceSensitivityGroup();

        // Listeners are attached only after the initial check() calls above, so restoring the
        // screen state does not send those values back to the voice service.
        voiceModeGroup.setOnCheckedChangeListener(voiceModeGroupListener);
        voiceNoDisturbGroup.setOnCheckedChangeListener(voiceNoDisturbGroupListener);
        voiceSensitivityGroup.setOnCheckedChangeListener(voiceSensitivityGroupListener);
        voiceMusicGroup.setOnCheckedChangeListener(voiceMusicListener);
        boolean isNear = voiceControlAIDL.getBoolean("VOICE_NEARBY_START");
        if (isNear) {
            voiceNearbyGroup.check(R.id.voice_nearby_on);
        } else {
            voiceNearbyGroup.check(R.id.voice_nearby_off);
        }

        voiceNearbyGroup.setOnCheckedChangeListener(voiceNearbyListener);

        // A null version or "test" shows cloud; any other non-null string shows local, matching
        // the "test" and "V2" values that voiceSmartVersionListener writes.
        String ddsVersion = voiceControlAIDL.getDDSString("GET_VOICE_DDS_VERSION");
        if (ddsVersion != null && !ddsVersion.equals("test")) {
            smartVersionGroup.check(R.id.local_smart_version);
        } else {
            smartVersionGroup.check(R.id.cloud_smart_version);
        }

        //Speed
        String speed = voiceControlAIDL.getDDSString("GET_VOICE_SPEED_VALUE");
        float voiceSpeedValue = 1.0f;
        if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(speed)) {
            try {
                voiceSpeedValue = Float.parseFloat(speed);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        updateSpeedUI(voiceSpeedValue);
        smartVersionGroup.setOnCheckedChangeListener(voiceSmartVersionListener);

        voiceSpeed.setOnCheckedChangeListener(voiceSpeedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens right after the parent creates the view. The returned Unbinder is kept
        // so onDestroyView can clear the view fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, and a second unbind throws
        // IllegalStateException. The dialog listener is removed so the dialog holds no reference
        // back to this fragment after its view is gone.
        unbinder.unbind();
        wakeupWordDialog.removeListener();
    }

    @Override
    public void toggleToOn(View view) {
        // Only the wake switch is handled; toggles from any other view id are ignored.
        if (view.getId() == R.id.wakeup_switch) {
            voiceControlAIDL.setWakeUp(true, true);
        }
    }

    @Override
    public void toggleToOff(View view) {
        if (view.getId() == R.id.wakeup_switch) {
            voiceControlAIDL.setWakeUp(false, true);
        }
    }

    /**
     * Bound by VoiceSettingFragment_ViewBinding to the edit-wake-word and lexicon texts, with
     * debounced clicks; other ids fall through and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_wake_word://编辑唤醒词
                // The dialog reports the entered text back through onClickWakeupWordListener.
                wakeupWordDialog.showDialog("语音唤醒词修改", "");
                break;
            case R.id.lexicon_setting_text:
                getActivity().startActivity(new Intent(getActivity(),DDSLexiconActivity.class));
                break;
        }

    }

    /**
     * Sends "FULL_DUPLEX" for the continuous button and "HALF_DUPLEX" for the recommended button,
     * the same values initData reads back.
     */
    private XRadioGroup.OnCheckedChangeListener voiceModeGroupListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.voice_mode_continuous:
                    voiceControlAIDL.setDDSString("SET_DDS_DUPLEX_MODE", "FULL_DUPLEX");//全双工
                    break;
                case  R.id.voice_mode_recommend:
                    voiceControlAIDL.setDDSString("SET_DDS_DUPLEX_MODE", "HALF_DUPLEX");//半双工
                    break;
            }
        }
    };

    private XRadioGroup.OnCheckedChangeListener voiceSensitivityGroupListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            // The main wake word is re-registered with the new threshold. This only happens when
            // the current word is exactly 4 characters, the length onClickWakeupWordListener
            // always produces. For any other length, neither the stored index nor the service
            // changes.
            String mainWakeupWord = voiceControlAIDL.getMainWakeupWord();
            if (!TextUtils.isEmpty(mainWakeupWord) && mainWakeupWord.length() == 4) {
                switch (checkedId) {
                    case R.id.voice_sensitivity_ordinary://一般
                        spUtil.put("VOICE_SENSITIVITY", 1);
                        voiceControlAIDL.addMainWakeupWord(mainWakeupWord, PinyinUtil.getPinYin(mainWakeupWord), getSensitivity(1), "在");
                        break;
                    case R.id.voice_sensitivity_recommend: //推荐
                        spUtil.put("VOICE_SENSITIVITY", 0);
                        voiceControlAIDL.addMainWakeupWord(mainWakeupWord, PinyinUtil.getPinYin(mainWakeupWord), getSensitivity(0), "在");
                        break;
                    case R.id.voice_sensitivity_sensitive: //敏感
                        spUtil.put("VOICE_SENSITIVITY", 2);
                        voiceControlAIDL.addMainWakeupWord(mainWakeupWord, PinyinUtil.getPinYin(mainWakeupWord), getSensitivity(2), "在");
                        break;
                }
            }


        }
    };



    /**
     * Changes go through NoDisturbModeUtils rather than straight to the "VOICE_NO_DISTURB_STATE"
     * preference that initData reads.
     */
    private XRadioGroup.OnCheckedChangeListener voiceNoDisturbGroupListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.voice_disturb_on:
                    noDisturbModeUtils.setIsDisturb(true);
                    // A toast is shown only when turning no-disturb on.
                    ToastUtils.showToast(getActivity(), getString(R.string.voice_close_time));
                    break;
                case R.id.voice_disturb_off:
                    noDisturbModeUtils.setIsDisturb(false);
                    break;
            }
        }
    };

    /**
     * Stores "SELECT_MIGU" or "SELECT_QQ", the same strings initData compares against when
     * choosing the checked button.
     */
    private XRadioGroup.OnCheckedChangeListener voiceMusicListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.music_migu:
                    settingUtils.setMusicVersion("SELECT_MIGU");
                    break;
                case R.id.music_qq:
                    settingUtils.setMusicVersion("SELECT_QQ");
                    break;
            }
        }
    };


    @Override
    public void onClickWakeupWordListener(String wakeupWord) {
        // Uses the saved sensitivity index, default 0 (threshold "0.3"), so a new wake word keeps
        // the sensitivity the user last chose.
        String sensitivity = getSensitivity(spUtil.getInt("VOICE_SENSITIVITY", 0));
        // Every accepted input is padded to four characters. Two characters get the "你好" prefix,
        // one character gets "你好小", and four are used as typed. Each accepted word is shown,
        // converted to pinyin and registered.
        if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(wakeupWord) && wakeupWord.length() == 2) {
            wakeupWordDialog.dismiss();
            wakeupWord = "你好" + wakeupWord;
            String pinYin = PinyinUtil.getPinYin(wakeupWord);
            Log.d(TAG, "onClick: 当前的设置唤醒词的pinyin = " + pinYin);
            currentVoiceWakeWord.setText(wakeupWord);
            voiceControlAIDL.addMainWakeupWord(wakeupWord, pinYin, sensitivity, "在");
        } else if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(wakeupWord) && wakeupWord.length() == 1) {
            wakeupWordDialog.dismiss();
            wakeupWord = "你好小" + wakeupWord;
            String pinYin = PinyinUtil.getPinYin(wakeupWord);
            Log.d(TAG, "onClick: 当前的设置唤醒词的pinyin = " + pinYin);
            currentVoiceWakeWord.setText(wakeupWord);
            voiceControlAIDL.addMainWakeupWord(wakeupWord, pinYin, sensitivity, "在");
        }else if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(wakeupWord) && wakeupWord.length() == 4) {
            wakeupWordDialog.dismiss();
            String pinYin = PinyinUtil.getPinYin(wakeupWord);
            Log.d(TAG, "onClick: 当前的设置唤醒词的pinyin = " + pinYin);
            currentVoiceWakeWord.setText(wakeupWord);
            voiceControlAIDL.addMainWakeupWord(wakeupWord, pinYin, sensitivity, "在");
        } else {
            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.edit_wakeup_word_err_hint));
        }
    }

    /**
     * Maps the stored index (0 recommend, 1 ordinary, 2 sensitive) to a button; any other stored
     * value leaves the group unchanged.
     */
    private void updateVoiceSensitivityGroup() {
        int position = spUtil.getInt("VOICE_SENSITIVITY", 0);
        Log.d(TAG, "updateVoiceSensitivityGroup: position = " + position);
        switch (position) {
            case 0:
                voiceSensitivityGroup.check(R.id.voice_sensitivity_recommend);
                break;
            case 1:
                voiceSensitivityGroup.check(R.id.voice_sensitivity_ordinary);
                break;
            case 2:
                voiceSensitivityGroup.check(R.id.voice_sensitivity_sensitive);
                break;
        }
    }

    /**
     * Turns the stored sensitivity index into the threshold string sent with the wake word: 0
     * gives "0.3", 1 gives "0.6", and 2 gives "0.1". Any other index also gives the default "0.3".
     */
    private String getSensitivity(int position) {
        Log.d(TAG, "getSensitivity: position = " + position);
        String sensitivity = "0.3";
        switch (position) {
            case 0:
                break;
            case 1:
                sensitivity = "0.6";
                break;
            case 2:
                sensitivity = "0.1";
                break;
        }
        return sensitivity;
    }

    /**
     * Writes the flag as the strings "true" or "false" through setDDSString, while initData reads
     * it back with getBoolean under the same key.
     */
    private XRadioGroup.OnCheckedChangeListener voiceNearbyListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.voice_nearby_off:
                    voiceControlAIDL.setDDSString("VOICE_NEARBY_START", "false");
                    break;
                case R.id.voice_nearby_on:
                    voiceControlAIDL.setDDSString("VOICE_NEARBY_START", "true");
                    break;
            }
        }
    };

    /**
     * The cloud button writes "test" and the local button writes "V2"; initData shows local for
     * any version that is non-null and not "test".
     */
    private XRadioGroup.OnCheckedChangeListener voiceSmartVersionListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.cloud_smart_version:
                    voiceControlAIDL.setDDSVersion("test");
                    break;
                case R.id.local_smart_version:
                    voiceControlAIDL.setDDSVersion("V2");
                    break;
            }
        }
    };


    /**
     * Recommended sends "1.0", fast sends "0.8" and slow sends "1.2".
     */
    private XRadioGroup.OnCheckedChangeListener voiceSpeedListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.voice_speed_recommend:
                    voiceControlAIDL.setDDSString("VOICE_SET_SPEED", "1.0");
                    break;
                case R.id.voice_speed_fast:
                    voiceControlAIDL.setDDSString("VOICE_SET_SPEED", "0.8");
                    break;
                case R.id.voice_speed_slow:
                    voiceControlAIDL.setDDSString("VOICE_SET_SPEED", "1.2");
                    break;
            }
        }
    };

    // A larger speed value means slower speech, matching voiceSpeedListener
    public void updateSpeedUI(float speed) {
        // Values between the two thresholds fall to recommended. For example, 0.9 checks
        // recommended, 1.2 checks slow, and 0.5 checks fast.
        if (speed >= 1.2f) {
            voiceSpeed.check(R.id.voice_speed_slow);
        } else if (speed <= 0.8f) {
            voiceSpeed.check(R.id.voice_speed_fast);
        } else {
            voiceSpeed.check(R.id.voice_speed_recommend);
        }
    }

}
