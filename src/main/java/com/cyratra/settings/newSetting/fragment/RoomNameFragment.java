/*
 * Shows the stored name of area 1 and lets the user rename it. initData reads the name from
 * AreaManager, creates the AreaNameAlter dialog and registers a SettingChangeListener with
 * SettingUtils. Clicks on the row or its text open the dialog, and a name-change event for area 1
 * re-reads the name into room1Name. The listener is removed in onDestroyView, so events no longer
 * reach views cleared by unbind.
 */
package com.cyratra.settings.newSetting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.settings.ethernet.SettingChangeListener;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.settings.view.AreaNameAlter;
import com.cyratra.utils.TextViewUtils;

public class RoomNameFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.room1_name)
    TextView room1Name;
    @BindView(R.id.area1_name_ll)
    LinearLayout area1NameLl;

    private AreaManager areaManager = null;
    private SettingUtils settingUtils;
    private AreaNameAlter areaNameAlter;

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.room_name_fragment_layout, container, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        settingUtils = SettingUtils.getInstance(getActivity());
        // Registered here and removed in onDestroyView, tying the listener's life to the view.
        settingUtils.addSettingListener(settingChangeListener);
        areaManager = AreaManager.getInstance();
        room1Name.setText(TextViewUtils.getSpannableString(areaManager.getArea1Name()));
        areaNameAlter = new AreaNameAlter(getActivity());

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
        settingUtils.removeSettingListener(settingChangeListener);
    }


    /**
     * The container row and the text inside it open the same area 1 rename dialog; the null last
     * argument is passed to showDialog as is.
     */
    @OnClick({R.id.area1_name_ll, R.id.room1_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area1_name_ll:
            case R.id.room1_name:
                areaNameAlter.showDialog(ControlPowerType.CONTROL_POWER_TYPE_AREA1, getResources().getString(R.string.area1_name_alter), null);
                break;

        }

    }

    /**
     * Only area 1 is shown on this screen, so other ControlPowerType values fall through the
     * switch with no effect.
     */
    SettingChangeListener settingChangeListener = new SettingChangeListener() {
        @Override
        public void onAreaNameChange(ControlPowerType controlPowerType) {
            super.onAreaNameChange(controlPowerType);
            switch (controlPowerType) {
                case CONTROL_POWER_TYPE_AREA1:
                    room1Name.setText(TextViewUtils.getSpannableString(areaManager.getArea1Name()));
                    break;
            }
        }
    };
}
