/*
 * Shows and edits the state of up to two air-conditioner areas taken from a shared config manager.
 * On start it registers for callbacks and asks the manager to read the config. Read-finished and
 * status-changed callbacks post messages to a main-looper handler, so all view updates run on the
 * main thread. Those handlers copy the manager's map into airMap and redraw the selected area.
 * Button clicks look up that area's entry in airMap, change its state, mode, fan or temperature,
 * and flag it changed.
 */
package com.cyratra.music.stg;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.stg.utils.StgConfigManager;

import java.util.Map;

/**
 * Listens for read completion and device status changes; of the status hooks, only the
 * air-conditioner one does any work.
 */
public class AirConditionerActivity extends BaseActivity implements StgConfigManager.OnReadStatusListener
        , StgConfigManager.OnResultListener {

    private static final String AREA1_KEY = "";
    /**
     * AREA1 and AREA2 are the only values of currentRomIndex that handlers act on; every other
     * value falls through each switch's default.
     */
    private static final int AREA1 = 10;
    private static final int AREA2 = 11;
    /**
     * Message codes for mHandler: UPDATE_READ_DATA runs the first load after a read,
     * UPDATE_NOTIFY_STATUS refreshes the currently shown area.
     */
    private static final int UPDATE_READ_DATA = 0;
    private static final int UPDATE_NOTIFY_STATUS = 1;
    /**
     * Open and close reflect power by their selected state; enableEdit and disableEdit never touch
     * them, so both stay clickable while the unit is off.
     */
    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_open)
    AppCompatButton btnOpen;
    @BindView(R.id.btn_temp_down)
    ImageButton btnTempDown;
    @BindView(R.id.tv_temperature)
    TextView tvTemp;
    @BindView(R.id.btn_temp_up)
    ImageButton btnTempUp;
    /**
     * Mode buttons; the click handlers and initFanAndMode keep at most one of the three selected.
     */
    @BindView(R.id.btn_cold)
    RelativeLayout btnCold;
    @BindView(R.id.btn_heat)
    RelativeLayout btnHeat;
    @BindView(R.id.btn_air_supply)
    RelativeLayout btnAirSupply;
    /**
     * Fan buttons; at most one of the four is selected at a time, and each sends its own
     * two-character code through setSpeedWind.
     */
    @BindView(R.id.btn_auto)
    AppCompatButton btnAuto;
    @BindView(R.id.btn_low_wind)
    AppCompatButton btnLowWind;
    @BindView(R.id.btn_middle_wind)
    AppCompatButton btnMiddleWind;
    @BindView(R.id.btn_height_wind)
    AppCompatButton btnHeightWind;
    /**
     * Area tabs; their labels come from the entries' names once a read succeeds, and only one tab
     * is selected.
     */
    @BindView(R.id.btn_area1)
    AppCompatButton btnArea1;
    @BindView(R.id.btn_area2)
    AppCompatButton btnArea2;
    private static final String TAG = AirConditionerActivity.class.getName();
    /**
     * Entries looked up by the manager's area keys; area 2 is used only when the map holds at
     * least two entries. Stays null until the first successful read or status update.
     */
    private Map<String, DeviceConfig.DeviceStatus> airMap;
    /**
     * Per-area power flags, refreshed from each entry's state field ("on" means open) whenever an
     * area is shown or toggled.
     */
    private boolean mArea1RoomAcIsOpen = false;
    private boolean mArea2RoomAcIsOpen = false;
    /**
     * Static, so these values are shared by every instance of the activity and outlive it; each
     * load or area switch overwrites them from the entry's temp.
     */
    private static int mArea1RoomTemperature = 16;
    private static int mArea2RoomTemperature = 16;
    // Bind the view component
    private Unbinder unbinder = null;
    /**
     * Entry most recently looked up; every handler reassigns it before use, so it only ever
     * describes the area last acted on.
     */
    private DeviceConfig.DeviceStatus mConfig = null;
    /**
     * Area the buttons act on; starts at area 1, and handleAirconditionData resets it to area 1
     * after every successful read.
     */
    private int currentRomIndex = AREA1;
    private StgConfigManager configManager;
    /**
     * Bound to the main looper, so callbacks from any thread end up running the view work on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_READ_DATA:
                    handleAirconditionData();
                    break;
                case UPDATE_NOTIFY_STATUS:
                    notifyStatus();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stg_air_conditioner_activity);
        // Binding has to follow setContentView, because the bound views only exist once the layout
        // is inflated.
        unbinder = ButterKnife.bind(this);
        configManager = StgConfigManager.getInstance();
        init();
    }

    private void init() {
        configManager = StgConfigManager.getInstance();
        // Listeners are registered before readConfig so that a read finishing quickly still
        // reaches onReadFinish.
        configManager.addOnResultListener(this);
        configManager.setOnReadStatusListener(this);
        configManager.readConfig();
    }

    /**
     * Each mode and fan case runs its handler first and then sets the highlight directly, so the
     * highlight changes even when airMap is still null and nothing was written.
     */
    @OnClick({R.id.title, R.id.btn_back, R.id.btn_air_supply, R.id.btn_area1, R.id.btn_area2, R.id.btn_auto, R.id.btn_close, R.id.btn_cold
            , R.id.btn_height_wind, R.id.btn_heat, R.id.btn_low_wind, R.id.btn_middle_wind, R.id.btn_open, R.id.btn_temp_down
            , R.id.btn_temp_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
            case R.id.btn_back:
                // finishAfterTransition exists from API 21; older devices fall back to a plain
                // finish.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.btn_air_supply:
                handleAirSupply();
                btnCold.setSelected(false);
                btnHeat.setSelected(false);
                btnAirSupply.setSelected(true);
                break;
            case R.id.btn_area1:
                handleArea1Data();
                break;
            case R.id.btn_area2:
                handleArea2Data();
                break;
            case R.id.btn_auto:
                // Fan codes as used here: auto "11", high "10", low "00", middle "01";
                // initFanAndMode decodes the same four.
                setSpeedWind("11");
                btnAuto.setSelected(true);
                btnLowWind.setSelected(false);
                btnMiddleWind.setSelected(false);
                btnHeightWind.setSelected(false);
                break;
            case R.id.btn_close:
                handleClose();
                break;
            case R.id.btn_cold:
                handleCold();
                btnCold.setSelected(true);
                btnHeat.setSelected(false);
                btnAirSupply.setSelected(false);
                break;
            case R.id.btn_height_wind:
                setSpeedWind("10");
                btnAuto.setSelected(false);
                btnLowWind.setSelected(false);
                btnMiddleWind.setSelected(false);
                btnHeightWind.setSelected(true);
                break;
            case R.id.btn_heat:
                handleHeat();
                btnCold.setSelected(false);
                btnHeat.setSelected(true);
                btnAirSupply.setSelected(false);
                break;
            case R.id.btn_low_wind:
                setSpeedWind("00");
                btnAuto.setSelected(false);
                btnLowWind.setSelected(true);
                btnMiddleWind.setSelected(false);
                btnHeightWind.setSelected(false);
                break;
            case R.id.btn_middle_wind:
                setSpeedWind("01");
                btnAuto.setSelected(false);
                btnLowWind.setSelected(false);
                btnMiddleWind.setSelected(true);
                btnHeightWind.setSelected(false);
                break;
            case R.id.btn_open:
                handleOpen();
                break;
            case R.id.btn_temp_down:
                handleTempDown();
                break;
            case R.id.btn_temp_up:
                handleTempUp();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the selected area's mode to "11", the same code initFanAndMode shows as the air-supply
     * button.
     */
    private void handleAirSupply() {
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    // The changed flag marks the entry as edited; no call in this class sends it
                    // out.
                    mConfig.setChanged(true);
                    mConfig.setMode("11");
                }

                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mConfig.setChanged(true);
                    mConfig.setMode("11");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Stores mWindMode as the selected area's fan code. Area 2 needs at least two entries, area 1
     * at least one.
     */
    private void setSpeedWind(String mWindMode) {
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    mConfig.setChanged(true);
                    mConfig.setFan(mWindMode);
                }
                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mConfig.setChanged(true);
                    mConfig.setFan(mWindMode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the selected area's mode to "01", shown by initFanAndMode as heat.
     */
    private void handleHeat() {
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    mConfig.setChanged(true);
                    mConfig.setMode("01");
                }
                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mConfig.setChanged(true);
                    mConfig.setMode("01");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets the selected area's mode to "00", shown by initFanAndMode as cold.
     */
    private void handleCold() {
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    mConfig.setChanged(true);
                    mConfig.setMode("00");
                }
                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mConfig.setChanged(true);
                    mConfig.setMode("00");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Lowers the selected area's stored temperature by one, clamps it to the entry's minimum,
     * writes it to the entry and shows it. For example, at 16 with a minimum of 16 it steps to 15
     * and is clamped back to 16, so the entry is rewritten unchanged.
     */
    private void handleTempDown() {
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    // Decrement comes first and the clamp second, so one click below the minimum
                    // is undone rather than kept.
                    mArea1RoomTemperature--;
                    final int miniTemp = mConfig.getMin();
                    if (mArea1RoomTemperature < miniTemp) {
                        mArea1RoomTemperature = miniTemp;
                    }
                    mConfig.setTemp(mArea1RoomTemperature);
                    mConfig.setChanged(true);
                    // The label is updated from the clamped value, so it always agrees with what
                    // went into the entry.
                    setTemp(mArea1RoomTemperature);
                }
                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mArea2RoomTemperature--;
                    final int miniTemp = mConfig.getMin();
                    if (mArea2RoomTemperature < miniTemp) {
                        mArea2RoomTemperature = miniTemp;
                    }
                    mConfig.setTemp(mArea2RoomTemperature);
                    mConfig.setChanged(true);
                    setTemp(mArea2RoomTemperature);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Writes the value with a degree-Celsius suffix, e.g. 24 becomes "24℃"; the null check skips
     * the write when the view is not bound.
     */
    private void setTemp(int mTemp) {
        if (tvTemp != null) {
            tvTemp.setText(mTemp + "℃");
        }
    }

    /**
     * Mirror of handleTempDown: raises the value by one and clamps it to the entry's maximum. For
     * example, at 30 with a maximum of 30 it steps to 31 and is clamped back to 30.
     */
    private void handleTempUp() {
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    mArea1RoomTemperature++;
                    final int maxTemp = mConfig.getMax();
                    if (mArea1RoomTemperature > maxTemp) {
                        mArea1RoomTemperature = maxTemp;
                    }
                    mConfig.setTemp(mArea1RoomTemperature);
                    mConfig.setChanged(true);
                    setTemp(mArea1RoomTemperature);
                }
                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mArea2RoomTemperature++;
                    final int maxTemp = mConfig.getMax();
                    if (mArea2RoomTemperature > maxTemp) {
                        mArea2RoomTemperature = maxTemp;
                    }
                    mConfig.setTemp(mArea2RoomTemperature);
                    mConfig.setChanged(true);
                    setTemp(mArea2RoomTemperature);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理二区的数据
     */
    private void handleArea2Data() {
        // Tab selection and currentRomIndex change even when airMap has fewer than two entries, so
        // later clicks then find no area-2 data and do nothing.
        btnArea1.setSelected(false);
        btnArea2.setSelected(true);
        currentRomIndex = AREA2;

        if (airMap != null && airMap.size() >= 2) {
            mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
            // Only the exact string "on" counts as open; any other state, including null, counts
            // as closed.
            mArea2RoomAcIsOpen = "on".equals(mConfig.getState());
            if (mArea2RoomAcIsOpen) {
                btnOpen.setSelected(true);
                btnClose.setSelected(false);
                enableEdit();
                initFanAndMode(mConfig);
            } else {
                btnOpen.setSelected(false);
                btnClose.setSelected(true);
                disableEdit();
                clearFanAndMode();
            }
            // Reloading the temperature from the entry here drops any value the static field held
            // from an earlier session.
            mArea2RoomTemperature = mConfig.getTemp();
            setTemp(mArea2RoomTemperature);
        }
    }

    /**
     * 初始化1区的数据
     */
    private void handleArea1Data() {
        // Same as handleArea2Data but for area 1, which needs only one entry in airMap.
        btnArea1.setSelected(true);
        btnArea2.setSelected(false);
        currentRomIndex = AREA1;

        if (airMap != null && airMap.size() > 0) {
            mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
            mArea1RoomAcIsOpen = "on".equals(mConfig.getState());
            if (mArea1RoomAcIsOpen) {
                btnOpen.setSelected(true);
                btnClose.setSelected(false);
                enableEdit();
                initFanAndMode(mConfig);
            } else {
                btnOpen.setSelected(false);
                btnClose.setSelected(true);
                disableEdit();
                clearFanAndMode();
            }
            mArea1RoomTemperature = mConfig.getTemp();
            setTemp(mArea1RoomTemperature);
        }
    }

    /**
     * 处理关闭空调
     */
    private void handleClose() {
        // Power highlights switch before the map check, so they change even when there is no data
        // to write.
        btnOpen.setSelected(false);
        btnClose.setSelected(true);
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mArea1RoomAcIsOpen = false;
                    // Greys out mode, fan and temperature controls while the area is off;
                    // clearFanAndMode then removes their highlights.
                    disableEdit();
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    mConfig.setState("off");
                    mConfig.setChanged(true);
                    clearFanAndMode();
                }
                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mArea2RoomAcIsOpen = false;
                    disableEdit();
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mConfig.setState("off");
                    mConfig.setChanged(true);
                    clearFanAndMode();
                }
                break;
            default:
                break;
        }
    }

    private void handleOpen() {
        // Turning on re-enables the controls and redraws mode, fan and temperature from the
        // entry's stored values.
        btnOpen.setSelected(true);
        btnClose.setSelected(false);
        switch (currentRomIndex) {
            case AREA1:
                if (airMap != null && airMap.size() > 0) {
                    mArea1RoomAcIsOpen = true;
                    enableEdit();
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    mConfig.setState("on");
                    mConfig.setChanged(true);
                    initFanAndMode(mConfig);
                    initAirData(mConfig);
                }
                break;
            case AREA2:
                if (airMap != null && airMap.size() >= 2) {
                    mArea2RoomAcIsOpen = true;
                    enableEdit();
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    mConfig.setState("on");
                    mConfig.setChanged(true);
                    initFanAndMode(mConfig);
                    initAirData(mConfig);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化空调的数据
     */
    private void initAirData(DeviceConfig.DeviceStatus mConfig) {
        // Unlike setTemp, writes to tvTemp without a null check, so it expects the views to be
        // bound.
        final int temp = mConfig.getTemp();
        tvTemp.setText(temp + "℃");
    }

    private void notifyStatus() {

        // Replaces airMap only when the manager returns a non-empty map; a null or empty result
        // keeps the previous data on screen.
        final Map<String, DeviceConfig.DeviceStatus> map = configManager.getAirConditionMap();
        if (map != null && map.size() > 0) {
            airMap = map;
            notifyAirConditionStatus();
        }
    }

    /**
     * 更新空调的状态
     */
    private void notifyAirConditionStatus() {
        // Only the area being shown is redrawn; the other area's fields are reloaded when its tab
        // is picked. airMap is non-null here because notifyStatus checks it first.
        switch (currentRomIndex) {
            case AREA1:
                if (airMap.size() > 0) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA1_KEY);
                    final int temp = mConfig.getTemp();
                    final boolean isOpen = "on".equals(mConfig.getState());
                    setTemp(temp);
                    mArea1RoomTemperature = temp;
                    // Mode and fan are drawn first and cleared again if the unit is off, so an off
                    // area ends with no highlights.
                    initFanAndMode(mConfig);
                    mArea1RoomAcIsOpen = isOpen;
                    if (isOpen) {
                        enableEdit();
                        btnOpen.setSelected(true);
                        btnClose.setSelected(false);
                    } else {
                        disableEdit();
                        btnOpen.setSelected(false);
                        btnClose.setSelected(true);
                        clearFanAndMode();
                    }
                }
                break;
            case AREA2:
                if (airMap.size() >= 2) {
                    mConfig = airMap.get(StgConfigManager.AIR_AREA2_KEY);
                    final int temp = mConfig.getTemp();
                    final boolean isOpen = "on".equals(mConfig.getState());
                    setTemp(temp);
                    mArea2RoomTemperature = temp;
                    initFanAndMode(mConfig);
                    mArea2RoomAcIsOpen = isOpen;
                    if (isOpen) {
                        enableEdit();
                        btnOpen.setSelected(true);
                        btnClose.setSelected(false);
                    } else {
                        disableEdit();
                        btnOpen.setSelected(false);
                        btnClose.setSelected(true);
                        clearFanAndMode();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pads a one-character code with a leading zero, e.g. "1" becomes "01"; other lengths pass
     * through unchanged. mode must not be null, since length() is called on it.
     */
    private String getModeResId(String mode) {
        return mode.length() == 1 ? "0" + mode : mode;
    }

    /**
     * Same padding for fan codes, so "0" becomes "00" and matches the low-speed code.
     */
    private String getWindSpeedResId(String fan) {
        return fan.length() == 1 ? "0" + fan : fan;
    }

    private void handleAirconditionData() {
        // Reads the map from the singleton rather than the configManager field; both come from the
        // same getInstance call.
        final Map<String, DeviceConfig.DeviceStatus> map = StgConfigManager.getInstance().getAirConditionMap();
        if (map != null && map.size() > 0) {
            airMap = map;
            btnArea1.setText(airMap.get(StgConfigManager.AIR_AREA1_KEY).getName());
            // Every successful read returns the view to area 1, whatever area was selected before.
            currentRomIndex = AREA1;
            initArea1AirConditionerData(airMap.get(StgConfigManager.AIR_AREA1_KEY));
            // The second tab keeps its layout text when the map holds only one entry.
            if (airMap.size() >= 2) {
                btnArea2.setText(airMap.get(StgConfigManager.AIR_AREA2_KEY).getName());
            }
        }
    }

    /**
     * Sets up area 1 after a read. When the area is off it disables the controls but leaves the
     * mode and fan highlights as they are.
     */
    private void initArea1AirConditionerData(DeviceConfig.DeviceStatus mConfig) {
        //初始化数据
        final boolean isOpen = "on".equals(mConfig.getState());
        mArea1RoomAcIsOpen = isOpen;
        currentRomIndex = AREA1;
        btnArea1.setSelected(true);
        btnArea2.setSelected(false);
        if (isOpen) {
            btnOpen.setSelected(true);
            btnClose.setSelected(false);
            enableEdit();
            initFanAndMode(mConfig);
        } else {
            btnOpen.setSelected(false);
            btnClose.setSelected(true);
            disableEdit();
        }
        // The stored area-1 temperature is taken from the entry on every load, so earlier clicks
        // do not carry over a new read.
        final int temp = mConfig.getTemp();
        tvTemp.setText(temp + "℃");
        mArea1RoomTemperature = temp;
    }

    /**
     * 清楚模式和风速
     */
    private void clearFanAndMode() {
        // Removes all mode and fan highlights but leaves their enabled state alone; callers pair
        // it with disableEdit where needed.
        btnCold.setSelected(false);
        btnHeat.setSelected(false);
        btnAirSupply.setSelected(false);
        btnAuto.setSelected(false);
        btnLowWind.setSelected(false);
        btnMiddleWind.setSelected(false);
        btnHeightWind.setSelected(false);
    }

    /**
     * Highlights the mode and fan buttons that match the entry's codes after padding. A code
     * matching none of the cases leaves that group's highlights as they were.
     */
    private void initFanAndMode(DeviceConfig.DeviceStatus mConfig) {
        //初始化模式  ,凉风：00    热风：01     送风：11
        final String mode = mConfig.getMode();
        final String releaseMode = getModeResId(mode);
        if (releaseMode.equals("00")) {
            // Only the cold branch checks for unbound views; the heat and supply branches assume
            // the views exist.
            if (btnCold != null && btnHeat != null) {
                //制冷
                btnCold.setSelected(true);
                btnHeat.setSelected(false);
                btnAirSupply.setSelected(false);
            }
        } else if (releaseMode.equals("01")) {
            btnCold.setSelected(false);
            btnHeat.setSelected(true);
            btnAirSupply.setSelected(false);
        } else if (releaseMode.equals("11")) {
            btnCold.setSelected(false);
            btnHeat.setSelected(false);
            btnAirSupply.setSelected(true);
        }

        //高速风 2,  中风 1 低风 0  自动 3
        final String fan = mConfig.getFan();
        final String releaseFan = getWindSpeedResId(fan);
        // Decoding uses the same codes the fan buttons write, so clicking a button and reloading
        // give the same highlight.
        if (releaseFan.equals("11")) {
            btnAuto.setSelected(true);
            btnLowWind.setSelected(false);
            btnMiddleWind.setSelected(false);
            btnHeightWind.setSelected(false);
        } else if (releaseFan.equals("00")) {
            btnAuto.setSelected(false);
            btnLowWind.setSelected(true);
            btnMiddleWind.setSelected(false);
            btnHeightWind.setSelected(false);
        } else if (releaseFan.equals("01")) {
            btnAuto.setSelected(false);
            btnLowWind.setSelected(false);
            btnMiddleWind.setSelected(true);
            btnHeightWind.setSelected(false);
        } else if (releaseFan.equals("10")) {
            btnAuto.setSelected(false);
            btnLowWind.setSelected(false);
            btnMiddleWind.setSelected(false);
            btnHeightWind.setSelected(true);
        }
    }

    /**
     * Enables mode, fan and temperature controls; the open and close buttons and the area tabs are
     * never enabled or disabled.
     */
    private void enableEdit() {
        btnCold.setEnabled(true);
        btnHeat.setEnabled(true);
        btnAirSupply.setEnabled(true);
        btnAuto.setEnabled(true);
        btnLowWind.setEnabled(true);
        btnMiddleWind.setEnabled(true);
        btnHeightWind.setEnabled(true);
        btnTempDown.setEnabled(true);
        btnTempUp.setEnabled(true);
    }

    /**
     * Counterpart of enableEdit, used when the selected area is off so its settings cannot be
     * changed.
     */
    private void disableEdit() {
        btnCold.setEnabled(false);
        btnHeat.setEnabled(false);
        btnAirSupply.setEnabled(false);
        btnAuto.setEnabled(false);
        btnLowWind.setEnabled(false);
        btnMiddleWind.setEnabled(false);
        btnHeightWind.setEnabled(false);
        btnTempDown.setEnabled(false);
        btnTempUp.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound before the listeners are removed; a callback that arrives in
        // between only posts a message to mHandler.
        unbinder.unbind();
        // Clearing the read listener and removing the result listener stop the shared manager from
        // calling back into this finished activity.
        configManager.setOnReadStatusListener(null);
        configManager.removeResultListener(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close animation with no enter animation and R.anim.activity_stay on
        // exit.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    public void onReadFinish(String error, boolean isSuccess) {
        if (isSuccess) {
            // Posting to the main-looper handler moves handleAirconditionData onto the UI thread.
            mHandler.sendEmptyMessage(UPDATE_READ_DATA);
        }
    }

    @Override
    public void onLightStatusChanged() {

    }

    @Override
    public void onSceneStatusChanged() {

    }

    @Override
    public void onAirConditionStatusChanged() {
        // Like onReadFinish, defers the refresh to the main thread through mHandler.
        mHandler.sendEmptyMessage(UPDATE_NOTIFY_STATUS);
    }

    @Override
    public void onSensorStatusChanged() {

    }
}
