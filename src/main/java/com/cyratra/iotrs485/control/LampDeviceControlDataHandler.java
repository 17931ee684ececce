/*
 * Sends turn-on and turn-off commands for lamps over the serial port. handleDeviceData stores
 * devices by ID; a request reuses the cached LampDevice when its ID matches, and otherwise parses
 * the Device's control data JSON with GsonUtil and caches it. Each send passes the reply command
 * and the callback flag to setReplyCmd before serialPortManager.write, and outcomes are logged
 * through LogUtil.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.LampDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LampDeviceControlDataHandler extends DeviceControlDataHandler
{
    /**
     * Raw Device for the cached lamp; the fast paths read its callback flag, so it is reassigned
     * together with mLampDevice on every cache miss.
     */
    private Device mDevice = null;
    /**
     * Parsed control data of the last lamp controlled, with its ID set from the request. It is
     * null until the first successful parse and after handleDeviceData, and getDeviceInfo returns
     * it as is.
     */
    private LampDevice mLampDevice = null;
    /**
     * Registered lamps by ID; a later Device with the same ID replaces the earlier one.
     */
    private Map<String,Device> mDeviceMap = new HashMap();
    private static final String TAG = LampDeviceControlDataHandler.class.getName();

    @Override
    public void handleDeviceData(Device device)
    {
        if(device != null)
        {
            mDeviceMap.put(device.getDeviceId(), device);
            // Dropping the cache makes the next request parse the lamp's new control data.
            mLampDevice = null;
        }
    }

    @Override
    public DeviceInfo getDeviceInfo()
    {
        return mLampDevice;
    }

    @Override
    public String getDeviceType()
    {
        return "LIGHT";
    }

    /**
     * Logs every request, drops empty IDs or command names, and ignores commands other than turn
     * on and turn off.
     */
    @Override
    public void control(String deviceId, String commandName, IotValue iotValue)
    {
        LogUtil.logd(this,TAG,"控制的设备ID："+deviceId+ "   -->控制的类型："+commandName);
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(commandName))  return;
        switch(commandName)
        {
            case "TurnOnRequest":
            {
                open(deviceId);
            }
            break;
            case "TurnOffRequest":
            {
                close(deviceId);
            }
            break;
        }

    }
    /**
     * The fast path reuses the cached lamp when the IDs match; the reply command is a local here,
     * read just before it is passed to setReplyCmd.
     */
    private void open(String deviceId)
    {
        if (mLampDevice != null)
        {
            String curLampId = mLampDevice.getDeviceId();
            if (mDevice != null && !TextUtils.isEmpty(curLampId) && curLampId.equals(deviceId))
            {
                String sendCmd = mLampDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(sendCmd))
                {
                    String replyCmd = mLampDevice.getOpen_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(sendCmd);
                    LogUtil.logd(this,TAG,"灯打开成功");
                }
                else
                {
                    LogUtil.logd(this,TAG,"灯打开失败");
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
     * Cache-miss path for open: reloads mDevice and mLampDevice from the map, tags the lamp with
     * the requested ID, then sends. An empty open command, a null parse result or an exception
     * reports failure, and an unregistered ID is only logged.
     */
    private void handleOpen(String deviceId)
    {
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null)
        {
            try
            {
                String controlData = mDevice.getControlData();
                mLampDevice = GsonUtil.fromJson(controlData, LampDevice.class);
                if(mLampDevice != null)
                {
                    // Setting the ID is what lets the next open or close for this lamp match the
                    // cache instead of parsing again.
                    mLampDevice.setDeviceId(deviceId);
                    String sendCmd = mLampDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(sendCmd))
                    {
                        String replyCmd = mLampDevice.getOpen_Reply_cmd();
                        setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(sendCmd);
                        LogUtil.logd(this,TAG,"灯打开成功");
                    }
                    else
                    {
                        LogUtil.logd(this,TAG,"灯打开失败");
                        onControlFailure();
                    }
                }
                else
                {
                    onControlFailure();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                mLampDevice = null;
                onControlFailure();
            }
        }
        else
        {
            LogUtil.logd(this,TAG,"mDevice == null");
        }
    }

    /**
     * Turns the lamp off with the same cache check as open, using the close send and reply
     * commands.
     */
    private void close(String deviceId)
    {
        if(mLampDevice != null)
        {
            String curLampId = mLampDevice.getDeviceId();
            if(mDevice != null && !TextUtils.isEmpty(curLampId) && curLampId.equals(deviceId) )
            {
                String sendCmd = mLampDevice.getClose_Send_cmd();
                if(!TextUtils.isEmpty(sendCmd))
                {
                    String replyCmd = mLampDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(sendCmd);
                    LogUtil.logd(this,TAG,"灯关闭成功");
                }
                else
                {
                    LogUtil.logd(this,TAG,"灯关闭失败");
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
     * Cache-miss path for close, mirroring handleOpen except that an unregistered ID is neither
     * logged nor reported.
     */
    private void handleClose(String deviceId)
    {
        mDevice = mDeviceMap.get(deviceId);
        if(mDevice != null)
        {
            try
            {
                String controlData = mDevice.getControlData();
                mLampDevice = GsonUtil.fromJson(controlData, LampDevice.class);
                if(mLampDevice != null)
                {
                    mLampDevice.setDeviceId(deviceId);
                    String sendCmd = mLampDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(sendCmd))
                    {
                        String replyCmd = mLampDevice.getClose_Reply_cmd();
                        setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(sendCmd);
                        LogUtil.logd(this,TAG,"灯关闭成功");
                    }
                    else
                    {
                        LogUtil.logd(this,TAG,"灯关闭失败");
                        onControlFailure();
                    }
                }
                else
                {
                    onControlFailure();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }
}
