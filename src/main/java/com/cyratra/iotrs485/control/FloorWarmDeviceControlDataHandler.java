/*
 * Translates turn-on, turn-off, set-temperature and set-mode requests for floor-heating devices
 * into serial command strings. Devices registered by handleDeviceData are kept by ID. A request
 * reuses the cached FloorWarmDevice when its ID matches; otherwise a handle method looks up the
 * Device, parses its control data JSON with GsonUtil and replaces the cache. Each successful path
 * passes a reply command and the device's callback flag to setReplyCmd, then writes the send
 * command to serialPortManager. The lookup helpers fill the shared replyCmd and mSendCmd fields,
 * so they must run before setReplyCmd reads replyCmd.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.FloorWarmDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

public class FloorWarmDeviceControlDataHandler extends DeviceControlDataHandler
{

    /**
     * Reply command matching the most recently built send command. Open, close and the two lookup
     * helpers set it, and it is read when calling setReplyCmd, so it carries over between calls
     * until overwritten.
     */
    private String replyCmd ="";
    /**
     * Raw Device behind mFloorWarmDevice, reassigned on every cache miss; the fast paths read its
     * callback flag, so it must stay paired with the cached parsed device.
     */
    private Device mDevice = null;
    /**
     * Registered devices by ID. Registering a second Device with the same ID replaces the first,
     * and a lookup of an unregistered ID returns null, so the handle methods do nothing.
     */
    private Map<String,Device> mDeviceMap = new HashMap();
    /**
     * Parsed control data of the last device controlled. Only one device is cached at a time, so
     * alternating between two IDs re-parses the JSON on every request.
     */
    private FloorWarmDevice mFloorWarmDevice = null;


    /**
     * Null devices are ignored; the device is only stored here and the cache is dropped, so
     * parsing waits until it is next controlled.
     */
    @Override
    public void handleDeviceData(Device device)
    {
        if(device != null)
        {
            mDeviceMap.put(device.getDeviceId(), device);
            mFloorWarmDevice = null;
        }
    }

    /**
     * Null until a control request for a registered device has parsed its control data, and again
     * after a device is stored or a lookup fails.
     */
    @Override
    public DeviceInfo getDeviceInfo()
    {
        return mFloorWarmDevice;
    }

    @Override
    public String getDeviceType()
    {
        return "FLOOR_WARM";
    }

    /**
     * Send command chosen by getModeSendCmd or getTemperatureSendCmd, which both return this field
     * after setting it.
     */
    private String mSendCmd = "";//发送指令

    /**
     * Dispatches by exact command name; any other name, including one differing only in case, is
     * silently ignored.
     */
    @Override
    public void control(String deviceId, String commandName, IotValue iotValue)
    {
        switch(commandName)
        {
            case "TurnOnRequest"://打开
            {
                open(deviceId);
            }
            break;
            case "TurnOffRequest"://关闭
            {
                close(deviceId);
            }
            break;
            case "SetTemperatureRequest"://设置温度
            {
                setTemperature(deviceId,iotValue);
            }
            break;
            case "SetModeRequest"://设置模式
            {
                setMode(deviceId,iotValue);
            }
            break;
        }
    }

    /**
     * Changes the heating mode. With the cached device for this ID it resolves the command
     * directly, otherwise handleMode loads the device first; a null value or empty ID returns
     * without reporting failure.
     */
    private void setMode(String deviceId, IotValue iotValue)
    {
        if(iotValue == null )return;
        if(TextUtils.isEmpty(deviceId) ) return;

        if(mFloorWarmDevice != null)
        {
            String floorwarmDeviceId = mFloorWarmDevice.getDeviceId();
            if(!TextUtils.isEmpty(deviceId) && floorwarmDeviceId.equals(deviceId))
            {
                String mode = iotValue.getMode();
                // Resolving first fills replyCmd with the mode's reply, which is passed on below.
                // An unknown or empty mode gives an empty command and a failure report.
                String modeCmd = getModeSendCmd(mode, mFloorWarmDevice);
                if(!TextUtils.isEmpty(modeCmd))
                {
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(modeCmd);
                }
                else
                {
                    onControlFailure();
                }
            }
            else
            {
                handleMode(deviceId, iotValue);
            }
        }
        else
        {
            handleMode(deviceId, iotValue);
        }
    }

    /**
     * Cache-miss path for setMode: replaces mDevice and mFloorWarmDevice from the map, tags the
     * parsed device with the requested ID, then sends as setMode does. An unregistered ID does
     * nothing, and parse errors are printed and reported as a failure.
     */
    private void handleMode(String deviceId, IotValue iotValue)
    {
        mFloorWarmDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if(mDevice != null)
        {
            try
            {
                String controlData = mDevice.getControlData();
                mFloorWarmDevice = GsonUtil.fromJson(controlData, FloorWarmDevice.class);
                if(mFloorWarmDevice != null)
                {
                    // Stamping the requested ID is what lets the ID checks in open, close,
                    // setTemperature and setMode recognise this cached device on later calls.
                    mFloorWarmDevice.setDeviceId(deviceId);
                    String mode = iotValue.getMode();
                    String modeSendCmd = getModeSendCmd(mode, mFloorWarmDevice);
                    if(!TextUtils.isEmpty(modeSendCmd))
                    {
                        setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(modeSendCmd);
                    }
                    else
                    {
                        onControlFailure();
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                onControlFailure();
            }

        }
    }

    /**
     * Sets the target temperature, reusing the cached device when its ID matches and otherwise
     * loading it through handleSetTemperature; an empty ID or null value returns without a failure
     * report.
     */
    private void setTemperature(String deviceId, IotValue iotValue)
    {
        if(TextUtils.isEmpty(deviceId))return;
        if(iotValue == null )return;

        if(mFloorWarmDevice != null)
        {
            String floorDeviceId = mFloorWarmDevice.getDeviceId();
            if(!TextUtils.isEmpty(floorDeviceId) && floorDeviceId.equals(deviceId))
            {
                // Example: a value of 22 selects the T22C send and reply commands; if that send
                // command is empty, failure is reported instead of writing.
                int temp = iotValue.getTemperature();
                String sendCmd = getTemperatureSendCmd(temp, mFloorWarmDevice);

                if(!TextUtils.isEmpty(sendCmd))
                {
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(sendCmd);
                }
                else
                {
                    onControlFailure();
                }
            }
            else
            {
                handleSetTemperature(deviceId,iotValue);
            }

        }
        else
        {
            handleSetTemperature(deviceId, iotValue);
        }

    }

    /**
     * Cache-miss path for setTemperature, following the same load, tag and send steps as
     * handleMode. JSON errors are printed and reported, and an unregistered ID does nothing.
     */
    private void handleSetTemperature(String deviceId, IotValue iotValue)
    {
        mFloorWarmDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if(mDevice != null)
        {
            try
            {
                String controlData = mDevice.getControlData();
                mFloorWarmDevice = GsonUtil.fromJson(controlData, FloorWarmDevice.class);
                if(mFloorWarmDevice != null)
                {
                    mFloorWarmDevice.setDeviceId(deviceId);
                    int temp = iotValue.getTemperature();
                    String sendCmd = getTemperatureSendCmd(temp, mFloorWarmDevice);
                    if (!TextUtils.isEmpty(sendCmd))
                    {
                        setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(sendCmd);
                    }
                    else
                    {
                        onControlFailure();
                    }

                }
            } catch (Exception e)
            {
                e.printStackTrace();
                onControlFailure();
            }

        }

    }

    /**
     * Turns the heating off. Unlike mode and temperature, the reply command is read straight from
     * the device rather than through a lookup helper, and it is stored in replyCmd before
     * setReplyCmd reads it.
     */
    private void close(String deviceId)
    {
        if(mFloorWarmDevice != null)
        {
            String floorWarmDeviceId = mFloorWarmDevice.getDeviceId();

            if(!TextUtils.isEmpty(floorWarmDeviceId) && floorWarmDeviceId.equals(deviceId))
            {
                String sendCmd = mFloorWarmDevice.getClose_Send_cmd();
                if(!TextUtils.isEmpty(sendCmd))
                {
                    replyCmd = mFloorWarmDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(sendCmd);
                }
                else
                {
                    onControlFailure();
                }
            }
            else
            {
                handleClose(deviceId);
            }
        }
        else
        {
            handleClose(deviceId);
        }

    }

    /**
     * Cache-miss path for close. An empty close command sends nothing and reports failure, and
     * parse errors are printed and reported as well.
     */
    private void handleClose(String deviceId)
    {
        mFloorWarmDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null)
        {

            try
            {
                String controlData = mDevice.getControlData();
                mFloorWarmDevice = GsonUtil.fromJson(controlData, FloorWarmDevice.class);
                if(mFloorWarmDevice != null)
                {
                    mFloorWarmDevice.setDeviceId(deviceId);

                    String sendCmd = mFloorWarmDevice.getClose_Send_cmd();
                    if(!TextUtils.isEmpty(sendCmd))
                    {
                        replyCmd = mFloorWarmDevice.getClose_Reply_cmd();
                        setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(sendCmd);
                    }
                    else
                    {
                        onControlFailure();
                    }

                }
            } catch (Exception e)
            {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }

    /**
     * Turns the heating on with the same cache check as close, using the open send and reply
     * commands.
     */
    private void open(String deviceId)
    {
        if (mFloorWarmDevice != null)
        {
            String floorWarmDeviceId = mFloorWarmDevice.getDeviceId();
            if (!TextUtils.isEmpty(floorWarmDeviceId) && floorWarmDeviceId.equals(deviceId))
            {
                String sendCmd = mFloorWarmDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(sendCmd))
                {
                    replyCmd = mFloorWarmDevice.getOpen_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(sendCmd);
                }
                else
                {
                    onControlFailure();
                }

            }
            else
            {
                handleOpen(deviceId);
            }
        }
        else
        {
            handleOpen(deviceId);
        }
    }

    /**
     * Cache-miss path for open; as in handleClose, an empty open command or a parse error sends
     * nothing and reports failure.
     */
    private void handleOpen(String deviceId)
    {
        mFloorWarmDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null)
        {
            try
            {
                String controlData = mDevice.getControlData();
                mFloorWarmDevice = GsonUtil.fromJson(controlData, FloorWarmDevice.class);
                if(mFloorWarmDevice != null)
                {
                    mFloorWarmDevice.setDeviceId(deviceId);
                    String sendCmd = mFloorWarmDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(sendCmd))
                    {
                        replyCmd = mFloorWarmDevice.getOpen_Reply_cmd();
                        setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(sendCmd);
                    }
                    else
                    {
                        onControlFailure();
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }


    /**
     * Picks the send and reply commands for MANUAL, AUTO or SLEEP, matched case-sensitively. It
     * resets mSendCmd first, so an unknown or empty mode returns an empty string, and in that case
     * replyCmd keeps its previous value.
     */
    private String getModeSendCmd(String mode, FloorWarmDevice floorWarmDevice)
    {
        mSendCmd = "";
        if(floorWarmDevice == null || TextUtils.isEmpty(mode)) return mSendCmd;
        switch(mode)
        {
            case "MANUAL":
            {
                mSendCmd = floorWarmDevice.getMode_Manual_Send_Cmd();
                replyCmd = floorWarmDevice.getMode_Manual_Reply_Cmd();
            }
            break;
            case "AUTO":
            {
                mSendCmd = floorWarmDevice.getMode_Auto_Send_Cmd();
                replyCmd = floorWarmDevice.getMode_Auto_Reply_Cmd();
            }
            break;

            case "SLEEP":
            {
                mSendCmd = floorWarmDevice.getMode_Sleep_Send_Cmd();
                replyCmd = floorWarmDevice.getMode_Sleep_Reply_Cmd();
            }
            break;
        }

        return mSendCmd;
    }

    /**
     * Maps whole degrees 16 to 30 to the device's matching send and reply getters, writing both
     * into the shared fields and returning mSendCmd; the caller uses replyCmd afterwards.
     */
    private String getTemperatureSendCmd(int currentTemp, FloorWarmDevice floorWarmDevice)
    {
        mSendCmd = "";
        if(floorWarmDevice != null )
        {
            switch(currentTemp)
            {
                case T_16C:
                {
                    mSendCmd = floorWarmDevice.getT16C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT16C_Reply_Cmd();
                }
                break;
                case T_17C:
                {
                    mSendCmd = floorWarmDevice.getT17C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT17C_Reply_Cmd();
                }
                break;
                case T_18C:
                {
                    mSendCmd = floorWarmDevice.getT18C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT18C_Reply_Cmd();
                }
                break;

                case T_19C:
                {
                    mSendCmd = floorWarmDevice.getT19C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT19C_Reply_Cmd();
                }
                break;

                case T_20C:
                {
                    mSendCmd = floorWarmDevice.getT20C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT20C_Reply_Cmd();
                }
                break;

                case T_21C:
                {
                    mSendCmd = floorWarmDevice.getT21C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT21C_Reply_Cmd();
                }
                break;
                case T_22C:
                {
                    mSendCmd = floorWarmDevice.getT22C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT22C_Reply_Cmd();
                }
                break;
                case T_23C:
                {
                    mSendCmd = floorWarmDevice.getT23C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT23C_Reply_Cmd();
                }
                break;
                case T_24C:
                {
                    mSendCmd = floorWarmDevice.getT24C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT24C_Reply_Cmd();
                }
                break;
                case T_25C:
                {
                    mSendCmd = floorWarmDevice.getT25C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT25C_Reply_Cmd();
                }
                break;
                case T_26C:
                {
                    mSendCmd = floorWarmDevice.getT26C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT26C_Reply_Cmd();
                }
                break;
                case T_27C:
                {
                    mSendCmd = floorWarmDevice.getT27C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT27C_Reply_Cmd();
                }
                break;
                case T_28C:
                {
                    mSendCmd = floorWarmDevice.getT28C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT28C_Reply_Cmd();
                }
                break;
                case T_29C:
                {
                    mSendCmd = floorWarmDevice.getT29C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT29C_Reply_Cmd();
                }
                break;
                case T_30C:
                {
                    mSendCmd = floorWarmDevice.getT30C_Send_Cmd();
                    replyCmd = floorWarmDevice.getT30C_Reply_Cmd();
                }
                break;
            }
        }
        return mSendCmd;

    }



    /**
     * Temperature steps accepted by getTemperatureSendCmd, one per whole degree from 16 to 30;
     * each must stay distinct because they are switch case labels.
     */
    private static final int T_30C = 30;
    private static final int T_29C = 29;
    private static final int T_28C = 28;
    private static final int T_27C = 27;
    private static final int  T_26C = 26;
    private static final int  T_25C = 25;
    private static final int  T_24C = 24;
    private static final int T_23C = 23;
    private static final int T_22C = 22;
    private static final int  T_21C = 21;
    private static final int T_20C = 20;
    private static final int T_19C = 19;
    private static final int  T_18C = 18;
    private static final int  T_17C = 17;
    private static final int  T_16C = 16;

}
