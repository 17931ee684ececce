/*
 * Displays the RS485 group and device IDs and opens the RS485 dialogs and screens. initData
 * fetches SettingUtils and builds the version picker with this fragment as its listener. onResume
 * refreshes the ID labels from SettingUtils every time the screen is shown, so values changed
 * while another screen was in front appear on return. Clicks open the ID dialog, the baud rate
 * activity or the version picker, and a chosen version is saved under RS485_VERSION.
 */
package com.cyratra.settings.newSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.settings.newSetting.dialog.SelectRs485VersionDialog;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.settings.view.RS485IDDialog;
import com.cyratra.utils.TextViewUtils;

public class Rs485SettingFragment extends BaseFragment implements SelectRs485VersionDialog.OnVersionChangeListener {
    private static final String TAG = Rs485SettingFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.group_id_name)
    TextView groupIdName;
    @BindView(R.id.group_id)
    TextView groupId;
    @BindView(R.id.device_id_name)
    TextView deviceIdName;
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.rs485)
    TextView rs485;
    @BindView(R.id.setting_rs485_baud_rate)
    TextView settingRs485BaudRate;
    @BindView(R.id.setting_rs485_version)
    TextView settingRs485Version;

    private MusicOptionDefault musicOptionDefault;
    private SettingUtils settingUtils;
    private RS485IDDialog rs485IDDialog;

    @Override
    public void onViewCreateFinish(View view) {

    }
    private SelectRs485VersionDialog selectRs485VersionDialog = null;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.rs485_setting_fragment_layout, container, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        settingUtils = SettingUtils.getInstance(getActivity());
        // Built with a title and two option labels; the choice comes back through
        // onRs485VersionChangeListener.
        selectRs485VersionDialog = new SelectRs485VersionDialog(getActivity(),this,
                getString(R.string.select_rs485_version),
                getString(R.string.smart_home_rs485),
                getString(R.string.local_rs485));
    }

    @Override
    public void onResume() {
        super.onResume();
        initRs485();

    }

    public void initRs485() {
        // Values come from SettingUtils on every resume, while the baud rate and version rows show
        // fixed labels rather than stored values.
        groupIdName.setText(TextViewUtils.getSpannableString(" " + settingUtils.getGroupID()));
        deviceIdName.setText(TextViewUtils.getSpannableString(" " + settingUtils.getDeviceID()));
        settingRs485BaudRate.setText(TextViewUtils.getSpannableString(getResources().getString(R.string.rs485_baud_rate_setting)));
        settingRs485Version.setText(TextViewUtils.getSpannableString(getResources().getString(R.string.rs485_version_select)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.device_id_name, R.id.group_id_name, R.id.setting_rs485_baud_rate,R.id.setting_rs485_version})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_id_name:
            case R.id.device_id_name:
                // Created on first click and reused after that; both ID rows open the same dialog.
                if (rs485IDDialog == null) {
                    rs485IDDialog = new RS485IDDialog(getActivity());
                }
                rs485IDDialog.showDialog();
                break;
            case R.id.setting_rs485_baud_rate:
                // Started with startActivity from the fragment, so no result comes back here.
                Intent intent = new Intent(getActivity(), SelectRs485BaudRate.class);
                startActivity(intent);
                break;
            case R.id.setting_rs485_version:
                selectRs485VersionDialog.show();
                break;
        }
    }

    @Override
    public void onRs485VersionChangeListener(String version) {
        Log.d(TAG,"onRs485VersionChangeListener: " + version);
        spUtil.put("RS485_VERSION", version);
    }
}
