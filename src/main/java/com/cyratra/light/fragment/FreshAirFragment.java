/*
 * Shows the stored fresh-air devices as a horizontal strip and drives the selected one with a
 * power button and three fan-speed buttons. Device records come from CustomFreshAirRepo, are
 * copied into deviceList and fed to FreshAirRoomAdapter; tapping an "item" entry loads it into
 * freshAir through initDevice, tapping "add" opens the add dialog, and a long press offers
 * deletion. Each button press updates the on-screen state, saves the record and sends a command
 * through FreshAirControlManager. When the repo reports a change, the callback is posted to the
 * main thread, which rebuilds deviceList and reloads the selected entry.
 */
package com.cyratra.light.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.FreshAirControlManager;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.light.mqtt.MqttConnectManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.CustomFreshAir;
import com.cyratra.smartui.adapter.FreshAirRoomAdapter;
import com.cyratra.smartui.db.dao.CustomFreshAirRepo;
import com.cyratra.smartui.dialog.CustomAddDeviceDialog;
import com.cyratra.smartui.dialog.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

public class FreshAirFragment extends Fragment implements CustomFreshAirRepo.OnFreshAirChangedListener {


    private IMqttInterface mqttManager;
    /**
     * Mirrors the power state of the selected device. initDevice reloads it from the record, and
     * handlePower flips it before sending a command.
     */
    private boolean isOpen = false;

    @BindView(R.id.btn_power)
    ImageButton btnPower;
    @BindView(R.id.btn_fan_mini)
    ImageButton btnFanMini;
    @BindView(R.id.btn_fan_middle)
    ImageButton btnFanMiddle;
    @BindView(R.id.btn_fan_height)
    ImageButton btnFanHeight;

    @BindView(R.id.room_list_view)
    RecyclerView roomListView;
    private Unbinder bind;
    private List<CustomFreshAir> deviceList = new ArrayList<>();
    /**
     * Index of the selected entry in deviceList, or -1 when nothing is selected. handleDataChanged
     * turns -1 into 0 before reloading.
     */
    private int checkPosition = -1;
    /**
     * Position captured on a long press and read later by deleteListener, once the user confirms
     * in the dialog.
     */
    private int checkLongPosition = -1;
    private FreshAirRoomAdapter roomAdapter;
    private DeleteDialog deleteDialog;
    private CustomAddDeviceDialog deviceDialog;


