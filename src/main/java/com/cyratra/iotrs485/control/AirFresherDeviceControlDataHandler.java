/*
 * Turns on, off, mode and fan-speed requests for an air fresher into raw command strings written
 * through serialPortManager, and records which reply string to expect for each. Device records
 * arrive through handleDeviceData and are kept by id. A command parses that device's control data
 * into an AirFresherDevice only when nothing is cached yet or the cached parse carries a different
 * id. Every action then follows one path: pick a send and a reply string from the parse, pass the
 * reply and the record's callback flag to setReplyCmd, then write the send string, or call
 * onControlFailure when it is empty.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.AirFresherDevice;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

public class AirFresherDeviceControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = AirFresherDeviceControlDataHandler.class.getName();
    /**
     * Latest Device record per id. A later record for the same id replaces the earlier one and
     * drops mAirSherDevice, so the next command parses it again.
     */
    private Map<String, Device> mDeviceMap;
    /**
     * Parsed command set for the most recently controlled device, with the requested id stamped in
     * through setDeviceId. It is null until the first successful parse and is reused for as long
     * as requests keep naming the same id.
     */
    private AirFresherDevice mAirSherDevice;
    /**
     * Record whose control data produced mAirSherDevice. The cached paths read its
     * getIsSupportCallback flag, so they expect it to be the record paired with the cached parse.
     */
    private Device mDevice;
    /**
     * Reply string expected for the most recent command; each action overwrites it before calling
     * setReplyCmd.
     */
    private String replyCmd;
    private String mSendCmd = "";

    /**
     * Starts with an empty map and no parse, so the first request for any id goes through a parse
     * helper.
     */
    public AirFresherDeviceControlDataHandler() {
        mDeviceMap = new HashMap<>();
        mDevice = null;
        replyCmd = "";
    }

    @Override
    public String getDeviceType() {
        return "AIR_FRESHER";
    }

    /**
     * Stores the record under its own id, replacing any earlier entry. Parsing is deferred until a
     * command names this id.
     */
    @Override
    public void handleDeviceData(Device device) {
        mDeviceMap.put(device.getDeviceId(), device);
        mAirSherDevice = null;
    }

    /**
     * Returns the cached parse: null until some command has parsed one, then whichever device was
     * controlled last.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return mAirSherDevice;
    }

    /**
     * Dispatches on the request name; requests whose name matches no case are dropped without a
     * failure report.
     */
    @Override
    public void control(String deviceId, String controllerType, IotValue iotValue) {
        // The emptiness check also rejects null, and that matters because switching on a null
        // String throws NullPointerException.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(controllerType)) {
            switch (controllerType) {
                case "SetModeRequest":
                    // Mode and fan speed need a value. A null iotValue or an empty mode drops the
                    // request silently, and the check keeps a null mode out of the switch in
                    // handleMode.
                    if (iotValue != null) {
                        String mode = iotValue.getMode();
                        if (!TextUtils.isEmpty(mode)) {
                            handleMode(deviceId, mode);
                        }
                    }
                    break;
                case "SetFanSpeedRequest":
                    if (iotValue != null) {
                        String fanSpeedLevel = iotValue.getFanSpeedLevel();
                        if (!TextUtils.isEmpty(fanSpeedLevel)) {
                            handleSpeed(deviceId, fanSpeedLevel);
                        }
                    }
                    break;
                // On and off take no value, so iotValue may be null for them.
                case "TurnOnRequest":
                    handleOpen(deviceId);
                    break;
                case "TurnOffRequest":
                    handleClose(deviceId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Matches exact upper-case names only. For example "auto" or "Sleep" falls to default, and
     * nothing is written or reported.
     */
    private void handleMode(String deviceId, String mode) {
        switch (mode) {
            case "AUTO":
                handleAutoMode(deviceId);
                break;
            case "MANUAL":
                handleManualMode(deviceId);
                break;
            case "SLEEP":
                handleSleepMode(deviceId);
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the cached parse when its id equals deviceId, otherwise hands off to
     * handleEmptySleepMode. For example, with device A cached, a sleep request for B parses B's
     * record and replaces A in the cache.
     */
    private void handleSleepMode(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                // A non-empty cached id and an exact, case-sensitive match are both required.
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String modeSleepSendCmd = mAirSherDevice.getMode_Sleep_Send_Cmd();
                    replyCmd = mAirSherDevice.getMode_Sleep_Reply_Cmd();
                    // The expected reply is registered before the write, and it is registered even
                    // when the send string turns out to be empty.
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(modeSleepSendCmd)) {
                        serialPortManager.write(modeSleepSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleEmptySleepMode(deviceId);
                }

            } else {
                handleEmptySleepMode(deviceId);
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Looks up the stored record, parses its control data, caches both, then sends the sleep
     * command. An id with no stored record, or a parse that yields null, is reported through
     * onControlFailure.
     */
    private void handleEmptySleepMode(String deviceId) {
        mAirSherDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                // A parse or cast exception skips the rest of this block and is reported below;
                // the cached parse was dropped before the lookup.
                mAirSherDevice = GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (mAirSherDevice != null) {
                    // Stamping the requested id is what lets the next request for this id take the
                    // cached path in handleSleepMode.
                    mAirSherDevice.setDeviceId(deviceId);
                    String modeSleepSendCmd = mAirSherDevice.getMode_Sleep_Send_Cmd();
                    replyCmd = mAirSherDevice.getMode_Sleep_Reply_Cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(modeSleepSendCmd)) {
                        serialPortManager.write(modeSleepSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        } else {
            onControlFailure();
        }

    }

    /**
     * Same cached-or-parse choice as sleep mode, using the manual-mode send and reply strings.
     */
    private void handleManualMode(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String modeManualSendCmd = mAirSherDevice.getMode_Manual_Send_Cmd();
                    replyCmd = mAirSherDevice.getMode_Manual_Reply_Cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(modeManualSendCmd)) {
                        serialPortManager.write(modeManualSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleEmptyManualMode(deviceId);
                }

            } else {
                handleEmptyManualMode(deviceId);
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Parse path for manual mode. It mirrors handleEmptySleepMode but uses getMode_Manual_Send_Cmd
     * and getMode_Manual_Reply_Cmd.
     */
    private void handleEmptyManualMode(String deviceId) {
        mAirSherDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mAirSherDevice = GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (mAirSherDevice != null) {
                    mAirSherDevice.setDeviceId(deviceId);
                    String modeManualSendCmd = mAirSherDevice.getMode_Manual_Send_Cmd();
                    replyCmd = mAirSherDevice.getMode_Manual_Reply_Cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(modeManualSendCmd)) {
                        serialPortManager.write(modeManualSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Same cached-or-parse choice, using the auto-mode send and reply strings.
     */
    private void handleAutoMode(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String modeAutoSendCmd = mAirSherDevice.getMode_Auto_Send_Cmd();
                    replyCmd = mAirSherDevice.getMode_Auto_Reply_Cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(modeAutoSendCmd)) {
                        serialPortManager.write(modeAutoSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleEmptyAutoMode(deviceId);
                }

            } else {
                handleEmptyAutoMode(deviceId);
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Parse path for auto mode, with the same lookup, parse, stamp and send order as the other
     * helpers.
     */
    private void handleEmptyAutoMode(String deviceId) {
        mAirSherDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mAirSherDevice = GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (mAirSherDevice != null) {
                    mAirSherDevice.setDeviceId(deviceId);
                    String modeAutoSendCmd = mAirSherDevice.getMode_Auto_Send_Cmd();
                    replyCmd = mAirSherDevice.getMode_Auto_Reply_Cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(modeAutoSendCmd)) {
                        serialPortManager.write(modeAutoSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Maps lower-case level names to the three speed handlers. Any other value, such as "LOW" or
     * "medium", is ignored without a failure report.
     */
    private void handleSpeed(String deviceId, String level) {
        switch (level) {
            case "low":
                handleLevelLow(deviceId);
                break;
            case "middle":
                handleLevelMiddle(deviceId);
                break;
            case "high":
                handleLevelHigh(deviceId);
                break;
            default:
                break;
        }

    }

    /**
     * Checks the cached id against deviceId as the mode handlers do, then sends getHighCmd with
     * getHighCmdReply as the expected reply.
     */
    private void handleLevelHigh(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String highCmd = mAirSherDevice.getHighCmd();
                    replyCmd = mAirSherDevice.getHighCmdReply();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(highCmd)) {
                        serialPortManager.write(highCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleEmptyLevelHigh(deviceId);
                }

            } else {
                handleEmptyLevelHigh(deviceId);
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Parse path for high speed. It caches the parse and the record, then writes the high command,
     * reporting failure for a missing record, a null parse or an empty command.
     */
    private void handleEmptyLevelHigh(String deviceId) {
        mAirSherDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mAirSherDevice = GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (mAirSherDevice != null) {
                    mAirSherDevice.setDeviceId(deviceId);
                    String middleCmd = mAirSherDevice.getHighCmd();
                    replyCmd = mAirSherDevice.getHighCmdReply();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(middleCmd)) {
                        serialPortManager.write(middleCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Cached-or-parse choice for the middle speed, using getMiddleCmd and getMiddleCmdReply.
     */
    private void handleLevelMiddle(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String middleCmd = mAirSherDevice.getMiddleCmd();
                    replyCmd = mAirSherDevice.getMiddleCmdReply();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(middleCmd)) {
                        serialPortManager.write(middleCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleEmptyLevelMiddle(deviceId);
                }

            } else {
                handleEmptyLevelMiddle(deviceId);
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Parse path for middle speed, following the same lookup, parse, stamp, register and write
     * order.
     */
    private void handleEmptyLevelMiddle(String deviceId) {
        mAirSherDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mAirSherDevice = GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (mAirSherDevice != null) {
                    mAirSherDevice.setDeviceId(deviceId);
                    String middleCmd = mAirSherDevice.getMiddleCmd();
                    replyCmd = mAirSherDevice.getMiddleCmdReply();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(middleCmd)) {
                        serialPortManager.write(middleCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Cached-or-parse choice for the low speed, using getLowCmd and getLowCmdReply.
     */
    private void handleLevelLow(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String lowCmd = mAirSherDevice.getLowCmd();
                    replyCmd = mAirSherDevice.getLowCmdReply();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(lowCmd)) {
                        serialPortManager.write(lowCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleEmptyLevelLow(deviceId);
                }

            } else {
                handleEmptyLevelLow(deviceId);
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Parse path for low speed; only its getters differ from the other speed helpers.
     */
    private void handleEmptyLevelLow(String deviceId) {
        mAirSherDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mAirSherDevice = GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (mAirSherDevice != null) {
                    mAirSherDevice.setDeviceId(deviceId);
                    String lowCmd = mAirSherDevice.getLowCmd();
                    replyCmd = mAirSherDevice.getLowCmdReply();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(lowCmd)) {
                        serialPortManager.write(lowCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        } else {
            onControlFailure();
        }
    }

    /**
     * Turn-on request. It takes the cached parse when the ids match, otherwise it parses the
     * record through handleOpenEmptyData.
     */
    private void handleOpen(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                // A cached parse stamped with a different id sends control to the parse path,
                // which replaces the cache with this device.
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String openSendCmd = mAirSherDevice.getOpen_Send_Cmd();
                    replyCmd = mAirSherDevice.getOpen_Reply_cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(openSendCmd)) {
                        serialPortManager.write(openSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleOpenEmptyData(deviceId);
                }
            } else {
                handleOpenEmptyData(deviceId);
            }
        }

    }

    /**
     * Parse path for turn-on. It is the only parse helper that rechecks deviceId itself before the
     * map lookup.
     */
    private void handleOpenEmptyData(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            mAirSherDevice = null;
            mDevice = mDeviceMap.get(deviceId);
            if (mDevice != null) {
                try {
                    // Control data comes straight from the stored record, so a record replaced
                    // through handleDeviceData is parsed fresh here.
                    String controlData = mDevice.getControlData();
                    mAirSherDevice = GsonUtil.fromJson(controlData, AirFresherDevice.class);
                    if (mAirSherDevice != null) {
                        mAirSherDevice.setDeviceId(deviceId);
                        String openSendCmd = mAirSherDevice.getOpen_Send_Cmd();
                        replyCmd = mAirSherDevice.getOpen_Reply_cmd();
                        // Registers getOpen_Reply_cmd before writing getOpen_Send_Cmd, keeping the
                        // same order as every other action.
                        setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                        if (!TextUtils.isEmpty(openSendCmd)) {
                            serialPortManager.write(openSendCmd);
                        } else {
                            onControlFailure();
                        }
                    } else {
                        onControlFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onControlFailure();
                }
            } else {
                onControlFailure();
            }
        }
    }

    /**
     * Turn-off request, with the same cached-or-parse choice, using getClose_Send_cmd and
     * getClose_Reply_cmd.
     */
    private void handleClose(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (mAirSherDevice != null) {
                String airFresherDeviceId = mAirSherDevice.getDeviceId();
                // Matching ids mean the cached parse, and the record stored alongside it in
                // mDevice, belong to this device.
                if (!TextUtils.isEmpty(airFresherDeviceId) && deviceId.equals(airFresherDeviceId)) {
                    String closeCmd = mAirSherDevice.getClose_Send_cmd();
                    replyCmd = mAirSherDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(closeCmd)) {
                        serialPortManager.write(closeCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleCloseEmptyData(deviceId);
                }

            } else {
                handleCloseEmptyData(deviceId);
            }
        }
    }

    /**
     * Parse path for turn-off. It looks up the record, parses and caches it with the requested id,
     * then registers the close reply and writes the close command.
     */
    private void handleCloseEmptyData(String deviceId) {
        mAirSherDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                // Parsing the current record means commands changed through handleDeviceData take
                // effect once this id has to be parsed again.
                String controlData = mDevice.getControlData();
                mAirSherDevice = GsonUtil.fromJson(controlData, AirFresherDevice.class);
                if (mAirSherDevice != null) {
                    mAirSherDevice.setDeviceId(deviceId);
                    String closeCmd = mAirSherDevice.getClose_Send_cmd();
                    replyCmd = mAirSherDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    // An empty close command is reported through onControlFailure after the reply
                    // has already been registered.
                    if (!TextUtils.isEmpty(closeCmd)) {
                        serialPortManager.write(closeCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }

        } else {
            onControlFailure();
        }
    }

}
