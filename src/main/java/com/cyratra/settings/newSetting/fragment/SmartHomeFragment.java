/*
 * Smart home settings page. A switch chooses the voice service version and a click opens the RS485
 * device manager. initData reads voice_version from SPUtil, defaulting to test, and sets the
 * switch from it. Toggling the switch saves the new value and passes it to VoiceControlAIDL. Views
 * are bound in onCreateView into the inherited unbinder and released in onDestroyView.
 */
package com.cyratra.settings.newSetting.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.newSetting.activity.Rs485DeviceManagerActivity;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

public class SmartHomeFragment extends BaseFragment {

    private static final String TAG = SmartHomeFragment.class.getName();
    @BindView(R.id.smart_switch)
    SwitchButton smartSwitch;
    @BindView(R.id.smart_home_title)
    TextView smartHomeTitle;
    @BindView(R.id.btn_scene_edit)
    Button btnSceneEdit;

    private String currVoiceVersion;

    @BindView(R.id.btn_smart_manager)
    Button btnSmartManager;
    @BindView(R.id.btn_rs485_manager)
    Button btnRs485Manager;

    private IDUIVoiceControl voiceControlAIDL;

    /**
     * Each direction first saves voice_version and then sends the same string through
     * setDDSVersion. On selects V2 and off selects test.
     */
    private SwitchButton.OnStateChangedListener stateChangedListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            spUtil.put("voice_version", "V2");
            VoiceControlAIDL.getInstance(MusicApplication.getInstance()).setDDSVersion( "V2");
        }

        @Override
        public void toggleToOff(View view) {
            spUtil.put("voice_version", "test");
            VoiceControlAIDL.getInstance(MusicApplication.getInstance()).setDDSVersion("test");
        }
    };

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.new_smart_home_fragment, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        smartSwitch.setOnStateChangedListener(stateChangedListener);
        // A stored V1 also shows the switch as on, but toggling off and back on replaces it with
        // V2. Any string other than V1, V2 or test leaves the switch state untouched.
        String version = spUtil.getString("voice_version", "test");
        switch (version) {
            case "V1":
            case "V2":
                smartSwitch.setState(true);
                break;
            case "test":
                smartSwitch.setState(false);
                break;
        }
    }

    @OnClick(R.id.rs485_device_manger)
    public void onClick(View view) {
        if (view.getId() == R.id.rs485_device_manger) {
            Log.d(TAG, "Activity Name:" + mActivity.getComponentName());
            Intent intent = new Intent(mActivity, Rs485DeviceManagerActivity.class);
            // mActivity comes from BaseFragment, and the scene transition options are built from
            // that same activity.
            mActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mActivity).toBundle());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
