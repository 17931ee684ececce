/*
 * Saves the open and close RS485 command codes of a plain lamp under the flag LIGHT. It follows
 * the same fetch, parse, edit, serialize, updateDevice and re-initialize cycle as the
 * colour-temperature saver, but uses a LampDevice that holds only two send and reply pairs.
 * handleDeviceData merges a list of edits, and updateDeviceData applies one edit as an update or a
 * delete. Attr values other than open_Send_Cmd and close_Send_cmd change nothing, yet the device
 * is still written back.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.LampDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class LightDataSaveImp extends BaseEditDeviceDataSaveManager
{
    private final static String TAG = LightDataSaveImp.class.getName();

    /**
     * Working copy parsed from the current device's control data, replaced by each call.
     */
    private LampDevice device;

    @Override
    public String getHandleFlag()
    {
        return "LIGHT";
    }

    /**
     * Looks up the device by the item's type id. An empty id does nothing, and a device that is
     * not found is only logged. The support-callback flag is set first so it is saved together
     * with the merged codes.
     */
    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem)
    {
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId))
        {
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null)
            {
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String mControlData = mDevice.getControlData();
                handleControlData(mControlData, mDeviceLists);
            } else
            {
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    /**
     * TYPE_DELETE blanks the named pair and TYPE_UPDATE overwrites it; other values do nothing.
     */
    @Override
    public void updateDeviceData(EditDevice mEditDevice, DeviceItem deviceItem,int type)
    {
        switch (type)
        {
            case IEditDeviceDataSaveManager.TYPE_DELETE:
                handleDelete(mEditDevice,deviceItem);
                break;
            case IEditDeviceDataSaveManager.TYPE_UPDATE:
                handleUpdate(mEditDevice,deviceItem);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the device again by type id, and null arguments skip the call. Empty control or
     * result codes leave the stored value in place. For example, close_Send_cmd with code X and an
     * empty result code sets only the close send command to X.
     */
    private void handleUpdate(EditDevice mEditDevice, DeviceItem deviceItem)
    {
        if (mEditDevice != null && deviceItem != null)
        {
            mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
            if (mDevice == null)
            {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try
            {
                // A null parse result falls back to an empty LampDevice so the edit can still be
                // applied.
                device = GsonUtil.fromJson(controlData,LampDevice.class);
                if (device == null )
                {
                    device = new LampDevice();
                }
                String cmd = mEditDevice.getAttr();
                // A null attr throws here, and the catch prints it, so nothing is saved.
                switch (cmd)
                {
                    case open_Send_Cmd:
                        String openCmd = mEditDevice.getControlCode();
                        String openReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(openCmd))
                        {
                            device.setOpen_Send_Cmd(openCmd);
                        }
                        if (!TextUtils.isEmpty(openReplyCmd))
                        {
                            device.setOpen_Reply_Cmd(openReplyCmd);
                        }
                        break;
                    case close_Send_cmd:
                        String closeCmd = mEditDevice.getControlCode();
                        String closeReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd))
                        {
                            device.setClose_Send_cmd(closeCmd);
                        }
                        if (!TextUtils.isEmpty(closeReplyCmd))
                        {
                            device.setClose_Reply_cmd(closeReplyCmd);
                        }
                        break;
                    default:
                        break;
                }
                String controlData1 = GsonUtil.toJson(device);
                mDevice.setControlData(controlData1);
                deviceOperationManager.updateDevice(mDevice);
                initDeviceData();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blanks both codes of the named pair with empty strings and keeps the other pair as parsed.
     */
    private void handleDelete(EditDevice mEditDevice,DeviceItem deviceItem)
    {
        if (mEditDevice != null && deviceItem != null)
        {
            mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
            if (mDevice == null)
            {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try
            {
                device = GsonUtil.fromJson(controlData,LampDevice.class);
                if (device == null )
                {
                    device = new LampDevice();
                }
                String cmd = mEditDevice.getAttr();
                switch (cmd)
                {
                    case open_Send_Cmd:
                        device.setOpen_Send_Cmd("");
                        device.setOpen_Reply_Cmd("");
                        break;
                    case close_Send_cmd:
                        device.setClose_Send_cmd("");
                        device.setClose_Reply_cmd("");
                        break;
                    default:
                        break;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            String controlData1 = GsonUtil.toJson(device);
            mDevice.setControlData(controlData1);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        }
    }

    /**
     * Applies the list in order and saves once, so for a repeated attr the last non-empty code
     * wins. It writes to mDevice as set by handleDeviceData. Any exception in the loop discards
     * the whole batch before anything is written.
     */
    private void handleControlData(String controlData,List<EditDevice> mDeviceLists)
    {
        try {
            device = GsonUtil.fromJson(controlData,LampDevice.class);
            if (device == null )
            {
                device = new LampDevice();
            }
            for (EditDevice editDevice : mDeviceLists)
            {
                String cmd = editDevice.getAttr();
                switch (cmd)
                {
                    case open_Send_Cmd:
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(openCmd))
                        {
                            device.setOpen_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(openReplyCmd))
                        {
                            device.setOpen_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case close_Send_cmd:
                        String closeCmd = editDevice.getControlCode();
                        String closeReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd))
                        {
                            device.setClose_Send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(closeReplyCmd))
                        {
                            device.setClose_Reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    default:
                        break;
                }
            }
            // The full LampDevice is serialized back into the control data and written, and then
            // the RS485 handler re-initializes.
            String controlData1 = GsonUtil.toJson(device);
            mDevice.setControlData(controlData1);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
