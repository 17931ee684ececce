/*
 * Shows the stored heating devices as a horizontal strip and drives the selected one with a power
 * button, a pair of cold-protection on/off buttons, plus/minus buttons and an
 * AirConditionSetTempView dial. The temperature range is fixed at 5 to 90, with a default of 45.
 * Records come from CustomHeatingRepo into deviceList and HeatingRoomAdapter; tapping an "item"
 * entry loads it into heating through initDevice, "add" opens the add dialog, and a long press
 * offers deletion. Every change updates the view, sends a command through HeatingControlManager
 * and saves the record. Repo change callbacks are posted to the main thread, which reloads the
 * list and the selected device.
 */
package com.cyratra.light.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.HeatingControlManager;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.light.mqtt.MqttConnectManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.CustomHeating;
import com.cyratra.smartui.adapter.HeatingRoomAdapter;
import com.cyratra.smartui.db.dao.CustomHeatingRepo;
import com.cyratra.smartui.dialog.CustomAddDeviceDialog;
import com.cyratra.smartui.dialog.DeleteDialog;
import com.cyratra.smartui.view.AirConditionSetTempView;

import java.util.ArrayList;
import java.util.List;

public class HeatingFragment extends Fragment implements CustomHeatingRepo.OnHeatingChangedListener {


    private IMqttInterface mqttManager;
    /**
     * Mirrors the power state of the selected device. Temperature changes from the plus and minus
     * buttons are applied only while it is true.
     */
    private boolean isOpen = false;
    private static final int MAX_TEMP = 90;
    private static final int MINI_TEMP = 5;
    private static final int DEFAULT_TEMP = 45;


    /**
     * Current target temperature, kept between MINI_TEMP and MAX_TEMP by the plus and minus
     * handlers. It is reloaded from the record in initDevice and overwritten by dial changes.
     */
    private int temp = DEFAULT_TEMP;

