/*
 * Drives an air-conditioner control screen. Devices loaded from CustomAirConditionRepo fill a
 * horizontal RecyclerView, and the selected entry's status sets the power icon, room and target
 * temperature, mode and fan-speed widgets. Each button press or temperature change sends a command
 * through AirConditionControlManager, edits the in-memory AirConditionStatus, and then update()
 * writes that status back to the repo as JSON on the device. The fragment registers itself as the
 * repo's data listener in init() and removes itself in onDestroyView(). Change callbacks go
 * through a main-looper Handler that reloads the list, reselects checkPosition and asks the MQTT
 * manager to refresh device info.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.AirConditionControlManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.light.mqtt.MqttConnectManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.AirConditionStatus;
import com.cyratra.music.bean.CustomAirCondition;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartui.adapter.AirConditionRoomAdapter;
import com.cyratra.smartui.db.dao.CustomAirConditionRepo;
import com.cyratra.smartui.dialog.CustomAddAirConditionDialog;
import com.cyratra.smartui.dialog.DeleteDialog;
import com.cyratra.smartui.view.AirConditionSetTempView;

import java.util.ArrayList;
import java.util.List;

public class AirConditionFragment extends Fragment implements CustomAirConditionRepo.OnAirConditionDataListener{
    private Unbinder bind;
    /**
     * Backing list handed to the adapter by reference, so it is always cleared and refilled in
     * place rather than replaced; entries are told apart by getType(), compared with "add" and
     * "item".
     */
    private List<CustomAirCondition> deviceList = new ArrayList<>();
    private static final String TAG = "AirConditionFragment";

    /**
     * Power state of the selected unit, read from the manager's status in initDevice and flipped
     * by handlePower; it decides whether the mode and fan buttons are enabled.
     */
    private boolean isOpen = false;

    private CustomAddAirConditionDialog addAirConditionDialog;
    private DeleteDialog  deleteDialog;
    /**
     * Index of the selected entry in deviceList; it becomes -1 after a delete leaves at most one
     * entry, and handleDataChanged turns -1 back into 0.
     */
    private int checkPosition = 0;
    /**
     * Index saved by the long-click listener for the delete dialog; -1 means none, and
     * deleteListener ignores it when it is no longer inside deviceList.
     */
    private int checkLongPosition = -1;
    /**
     * Selected device and its stored status, shared by every handler; each command path requires
     * both to be non-null, and update() relies on that check.
     */
    private CustomAirCondition mAirCondition = null;
    private AirConditionStatus status = null;

    /**
     * Message code posted by onAirConditionChanged and handled by mHandler.
     */
    private static final int UPDATE_DATA = 0;

    private AirConditionControlManager controlManager;
    private CustomAirConditionRepo conditionRepo;

    private IMqttInterface mqttManager;

    @BindView(R.id.room_list_view)
    RecyclerView roomListView;
    @BindView(R.id.btn_power)
    ImageButton btnPower;

    @BindView(R.id.tv_fan_speed)
    TextView tvFanSpeed;
    @BindView(R.id.tv_room_temp)
    TextView tvRoomTemp;
    @BindView(R.id.air_condition_view)
    AirConditionSetTempView airConditionSetTempView;
    /**
     * Target temperature shown by the view; it starts at 26, and the plus and minus handlers keep
     * it within MINI_TEMP..MAX_TEMP.
     */
    private int temp = 26;

    @BindView(R.id.btn_cold)
    Button btnCold;
    @BindView(R.id.btn_heat)
    Button btnHeat;
    @BindView(R.id.btn_fan)
    Button btnFan;
    @BindView(R.id.btn_chushi)
    Button btnChushi;
    @BindView(R.id.btn_auto)
    Button btnAuto;


    @BindView(R.id.btn_fan_up)
    ImageButton btnFanUp;
    @BindView(R.id.btn_fan_down)
    ImageButton btnFanDown;
    @BindView(R.id.fan_icon)
    ImageView fanIcon;
    /**
     * Fan level index 0..2 used by the fan buttons; it starts at 0, is taken from the selected
     * unit's status in initDevice and is changed by handleFanUp and handleFanDown.
     */
    private int fanSpeed = 0;

    private AirConditionRoomAdapter conditionRoomAdapter;
    private static final int MINI_TEMP = 16;
    private static final int MAX_TEMP = 30;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment instance and used only at the end of handleDataChanged.
        mqttManager = MqttConnectManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aircondition,container,false);
        // Binding must happen before init(), which touches the bound views; the Unbinder is
        // released in onDestroyView.
        bind = ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        airConditionSetTempView.disableModeView(false);
        controlManager = AirConditionControlManager.getInstance();
        conditionRepo = CustomAirConditionRepo.getInstance();
        // From here until onDestroyView clears it, repo changes reach onAirConditionChanged.
        conditionRepo.setOnAirConditionDataListener(this);

        List<CustomAirCondition> list = conditionRepo.queryAllDevice();
        // Cleared first because onCreateView can run again for the same fragment instance after
        // its view is destroyed, and the field would otherwise keep the old entries.
        deviceList.clear();
        if (list != null && list.size() > 0) {
            deviceList.addAll(list);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        roomListView.setLayoutManager(layoutManager);

        conditionRoomAdapter = new AirConditionRoomAdapter(deviceList);
        roomListView.setAdapter(conditionRoomAdapter);
        conditionRoomAdapter.setOnItemClickListener(itemClickListener);
        conditionRoomAdapter.setOnItemLongClickListener(longClickListener);

        // An initial selection is made only when the list has at least two entries; with
        // checkPosition 0 this loads the first entry, and for an "item" entry it also asks the
        // manager for the network status.
        if (deviceList.size() >= 2) {
            initDevice(deviceList.get(checkPosition));
            conditionRoomAdapter.setCheckPosition(checkPosition);
            if (deviceList.get(checkPosition).getType().equals("item")) {
                controlManager.getNetWorkDeviceStatus(deviceList.get(checkPosition));
            }
        }

        //监听温度调节
        airConditionSetTempView.setOnTempChangedListener(temp -> {
            // The view's value is stored even when nothing is selected; the command and
            // persistence run only once a device and its status are loaded.
            this.temp = temp;
            if (mAirCondition != null && status != null) {
                controlManager.control(mAirCondition,"set_temp",temp);
                status.setCurrentTemp(temp);
                update();
            }
        });
    }

    /**
     * Enables the mode and fan buttons; the power button is not touched here or in closeEdit, so
     * it stays usable while the unit is off.
     */
    private void openEdit() {
        btnCold.setEnabled(true);
        btnHeat.setEnabled(true);
        btnFan.setEnabled(true);
        btnChushi.setEnabled(true);
        btnAuto.setEnabled(true);
        btnFanDown.setEnabled(true);
        btnFanUp.setEnabled(true);
    }

    private void closeEdit() {
        btnCold.setEnabled(false);
        btnHeat.setEnabled(false);
        btnFan.setEnabled(false);
        btnChushi.setEnabled(false);
        btnAuto.setEnabled(false);
        btnFanDown.setEnabled(false);
        btnFanUp.setEnabled(false);
    }

    /**
     * Loads the chosen entry into the UI; a null or "add" entry is ignored, which leaves the
     * previous selection and widgets as they were.
     */
    private void initDevice(CustomAirCondition airCondition) {
        if (airCondition != null) {
            if (!airCondition.getType().equals("add")) {
                mAirCondition = airCondition;
                // The field status comes from the JSON saved on the device; handlers mutate this
                // copy and update() persists it. When the saved string is empty, the field is
                // cleared.
                String data = mAirCondition.getDeviceStatus();
                if (!TextUtils.isEmpty(data)) {
                    status = GsonUtil.fromJson(data,AirConditionStatus.class);
                } else {
                    status = null;
                }

                // This local variable shadows the field. The widgets below are filled from the
                // manager's status for the device, and nothing is changed when the manager returns
                // null.
                AirConditionStatus status = controlManager.getAirConditionStatus(airCondition);
                if (status != null) {
                    isOpen = status.isOpen();
                    airConditionSetTempView.setOpenStatus(isOpen);
                    String roomTemp = String.valueOf(status.getRoomTemp());
                    tvRoomTemp.setText(roomTemp);
                    temp = status.getCurrentTemp();
                    airConditionSetTempView.setTemp(MINI_TEMP,MAX_TEMP,temp);
                    // Mode codes 10 to 14 select cold, heat, fan, ChuShi and auto; any other value
                    // leaves the mode buttons as they were.
                    int mode = status.getMode();
                    switch (mode) {
                        case 10:
                            checkColdMode();
                            break;
                        case 11:
                            checkHeatMode();
                            break;
                        case 12:
                            checkFanMode();
                            break;
                        case 13:
                            checkChuShiMode();
                            break;
                        case 14:
                            checkAutoMode();
                            break;
                    }

                    // Stored fan speed 0, 1, 2 maps to the labels 1档, 2档, 3档 and the fan_mini,
                    // fan_middle and fan_height icons; other values change nothing.
                    int speed = status.getFanSpeed();
                    switch (speed) {
                        case 0:
                            fanIcon.setImageResource(R.mipmap.fan_mini);
                            tvFanSpeed.setText("1档");
                            fanSpeed = speed;
                            break;
                        case 1:
                            fanIcon.setImageResource(R.mipmap.fan_middle);
                            tvFanSpeed.setText("2档");
                            fanSpeed = speed;
                            break;
                        case 2:
                            fanIcon.setImageResource(R.mipmap.fan_height);
                            tvFanSpeed.setText("3档");
                            fanSpeed = speed;
                            break;
                    }


                    // When the unit is off, mode selection is cleared in both the buttons and the
                    // temperature view, and the edit buttons stay disabled until handlePower turns
                    // it on.
                    if (isOpen) {
                        btnPower.setImageResource(R.mipmap.air_condition_on);
                        openEdit();
                    } else {
                        btnPower.setImageResource(R.mipmap.air_condition_off);
                        closeEdit();
                        clearMode();
                        airConditionSetTempView.clearMode();
                    }
                }

            }
        }
    }

    /**
     * Shows the power-off icon and clears both mode displays when no selectable device remains.
     */
    private void updateNoDevice() {
        btnPower.setImageResource(R.mipmap.air_condition_off);
        isOpen = false;
        clearMode();
        airConditionSetTempView.clearMode();
    }

    /**
     * Runs after the user confirms the dialog opened by longClickListener; the index check covers
     * a list that shrank after the long press.
     */
    DeleteDialog.OnDeleteListener deleteListener = () -> {
        if (checkLongPosition == -1 || checkLongPosition >= deviceList.size()) {
            return;
        }
        // The device is removed from the repo first and then from the in-memory list by object, so
        // the adapter data matches the stored data.
        CustomAirCondition airCondition = deviceList.get(checkLongPosition);
        conditionRepo.deleteDevice(airCondition);
        deviceList.remove(airCondition);
        if (airCondition == mAirCondition) {
            mAirCondition = null;
            status = null;
        }
        // With more than one entry left, the selection moves to the second-to-last entry; for
        // example, 4 entries left gives checkPosition 2. Otherwise it becomes -1 and the controls
        // show the off state.
        if (deviceList.size() > 1) {
            checkPosition = deviceList.size() - 2;
            conditionRoomAdapter.setCheckPosition(checkPosition);
            conditionRoomAdapter.notifyDataSetChanged();

        }else {
            checkPosition = -1;
            conditionRoomAdapter.setCheckPosition(checkPosition);
            conditionRoomAdapter.notifyDataSetChanged();
            updateNoDevice();
        }
    };

    /**
     * Remembers the pressed index and asks for confirmation using the entry's name; the deletion
     * itself happens in deleteListener.
     */
    AirConditionRoomAdapter.OnItemLongClickListener longClickListener = (view, position) -> {
        deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.setOnDeleteListener(deleteListener);
        String delete = "是否删除\"" + deviceList.get(position).getDeviceName() + "\"?";
        deleteDialog.setDeviceName(delete);
        checkLongPosition = position;
        deleteDialog.show();
    };

    /**
     * Only in-range positions are handled. "add" opens the add dialog, while "item" moves the
     * selection and then loads that entry, so handleTypeItem must run before initDevice reads
     * checkPosition.
     */
    AirConditionRoomAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        if (position < deviceList.size()) {
            CustomAirCondition condition = deviceList.get(position);
            switch (condition.getType()){
                case "add":
                    handleAddDevice();
                    break;
                case "item":
                    handleTypeItem(position);
                    initDevice(deviceList.get(checkPosition));
                    break;
            }
        }

    };

    /**
     * Moves the selection and redraws the list; it does not load the device itself.
     */
    private void handleTypeItem(int position) {
        checkPosition = position;
        if (conditionRoomAdapter != null) {
            conditionRoomAdapter.setCheckPosition(position);
            conditionRoomAdapter.notifyDataSetChanged();
        }
    }

    private void handleAddDevice() {
        addAirConditionDialog = new CustomAddAirConditionDialog(getActivity());
        addAirConditionDialog.show();
    }

    /**
     * One handler for all control buttons. The mode buttons update the selection UI even when no
     * device is loaded, and they send a command only when mAirCondition and status are present.
     */
    @OnClick({R.id.btn_auto, R.id.btn_chushi, R.id.btn_cold, R.id.btn_fan,
            R.id.btn_fan_down,R.id.btn_fan_up, R.id.btn_heat, R.id.btn_power,
            R.id.btn_temp_plus,R.id.btn_temp_reduce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auto:
                checkAutoMode();
                break;
            case R.id.btn_chushi:
                checkChuShiMode();
                // ChuShi sends mode byte 2 to the unit but stores code 13, the value initDevice
                // maps back to this mode.
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_mode",(byte) 2);
                    status.setMode(13);
                    update();
                }
                break;
            case R.id.btn_cold:
                checkColdMode();
                // Cold sends byte 1 and stores code 10.
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_mode",(byte) 1);
                    status.setMode(10);
                    update();
                }
                break;
            case R.id.btn_fan:
                checkFanMode();
                // Fan sends byte 4 and stores code 12.
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_mode",(byte) 4);
                    status.setMode(12);
                    update();
                }
                break;
            case R.id.btn_fan_down:
                handleFanDown();
                break;
            case R.id.btn_fan_up:
                handleFanUp();
                break;
            case R.id.btn_heat:
                checkHeatMode();
                if (mAirCondition != null && status != null) {
                    // Heat sends byte 8 and stores code 11.
                    controlManager.control(mAirCondition,"set_mode",(byte) 8);
                    status.setMode(11);
                    update();
                }
                break;
            case R.id.btn_power:
                handlePower();
                break;
            case R.id.btn_temp_plus:
                handleTempPlus();
                break;
            case R.id.btn_temp_reduce:
                handleTempReduce();
                break;
        }
    }

    /**
     * Raises the level by one, capped at 2. For example, from 1 it goes to 2 and sends byte 1, and
     * pressing again stays at 2 and resends the same command. The command bytes run opposite to
     * the stored index: 0 sends 4, 1 sends 2 and 2 sends 1.
     */
    private void handleFanUp() {
        int speed = fanSpeed + 1;
        if (speed > 2) {
            speed = 2;
        }
        fanSpeed = speed;
        switch (speed){
            case 0:
                fanIcon.setImageResource(R.mipmap.fan_mini);
                tvFanSpeed.setText("1档");
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_fan_speed",(byte) 4);
                    status.setFanSpeed(0);
                    update();
                }
                break;
            case 1:
                fanIcon.setImageResource(R.mipmap.fan_middle);
                tvFanSpeed.setText("2档");
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_fan_speed",(byte) 2);
                    status.setFanSpeed(1);
                    update();
                }
                break;
            case 2:
                fanIcon.setImageResource(R.mipmap.fan_height);
                tvFanSpeed.setText("3档");
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_fan_speed",(byte) 1);
                    status.setFanSpeed(2);
                    update();
                }
                break;
        }
    }

    /**
     * Lowers the level by one, floored at 0, with the same label, icon and byte mapping as
     * handleFanUp; for example, from 0 it stays at 0 and resends byte 4.
     */
    private void handleFanDown() {
        int speed = fanSpeed - 1;
        if (speed < 0) {
            speed = 0;
        }
        fanSpeed = speed;
        switch (speed) {
            case 0:
                fanIcon.setImageResource(R.mipmap.fan_mini);
                tvFanSpeed.setText("1档");
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_fan_speed",(byte) 4);
                    status.setFanSpeed(0);
                    update();
                }
                break;
            case 1:
                fanIcon.setImageResource(R.mipmap.fan_middle);
                tvFanSpeed.setText("2档");
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_fan_speed",(byte) 2);
                    status.setFanSpeed(1);
                    update();
                }
                break;
            case 2:
                fanIcon.setImageResource(R.mipmap.fan_height);
                tvFanSpeed.setText("3档");
                if (mAirCondition != null && status != null) {
                    controlManager.control(mAirCondition,"set_fan_speed",(byte) 1);
                    status.setFanSpeed(2);
                    update();
                }
        }
    }


    /**
     * Deselects all five mode buttons without touching the temperature view's own mode display.
     */
    public void clearMode() {
        btnCold.setSelected(false);
        btnHeat.setSelected(false);
        btnFan.setSelected(false);
        btnChushi.setSelected(false);
        btnAuto.setSelected(false);
    }

    /**
     * Each check...Mode method selects exactly one mode button and passes its label to the
     * temperature view; none of them send a command or change status.
     */
    public void checkAutoMode() {
        btnCold.setSelected(false);
        btnHeat.setSelected(false);
        btnFan.setSelected(false);
        btnChushi.setSelected(false);
        btnAuto.setSelected(true);
        airConditionSetTempView.setMode("自动");
    }

    public void checkChuShiMode() {
        btnCold.setSelected(false);
        btnHeat.setSelected(false);
        btnFan.setSelected(false);
        btnChushi.setSelected(true);
        btnAuto.setSelected(false);
        airConditionSetTempView.setMode("除湿");
    }

    public void checkFanMode() {
        btnCold.setSelected(false);
        btnHeat.setSelected(false);
        btnFan.setSelected(true);
        btnChushi.setSelected(false);
        btnAuto.setSelected(false);
        airConditionSetTempView.setMode("送风");
    }

    public void checkHeatMode() {
        btnCold.setSelected(false);
        btnHeat.setSelected(true);
        btnFan.setSelected(false);
        btnChushi.setSelected(false);
        btnAuto.setSelected(false);
        airConditionSetTempView.setMode("制热");
    }

    public void checkColdMode() {
        btnCold.setSelected(true);
        btnHeat.setSelected(false);
        btnFan.setSelected(false);
        btnChushi.setSelected(false);
        btnAuto.setSelected(false);
        airConditionSetTempView.setMode("制冷");
    }

    /**
     * Steps the target down by one, floored at MINI_TEMP. For example, at 16 it stays at 16, but
     * the command and persistence still run.
     */
    private void handleTempReduce() {
        if (mAirCondition != null && status != null) {
            int reduceTemp = temp - 1;
            if (reduceTemp < MINI_TEMP) {
                reduceTemp = MINI_TEMP;
            }
            temp = reduceTemp;
            airConditionSetTempView.setTemp(MINI_TEMP,MAX_TEMP,reduceTemp);
            controlManager.control(mAirCondition,"set_temp",temp);
            status.setCurrentTemp(temp);
            update();
        }
    }

    /**
     * Steps the target up by one, capped at MAX_TEMP; for example, 30 becomes 31 and is clamped
     * back to 30 before being sent.
     */
    private void handleTempPlus() {
        if (mAirCondition != null && status != null) {
            int addTemp = temp + 1;
            if (addTemp > MAX_TEMP) {
                addTemp = MAX_TEMP;
            }
            temp = addTemp;
            airConditionSetTempView.setTemp(MINI_TEMP,MAX_TEMP,addTemp);
            controlManager.control(mAirCondition,"set_temp",temp);
            status.setCurrentTemp(temp);
            update();
        }
    }

    /**
     * Toggles power for the loaded device. Turning off sends switch 0, disables the edit buttons
     * and clears both mode displays; turning on sends switch 1 and re-enables the buttons without
     * restoring the previous mode selection.
     */
    private void handlePower() {
        if (mAirCondition != null && status != null) {
            if (isOpen) {
                isOpen = false;
                btnPower.setImageResource(R.mipmap.air_condition_off);
                controlManager.control(mAirCondition,"switch",(byte) 0);
                closeEdit();
                clearMode();
                airConditionSetTempView.clearMode();

            }else {
                isOpen = true;
                btnPower.setImageResource(R.mipmap.air_condition_on);
                controlManager.control(mAirCondition,"switch",(byte) 1);
                openEdit();
            }
            // The new state is saved into status and persisted before the temperature view is told
            // about it.
            status.setOpen(isOpen);
            update();
            airConditionSetTempView.setOpenStatus(isOpen);
        }

    }

    /**
     * Serialises the field status to JSON, stores it on mAirCondition and writes the device
     * through the repo; callers must have already checked both for null.
     */
    private void update() {
        String data = GsonUtil.toJson(status);
        mAirCondition.setDeviceStatus(data);
        conditionRepo.updateDevice(mAirCondition);
    }


    /**
     * Releasing the bindings and the repo listener here stops later repo callbacks from being
     * delivered to this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
        conditionRepo.setOnAirConditionDataListener(null);
        mHandler.removeMessages(UPDATE_DATA);
    }

    /**
     * Posts to mHandler instead of working directly, so the list and views are only touched on the
     * main looper whatever thread the repo calls from.
     */
    @Override
    public void onAirConditionChanged() {
        mHandler.obtainMessage(UPDATE_DATA).sendToTarget();
    }

    /**
     * Bound to the main looper, so handleDataChanged runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_DATA) {
                handleDataChanged();
            }
        }
    };

    /**
     * Reloads all devices into the shared list and restores a selection index of 0 if a delete
     * cleared it. It reloads the selected entry only if the index is still in range.
     */
    private void handleDataChanged() {
        deviceList.clear();
        List<CustomAirCondition> list = conditionRepo.queryAllDevice();
        if (list != null) {
            deviceList.addAll(list);
        }
        if (checkPosition  == -1) {
            checkPosition = 0;
        }

        Log.d(TAG, "更新空调的台数：" + deviceList.size());
        // Guards against a list that shrank; for example, checkPosition 3 with only 3 entries
        // skips initDevice but still updates the adapter.
        if (checkPosition < deviceList.size()) {
            initDevice(deviceList.get(checkPosition));
        }
        if (conditionRoomAdapter != null) {
            conditionRoomAdapter.setCheckPosition(checkPosition);
            conditionRoomAdapter.notifyDataSetChanged();
        }
        // Called on every repo change so the MQTT side sees the latest device info.
        mqttManager.updateDeviceInfo();
    }
}
