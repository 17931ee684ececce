/*
 * Shows two relays, each with a name, an on/off label and an icon background, and either toggles a
 * relay or renames it depending on edit mode. The singleton RelayControl holds the relay states
 * and names. Tapping a relay calls relay1Control or relay2Control and draws the returned state,
 * and changes reported through the listener redraw the same views. In edit mode, a tap opens the
 * shared InputTextDialog instead, and its type code 1 or 2 selects which relay is renamed.
 * setEditState only takes effect at the next onViewCreateFinish, because that is where the edit
 * icons' visibility is set.
 */
package com.cyratra.launcher.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.dialog.InputTextDialog;

/**
 * 单路开关控制
 */
public class RelayControlFragment extends BaseFragment implements View.OnClickListener, RelayControl.OnRelayStateChangeListener {
    private static final String TAG = "RelayControlFragment";
    private RelayControl relayControl;
    //显示
    private RelativeLayout relay1, relay2;
    private ImageView relay1Icon, relay2Icon;
    private TextView relay1Name, relay2Name, relay1State, relay2State;
    private ImageView device1Edit, device2Edit;
    /**
     * Starts false; it is read when the view is created (to set icon visibility) and on every
     * relay tap (to choose toggle or rename).
     */
    private Boolean isShowEdit = false;
    //对话框
    private InputTextDialog deviceNameDialog;

    @Override
    public void onViewCreateFinish(View view) {
        relayControl = RelayControl.getInstance();
        //view
        relay1 = (RelativeLayout) view.findViewById(R.id.relay1);
        relay2 = (RelativeLayout) view.findViewById(R.id.relay2);
        relay1.setOnClickListener(this);
        relay2.setOnClickListener(this);
        //设备图标
        relay1Icon = (ImageView) view.findViewById(R.id.device1_icon);
        relay2Icon = (ImageView) view.findViewById(R.id.device2_icon);
        //设备名称
        relay1Name = (TextView) view.findViewById(R.id.device1_name);
        relay2Name = (TextView) view.findViewById(R.id.device2_name);
        // Names are read back from RelayControl, so a rename made through the dialog survives view
        // recreation.
        relay1Name.setText(relayControl.getRelay1Name());
        relay2Name.setText(relayControl.getRelay2Name());
        //状态
        relay1State = (TextView) view.findViewById(R.id.device1_state);
        relay2State = (TextView) view.findViewById(R.id.device2_state);
        //修改
        device1Edit = (ImageView) view.findViewById(R.id.device1_edit);
        device2Edit = (ImageView) view.findViewById(R.id.device2_edit);
        if (isShowEdit) {
            device1Edit.setVisibility(View.VISIBLE);
            device2Edit.setVisibility(View.VISIBLE);
        } else {
            device1Edit.setVisibility(View.GONE);
            device2Edit.setVisibility(View.GONE);
        }
        device1Edit.setOnClickListener(this);
        device2Edit.setOnClickListener(this);
        // Both relays are first drawn as off; they change only when the user taps one or
        // RelayControl reports a state change.
        updateRelay1(false);
        updateRelay2(false);
        // Paired with removeOnRelayStateChangeListener in onDestroyView, so registrations do not
        // pile up across view recreations.
        relayControl.addOnRelayStateChangeListener(this);
        deviceNameDialog = new InputTextDialog(getActivity(), R.style.MyDialog1,
                new InputTextDialog.InputTextListener() {
                    @Override
                    public void onInputText(int type, String text) {
                        // type is the first argument passed to setData in onClick: 1 renames relay
                        // 1 and 2 renames relay 2. Empty text leaves the name unchanged, both in
                        // RelayControl and on screen.
                        switch (type) {
                            case TYPE_DEVICE_1:
                                if (!TextUtils.isEmpty(text)) {
                                    relayControl.editRelay1Name(text);
                                    relay1Name.setText(text);
                                }
                                break;
                            case TYPE_DEVICE_2:
                                if (!TextUtils.isEmpty(text)) {
                                    relayControl.editRelay2Name(text);
                                    relay2Name.setText(text);
                                }
                                break;
                        }
                    }
                });
    }

    public static final int TYPE_DEVICE_1 = 1;
    public static final int TYPE_DEVICE_2 = 2;

    /**
     * Only stores the flag; no view is updated here.
     */
    public void setEditState(boolean state) {
        isShowEdit = state;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.relay_control_fragment_layout, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops RelayControl from calling updateRelay1/updateRelay2 on views of a destroyed
        // layout.
        relayControl.removeOnRelayStateChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relay1:
            case R.id.device1_edit:
                Log.d(TAG, "onClick: relay1");
                // In edit mode the tap opens the dialog with type 1 and relay 1's default-name
                // resource. Otherwise the boolean returned by relay1Control is taken as the new
                // state and drawn straight away.
                if (isShowEdit) {
                    deviceNameDialog.setData(TYPE_DEVICE_1, getString(R.string.edit_name),
                            getString(R.string.cancle), getString(R.string.confirm),
                            getString(R.string.input_device_name_hint),
                            getString(R.string.relay_name_1_def));
                    deviceNameDialog.showDialog();
                } else
                    updateRelay1(relayControl.relay1Control());

                break;
            case R.id.relay2:
            case R.id.device2_edit:
                Log.d(TAG, "onClick: relay2");
                if (isShowEdit) {
                    deviceNameDialog.setData(TYPE_DEVICE_2, getString(R.string.edit_name),
                            getString(R.string.cancle), getString(R.string.confirm),
                            getString(R.string.input_device_name_hint),
                            getString(R.string.relay_name_2_def));
                    deviceNameDialog.showDialog();
                } else
                    updateRelay2(relayControl.relay2Control());
                break;
        }
    }

    /**
     * Only the label and the icon background depend on the state; the icon image is the same for
     * on and off.
     */
    private void updateRelay1(boolean isOpen) {
        if (isOpen) {
            relay1State.setText(R.string.attr_value_ON);
            relay1Icon.setBackgroundResource(R.drawable.launcher_device_bg_on);
        } else {
            relay1State.setText(R.string.attr_value_OFF);
            relay1Icon.setBackgroundResource(R.drawable.launcher_device_bg_off);
        }
        //暂时用同一个图标
        relay1Icon.setImageResource(R.mipmap.launcher_ralay_open);
    }

    private void updateRelay2(boolean isOpen) {
        if (isOpen) {
            relay2State.setText(R.string.attr_value_ON);
            relay2Icon.setBackgroundResource(R.drawable.launcher_device_bg_on);
        } else {
            relay2State.setText(R.string.attr_value_OFF);
            relay2Icon.setBackgroundResource(R.drawable.launcher_device_bg_off);
        }
        //暂时用同一个图标
        relay2Icon.setImageResource(R.mipmap.launcher_ralay_open);
    }

    /**
     * A state change reported from outside is drawn through the same path as a tap.
     */
    @Override
    public void onRelay1StateChange(boolean state) {
        updateRelay1(state);
    }

    @Override
    public void onRelay2StateChange(boolean state) {
        updateRelay2(state);
    }
}