    private FreshAirControlManager freshAirControlManager;
    /**
     * Device that the power and fan buttons act on. It stays null until initDevice accepts an
     * "item" entry, and every control handler does nothing while it is null.
     */
    private CustomFreshAir freshAir;
    private CustomFreshAirRepo customFreshAirRepo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field only; none of the shown methods call it.
        mqttManager = MqttConnectManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fresh_air, container, false);
        // Binding must happen before init(), because init and initDevice touch the bound buttons
        // and the list view.
        bind = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Copies a record's power and fan state into the buttons. Only entries of type "item" are
     * accepted, so passing the "add" tile leaves freshAir and the buttons unchanged.
     */
    private void initDevice(CustomFreshAir freshAir) {
        if (null == freshAir) {
            return;
        }
        if (freshAir.getType().equals("item")){
            this.freshAir = freshAir;
            isOpen = freshAir.getIsOpen();
            int fanSpeed = freshAir.getFanSpeed();
            if (isOpen) {
                btnPower.setImageResource(R.mipmap.air_condition_on);
                openEdit();
                // Stored speeds 0, 1 and 2 select one button. Any other value leaves the previous
                // selection as it was.
                switch (fanSpeed) {
                    case 0:
                        checkFanMini();
                        break;
                    case 1:
                        checkFanMiddle();
                        break;
                    case 2:
                        checkFanHeight();
                        break;
                    default:
                        break;
                }
            } else {
                // A closed device has its fan buttons disabled and all of them deselected, so no
                // speed is shown while it is off.
                btnPower.setImageResource(R.mipmap.air_condition_off);
                closeEdit();
                clearFanSpeedMode();
            }
        }

    }

    private void init() {
        freshAirControlManager = FreshAirControlManager.getInstance();
        customFreshAirRepo = CustomFreshAirRepo.getInstance();
        // Registered before the first query, so repo changes from here on reach onFreshAirChanged
        // until onDestroyView removes the listener.
        customFreshAirRepo.setOnFreshAirChangedListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        roomListView.setLayoutManager(layoutManager);
        // Cleared first so that a repeated call does not duplicate entries. The adapter receives
        // this same list instance, and later in-place refills are shown after
        // notifyDataSetChanged.
        deviceList.clear();
        List<CustomFreshAir> queryDevice = customFreshAirRepo.queryAllDevice();
        if (queryDevice != null && queryDevice.size() > 0) {
            deviceList.addAll(queryDevice);
        }
        roomAdapter = new FreshAirRoomAdapter(deviceList);
        roomListView.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(clickListener);
        roomAdapter.setOnItemLongClickListener(longClickListener);
        // Selection starts only when there are at least two entries. With zero or one entry,
        // checkPosition stays -1, freshAir stays null and the control buttons do nothing.
        if (deviceList.size() >= 2) {
            checkPosition = 0;
            initDevice(deviceList.get(checkPosition));
            roomAdapter.setCheckPosition(checkPosition);
            roomAdapter.notifyDataSetChanged();

            // A status request is sent only when the first entry was actually accepted as an
            // "item" device by initDevice.
            if (freshAir!=null){
                if (freshAir.getType().equals("item")){
                    freshAirControlManager.getNetWorkFreshAirStatus(freshAir);
                }
            }
        }
    }



    private void updateNoDevice() {
        btnPower.setImageResource(R.mipmap.air_condition_off);
        isOpen = false;
    }

    private void handleAddDevice() {
        deviceDialog = new CustomAddDeviceDialog(getContext());
        deviceDialog.setOnAddDeviceListener(deviceListener);
        deviceDialog.show();
    }



    @OnClick({R.id.btn_power, R.id.btn_fan_mini, R.id.btn_fan_middle, R.id.btn_fan_height})
    public void onClick(View view) {
        // stored fan speed 0/1/2 (low/middle/high) is sent to the device as 0x04/0x02/0x01
        switch (view.getId()) {
            case R.id.btn_power:
                handlePower();
                break;
            case R.id.btn_fan_mini:
                if (freshAir != null) {
                    checkFanMini();
                    freshAir.setFanSpeed(0);
                    customFreshAirRepo.updateDevice(freshAir);
                    freshAirControlManager.control(freshAir, "set_fan_speed", (byte)0x04);
                }
                break;
            case R.id.btn_fan_middle:
                if (freshAir != null) {
                    checkFanMiddle();
                    freshAir.setFanSpeed(1);
                    customFreshAirRepo.updateDevice(freshAir);
                    freshAirControlManager.control(freshAir, "set_fan_speed", (byte)0x02);
                }
                break;
            case R.id.btn_fan_height:
                if (freshAir != null) {
                    checkFanHeight();
                    freshAir.setFanSpeed(2);
                    customFreshAirRepo.updateDevice(freshAir);
                    freshAirControlManager.control(freshAir, "set_fan_speed", (byte)0x01);
                }
                break;
            default:
                break;
        }
    }

    public void checkFanMini() {
        btnFanMini.setSelected(true);
        btnFanMiddle.setSelected(false);
        btnFanHeight.setSelected(false);
    }

    public void checkFanMiddle() {
        btnFanMini.setSelected(false);
        btnFanMiddle.setSelected(true);
        btnFanHeight.setSelected(false);
    }

    public void checkFanHeight() {
        btnFanMini.setSelected(false);
        btnFanMiddle.setSelected(false);
        btnFanHeight.setSelected(true);
    }

    /**
     * Toggles power. The switch command carries 0x01 to open and 0x00 to close, and the new state
     * is written back to the record and persisted after the command is sent.
     */
    private void handlePower() {
        if (freshAir != null) {
            if (isOpen) {
                isOpen = false;
                btnPower.setImageResource(R.mipmap.air_condition_off);
                freshAirControlManager.control(freshAir, "switch", (byte)0x00);
            } else {
                isOpen = true;
                btnPower.setImageResource(R.mipmap.air_condition_on);
                freshAirControlManager.control(freshAir, "switch", (byte)0x01);
            }
            freshAir.setIsOpen(isOpen);
            customFreshAirRepo.updateDevice(freshAir);
        }
    }


    /**
     * Used when the device is closed, so that no speed button appears selected.
     */
    private void clearFanSpeedMode() {
        btnFanMini.setSelected(false);
        btnFanMiddle.setSelected(false);
        btnFanHeight.setSelected(false);
    }

    private void openEdit() {
        btnFanMini.setEnabled(true);
        btnFanMiddle.setEnabled(true);
        btnFanHeight.setEnabled(true);
    }

    private void closeEdit() {
        btnFanMini.setEnabled(false);
        btnFanMiddle.setEnabled(false);
        btnFanHeight.setEnabled(false);
    }

    private DeleteDialog.OnDeleteListener deleteListener = new DeleteDialog.OnDeleteListener() {
        @Override
        public void onDelete() {
            // The list may have been reloaded while the dialog was open, so the stored position is
            // checked again. A press with no long-press position, or one past the end, removes
            // nothing.
            if (checkLongPosition == -1 || checkLongPosition >= deviceList.size()) {
                return;
            }
            // Removed by object rather than index, so the record taken here is the one deleted
            // from both the list and the repo.
            CustomFreshAir remove = deviceList.get(checkLongPosition);
            deviceList.remove(remove);
            customFreshAirRepo.deleteDevice(remove);
            // Selection moves to the second-to-last entry. For example, deleting one of four
            // entries leaves three and selects index 1. With one or no entry left, the selection
            // is cleared and the power button is reset to off.
            if (remove == freshAir) {
                freshAir = null;
            }
            if (deviceList.size() > 1) {
                checkPosition = deviceList.size() - 2;
                initDevice(deviceList.get(checkPosition));
            } else {
                checkPosition = -1;
                updateNoDevice();
            }
            roomAdapter.setCheckPosition(checkPosition);
            roomAdapter.notifyDataSetChanged();

        }
    };
    private FreshAirRoomAdapter.OnItemLongClickListener longClickListener = new FreshAirRoomAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            deleteDialog = new DeleteDialog(getActivity());
            String name = "是否删除\"" + deviceList.get(position).getDeviceName() + "\"?";
            deleteDialog.setDeviceName(name);
            deleteDialog.setOnDeleteListener(deleteListener);
            checkLongPosition = position;
            deleteDialog.show();
        }
    };
    private FreshAirRoomAdapter.OnItemClickListener clickListener = new FreshAirRoomAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only "item" entries change the selection and reload the controls. An "add" entry
            // opens the add dialog instead, and other types are ignored.
            CustomFreshAir roomDevice = deviceList.get(position);
            switch (roomDevice.getType()) {
                case "item":
                    if (roomAdapter != null) {
                        roomAdapter.setCheckPosition(position);
                        checkPosition = position;
                        roomAdapter.notifyDataSetChanged();
                        initDevice(deviceList.get(checkPosition));
                    }
                    break;
                case "add":
                    handleAddDevice();
                    break;
                default:
                    break;
            }
        }
    };
    private CustomAddDeviceDialog.OnAddDeviceListener deviceListener = new CustomAddDeviceDialog.OnAddDeviceListener() {
        @Override
        public void onAddDevice(String roomName, String deviceName, String deviceType) {
            // Only writes to the repo. deviceList itself is refilled only in handleDataChanged.
            customFreshAirRepo.addDevice(roomName, deviceName, deviceType);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The repo listener is cleared and pending updates dropped before unbinding, so later repo
        // changes no longer call into this fragment's views.
        customFreshAirRepo.setOnFreshAirChangedListener(null);
        mHandler.removeMessages(UPDATE_DATE);
        bind.unbind();
    }

    @Override
    public void onFreshAirChanged() {
        // The repo callback is posted to a main-looper handler, so list and button updates run on
        // the main thread whichever thread reports the change.
        mHandler.obtainMessage(UPDATE_DATE).sendToTarget();
    }
    private static final int UPDATE_DATE = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_DATE) {
                handleDataChanged();
            }
        }
    };

    /**
     * Refills deviceList from the repo and reloads the selected entry.
     */
    private void handleDataChanged() {
        deviceList.clear();
        List<CustomFreshAir> queryDevice = customFreshAirRepo.queryAllDevice();
        if (queryDevice != null && queryDevice.size() > 0) {
            deviceList.addAll(queryDevice);
        }
        // After a deletion cleared the selection, the first entry becomes selected again.
        if (checkPosition==-1){
            checkPosition = 0;
        }
        // With an empty list, checkPosition is 0 but out of range, so initDevice is skipped and
        // the previous button state stays as it was.
        if (checkPosition < deviceList.size()) {
            initDevice(deviceList.get(checkPosition));
        }
        if (roomAdapter!=null){
            roomAdapter.setCheckPosition(checkPosition);
            roomAdapter.notifyDataSetChanged();
        }
    }
}