    @BindView(R.id.btn_power)
    ImageButton btnPower;
    @BindView(R.id.heating_view)
    AirConditionSetTempView heating_view;
    @BindView(R.id.btn_open)
    AppCompatButton btnOpen;
    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_temp_plus)
    ImageButton btnTempPlus;
    @BindView(R.id.btn_temp_reduce)
    ImageButton btnTempReduce;
    @BindView(R.id.tv_room_temp)
    TextView tvRoomTemp;

    @BindView(R.id.room_list_view)
    RecyclerView roomListView;
    private Unbinder bind;
    private HeatingRoomAdapter roomAdapter;
    private List<CustomHeating> deviceList = new ArrayList<>();
    /**
     * Index of the selected entry, or -1 when nothing is selected. updateData turns -1 into 0.
     */
    private int checkPosition = -1;
    /**
     * Position captured on a long press, for deleteListener to use after the user confirms.
     */
    private int checkLongPosition = -1;

    private DeleteDialog deleteDialog;
    private CustomAddDeviceDialog deviceDialog;


    private HeatingControlManager controlManager;

    private CustomHeatingRepo heatingRepo;

    /**
     * Device that all controls act on. It stays null until initDevice accepts an "item" entry, and
     * every handler does nothing while it is null.
     */
    private CustomHeating heating;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mqttManager = MqttConnectManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_heating, container, false);
        bind = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // The dial is configured with the full 5 to 90 range and a default of 45 before any device
        // is loaded. Once a device is open, initDevice re-applies the range with that device's
        // temperature.
        heating_view.disableModeView(true);
        heating_view.setTempForNoCheck(MINI_TEMP, MAX_TEMP, DEFAULT_TEMP);
        heating_view.setOnTempChangedListener(new AirConditionSetTempView.OnTempChangedListener() {
            @Override
            public void onTempChanged(int temp) {
                if (heating != null) {
                    HeatingFragment.this.temp = temp;
                    heating.setTemp(temp);
                    heatingRepo.updateDevice(heating);
                    controlManager.control(heating, "set_temp", temp);
                }
            }
        });
        controlManager = HeatingControlManager.getInstance();

        heatingRepo = CustomHeatingRepo.getInstance();
        heatingRepo.setOnHeatingChangedListener(this);
        List<CustomHeating> allDevices = heatingRepo.queryAllDevice();
        deviceList.clear();
        if (allDevices != null && allDevices.size() > 0) {
            deviceList.addAll(allDevices);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        roomListView.setLayoutManager(layoutManager);
        roomAdapter = new HeatingRoomAdapter(deviceList);
        roomListView.setAdapter(roomAdapter);

        // Selection starts only with at least two entries. Otherwise heating stays null, and the
        // status request below is sent only when the first entry was accepted as an "item".
        if (deviceList.size() >= 2) {
            checkPosition = 0;
            initDevice(deviceList.get(checkPosition));
            roomAdapter.setCheckPosition(checkPosition);
            roomAdapter.notifyDataSetChanged();

            if (heating!=null){
                if (heating.getType().equals("item")){
                    controlManager.getNetWorkGatewayDeviceStatus(heating);
                }
            }
        }
        // Click listeners are attached after the initial selection, so nothing reacts to taps
        // until init has finished.
        roomAdapter.setOnItemClickListener(clickListener);
        roomAdapter.setOnItemLongClickListener(longClickListener);

    }

    /**
     * Resets the power button and the cold-protection selection when no device is left. The dial
     * is left unchanged.
     */
    private void updateNoDevice() {
        btnPower.setImageResource(R.mipmap.air_condition_off);
        isOpen = false;
        clear();
    }

    private void handleAddDevice() {
        deviceDialog = new CustomAddDeviceDialog(getActivity());
        deviceDialog.setOnAddDeviceListener(deviceListener);
        deviceDialog.show();
    }

    /**
     * Loads a record into the controls. Entries that are not "item" are ignored. The dial always
     * receives the open state, but its temperature is set only for an open device.
     */
    private void initDevice(CustomHeating heating) {
        if (heating == null) {
            return;
        }
        if (heating.getType().equals("item")) {
            this.heating = heating;
            isOpen = heating.getIsOpen();
            heating_view.setOpenStatus(isOpen);
            temp = heating.getTemp();
            if (isOpen) {
                btnPower.setImageResource(R.mipmap.air_condition_on);
                enable();
                heating_view.setTemp(MINI_TEMP, MAX_TEMP, temp);
                // For an open device, the stored cold-protection flag selects either the open or
                // the close button.
                if (heating.getIsOpenColdProtect()) {
                    checkOpen();
                } else {
                    checkClose();
                }
            } else {
                btnPower.setImageResource(R.mipmap.air_condition_off);
                // A closed device has both cold-protection buttons disabled and deselected. The
                // plus and minus buttons stay enabled but have no effect while isOpen is false.
                disable();
                clear();
            }
        }
    }

    /**
     * Refills deviceList from the repo, reselects index 0 after a cleared selection, and reloads
     * that entry only if it is in range.
     */
    private void updateData() {
        deviceList.clear();
        List<CustomHeating> allDevices = heatingRepo.queryAllDevice();
        if (allDevices != null && allDevices.size() > 0) {
            deviceList.addAll(allDevices);
        }
        if (checkPosition==-1){
            checkPosition = 0;
        }
        if (checkPosition < deviceList.size()) {
            initDevice(deviceList.get(checkPosition));
        }
        // Unlike the initial load, the adapter is told the selection only when at least two
        // entries exist. With fewer, it keeps whatever selection it last had.
        if (roomAdapter!=null && deviceList.size()>=2){
            roomAdapter.setCheckPosition(checkPosition);
            roomAdapter.notifyDataSetChanged();
        }
    }

    private void clear() {
        btnOpen.setSelected(false);
        btnClose.setSelected(false);
    }

    private void disable() {
        btnOpen.setEnabled(false);
        btnClose.setEnabled(false);
    }

    private void enable() {
        btnOpen.setEnabled(true);
        btnClose.setEnabled(true);
    }

    @OnClick({R.id.btn_power, R.id.btn_open, R.id.btn_close, R.id.btn_temp_reduce, R.id.btn_temp_plus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_power:
                handlePower();
                break;
            // Each cold-protection button updates the on-screen selection, saves the flag and then
            // sends "switch_cold" with 0x01 to open or 0x00 to close.
            case R.id.btn_open:
                if (heating != null) {
                    checkOpen();
                    heating.setIsOpenColdProtect(true);
                    heatingRepo.updateDevice(heating);
                    controlManager.control(heating, "switch_cold", (byte) 0x01);
                }
                break;
            case R.id.btn_close:
                if (heating != null) {
                    checkClose();
                    heating.setIsOpenColdProtect(false);
                    heatingRepo.updateDevice(heating);
                    controlManager.control(heating, "switch_cold", (byte) 0x00);
                }
                break;
            case R.id.btn_temp_reduce:
                handleTempReduce();
                break;
            case R.id.btn_temp_plus:
                handleTempPlus();
                break;
            default:
                break;
        }
    }

    /**
     * Raises the target by 1 and clamps it at MAX_TEMP. For example, at 90 the value becomes 91,
     * is clamped back to 90, and 90 is still sent and saved. Nothing happens while the device is
     * closed.
     */
    private void handleTempPlus() {
        if (heating != null) {
            if (isOpen) {
                temp = temp + 1;
                if (temp > MAX_TEMP) {
                    temp = MAX_TEMP;
                }
                heating_view.setTemp(MINI_TEMP, MAX_TEMP, temp);
                controlManager.control(heating, "set_temp", temp);
                heating.setTemp(temp);
                heatingRepo.updateDevice(heating);
            }
        }
    }

    /**
     * Lowers the target by 1 and clamps it at MINI_TEMP. For example, at 5 the value becomes 4, is
     * clamped to 5, and 5 is re-sent. Nothing happens while the device is closed.
     */
    private void handleTempReduce() {
        if (heating != null) {
            if (isOpen) {
                temp = temp - 1;
                if (temp < MINI_TEMP) {
                    temp = MINI_TEMP;
                }
                heating_view.setTemp(MINI_TEMP, MAX_TEMP, temp);
                controlManager.control(heating, "set_temp", temp);
                heating.setTemp(temp);
                heatingRepo.updateDevice(heating);
            }
        }
    }

    private void checkOpen() {
        btnOpen.setSelected(true);
        btnClose.setSelected(false);
    }

    private void checkClose() {
        btnClose.setSelected(true);
        btnOpen.setSelected(false);
    }

    /**
     * Toggles power and sends "switch" with 0x01 or 0x00. The dial's open state and the saved
     * record are then updated, but the cold-protection buttons are only re-enabled or disabled by
     * initDevice.
     */
    private void handlePower() {
        if (heating != null) {
            if (isOpen) {
                btnPower.setImageResource(R.mipmap.air_condition_off);
                isOpen = false;
                controlManager.control(heating, "switch", (byte) 0x00);
            } else {
                isOpen = true;
                btnPower.setImageResource(R.mipmap.air_condition_on);
                controlManager.control(heating, "switch", (byte) 0x01);
            }
            heating_view.setOpenStatus(isOpen);
            heating.setIsOpen(isOpen);
            heatingRepo.updateDevice(heating);
        }
    }

    private DeleteDialog.OnDeleteListener deleteListener = new DeleteDialog.OnDeleteListener() {
        @Override
        public void onDelete() {
            // The list may have been reloaded while the dialog was open, so the stored position is
            // checked again before anything is removed.
            if (checkLongPosition == -1 || checkLongPosition >= deviceList.size()) {
                return;
            }
            CustomHeating remove = deviceList.get(checkLongPosition);
            deviceList.remove(remove);
            heatingRepo.deleteDevice(remove);
            // Selection moves to the second-to-last remaining entry. For example, deleting one of
            // three entries leaves two and selects index 0. With one or no entry left, the
            // selection is cleared and updateNoDevice resets the controls.
            if (deviceList.size() > 1) {
                checkPosition = deviceList.size() - 2;
            } else {
                checkPosition = -1;
                heating = null;
                updateNoDevice();
            }
            roomAdapter.setCheckPosition(checkPosition);
            roomAdapter.notifyDataSetChanged();

        }
    };
    private HeatingRoomAdapter.OnItemLongClickListener longClickListener = new HeatingRoomAdapter.OnItemLongClickListener() {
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
    private HeatingRoomAdapter.OnItemClickListener clickListener = new HeatingRoomAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only "item" entries change the selection and reload the controls. "add" opens the
            // add dialog, and other types are ignored.
            CustomHeating roomDevice = deviceList.get(position);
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
            // Only writes to the repo. deviceList is refilled only by updateData.
            heatingRepo.addDevice(roomName, deviceName, deviceType);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The repo listener and pending updates are removed before unbinding, so repo changes no
        // longer reach this fragment's views.
        heatingRepo.setOnHeatingChangedListener(null);
        mHandler.removeMessages(UPDATE_DATE);
        bind.unbind();
    }

    @Override
    public void onHeatingChanged() {
        // The change is posted to a main-looper handler, so updateData touches views only on the
        // main thread.
        mHandler.obtainMessage(UPDATE_DATE).sendToTarget();
    }
    private static final int UPDATE_DATE = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_DATE) {
                updateData();
            }
        }
    };
}
