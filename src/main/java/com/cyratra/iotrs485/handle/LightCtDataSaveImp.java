/*
 * Saves the RS485 command codes of a colour-temperature lamp under the flag LIGHT_CT. A device row
 * is fetched by the item's type id, and its control data is parsed from JSON into a LampCtDevice,
 * edited, serialized back and written with updateDevice. Afterwards initDeviceData makes the RS485
 * handler re-initialize. handleDeviceData merges a whole list of edits, while updateDeviceData
 * applies one edit as an update or a delete. Both working objects live in fields, so each call
 * overwrites what the previous one left there.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.LampCtDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class LightCtDataSaveImp extends BaseEditDeviceDataSaveManager
{
    private static final String TAG = LightRgbDataSaveImp.class.getName();

    /**
     * The four ct keys below are matched against EditDevice.getAttr(), and each names a send
     * command that has a matching reply command in LampCtDevice.
     */
    private static final String ct_light_increase_send_cmd = "ct_light_increase_send_cmd";

    private static final String ct_light_decrease_send_cmd = "ct_light_decrease_send_cmd";

    private static final String ct_increase_send_cmd = "ct_increase_send_cmd";

    private static final String ct_decrease_send_cmd = "ct_decrease_send_cmd";

    /**
     * Working copy parsed from the current device's control data. It is replaced on every call and
     * only matters until that call has saved it.
     */
    private LampCtDevice device;

    @Override
    public String getHandleFlag()
    {
        return "LIGHT_CT";
    }

    /**
     * Entry point for a batch of edits. The device is looked up by deviceItem.getTypeId(), and an
     * empty id makes the call do nothing. The support-callback flag is set on mDevice before
     * handleControlData runs, so it goes into the same updateDevice write as the merged commands.
     * A device that is not found is only logged, and nothing is saved.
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
     * Dispatches a single edit. TYPE_DELETE (10) clears the command pair named by its attr and
     * TYPE_UPDATE (11) overwrites it. Any other type is ignored without touching the database.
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
     * Re-reads the device from the database instead of reusing mDevice, so it works without an
     * earlier handleDeviceData call. A null edit or item skips the whole update. Any exception
     * inside the try, including a parse error, is printed and leaves the stored row unchanged.
     */
    private void handleUpdate(EditDevice mEditDevice,DeviceItem deviceItem)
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
                // If parsing yields null, the code starts from a blank LampCtDevice so the edit
                // still has an object to fill.
                device = GsonUtil.fromJson(controlData, LampCtDevice.class);
                if (device == null )
                {
                    device = new LampCtDevice();
                }
                String cmd = mEditDevice.getAttr();
                // Switching on a null attr throws a NullPointerException, which the catch below
                // prints, so nothing is saved. An attr that matches no key falls to default, and
                // the unchanged device is still written back.
                switch (cmd)
                {
                    case open_Send_Cmd:
                        String openCmd = mEditDevice.getControlCode();
                        String openReplyCmd = mEditDevice.getResultCode();
                        // Empty codes are skipped, so an update can replace a command but never
                        // blank it. For example, with attr open_Send_Cmd, control code X and an
                        // empty result code, only the open send command becomes X and the old
                        // reply stays. Blanking a command goes through handleDelete.
                        if (!TextUtils.isEmpty(openCmd))
                        {
                            device.setOpen_Send_Cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(openReplyCmd))
                        {
                            device.setOpen_Reply_Cmd(mEditDevice.getResultCode());
                        }
                        break;
                    case close_Send_cmd:
                        String closeCmd = mEditDevice.getControlCode();
                        String closeReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd))
                        {
                            device.setClose_Send_cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(closeReplyCmd))
                        {
                            device.setClose_Reply_cmd(mEditDevice.getResultCode());
                        }
                        break;
                    // The ct keys here and below follow the same pattern, each writing only its
                    // own send and reply pair.
                    case ct_decrease_send_cmd:
                        String ctDecreaseCmd = mEditDevice.getControlCode();
                        String ctDecreaseReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctDecreaseCmd))
                        {
                            device.setCt_decrease_send_cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctDecreaseReplyCmd))
                        {
                            device.setCt_decrease_reply_cmd(mEditDevice.getResultCode());
                        }
                        break;
                    case ct_increase_send_cmd:
                        String ctIncreaseCmd = mEditDevice.getControlCode();
                        String ctIncreaseReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctIncreaseCmd))
                        {
                            device.setCt_increase_send_cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctIncreaseReplyCmd))
                        {
                            device.setCt_increase_reply_cmd(mEditDevice.getResultCode());
                        }
                        break;
                    case ct_light_decrease_send_cmd:
                        String ctLightCmd = mEditDevice.getControlCode();
                        String ctLightReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctLightCmd))
                        {
                            device.setCt_light_decrease_send_cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctLightReplyCmd))
                        {
                            device.setCt_light_decrease_reply_cmd(mEditDevice.getResultCode());
                        }
                        break;
                    case ct_light_increase_send_cmd:
                        String ctLightIncreaseCmd = mEditDevice.getControlCode();
                        String ctLightIncreaseReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctLightIncreaseCmd))
                        {
                            device.setCt_light_increase_send_cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctLightIncreaseReplyCmd))
                        {
                            device.setCt_light_increase_reply_cmd(mEditDevice.getResultCode());
                        }
                        break;
                    default:
                        break;
                }
                // The whole LampCtDevice is serialized again and replaces the device's control
                // data, so pairs this edit did not touch are written back exactly as they were
                // parsed.
                String controlData1 = GsonUtil.toJson(device);
                mDevice.setControlData(controlData1);
                deviceOperationManager.updateDevice(mDevice);
                // Runs only after updateDevice has returned, so the handler re-initializes once
                // the new control data has been written.
                initDeviceData();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blanks one command pair by setting both its send and reply codes to empty strings and keeps
     * every other pair. It uses the same lookup, null checks and save order as handleUpdate.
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
                device = GsonUtil.fromJson(controlData, LampCtDevice.class);
                if (device == null )
                {
                    device = new LampCtDevice();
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
                    case ct_decrease_send_cmd:
                        device.setCt_decrease_send_cmd("");
                        device.setCt_decrease_reply_cmd("");
                        break;
                    case ct_increase_send_cmd:
                        device.setCt_increase_send_cmd("");
                        device.setCt_increase_reply_cmd("");
                        break;
                    case ct_light_decrease_send_cmd:
                        device.setCt_light_decrease_send_cmd("");
                        device.setCt_light_decrease_reply_cmd("");
                        break;
                    case ct_light_increase_send_cmd:
                        device.setCt_light_increase_send_cmd("");
                        device.setCt_light_increase_reply_cmd("");
                        break;
                    default:
                        break;
                }
                // Saving happens even when attr matched nothing, which writes the parsed data back
                // unchanged and still re-initializes the handler.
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
     * Merges every edit in the list into one LampCtDevice and saves once at the end, writing to
     * mDevice as set by handleDeviceData. Edits apply in list order, so when two entries share an
     * attr the later non-empty code wins. For example, open X/R1 followed by open Y/empty ends
     * with send Y and reply R1. An empty list still rewrites the row unchanged and re-initializes
     * the handler.
     */
    private void handleControlData(String controlData,List<EditDevice> mDeviceLists)
    {
        try
        {
            device = GsonUtil.fromJson(controlData,LampCtDevice.class);
            if (device == null )
            {
                device = new LampCtDevice();
            }

            for (EditDevice editDevice : mDeviceLists)
            {
                String cmd = editDevice.getAttr();
                // A single entry with a null attr throws inside the loop, and the catch drops the
                // whole batch, so nothing is written, not even the entries before it.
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
                    case ct_decrease_send_cmd:
                        String ctDecreaseCmd = editDevice.getControlCode();
                        String ctDecreaseReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctDecreaseCmd))
                        {
                            device.setCt_decrease_send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctDecreaseReplyCmd))
                        {
                            device.setCt_decrease_reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    case ct_increase_send_cmd:
                        String ctIncreaseCmd = editDevice.getControlCode();
                        String ctIncreaseReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctIncreaseCmd))
                        {
                            device.setCt_increase_send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctIncreaseReplyCmd))
                        {
                            device.setCt_increase_reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    case ct_light_decrease_send_cmd:
                        String ctLightCmd = editDevice.getControlCode();
                        String ctLightReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctLightCmd))
                        {
                            device.setCt_light_decrease_send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctLightReplyCmd))
                        {
                            device.setCt_light_decrease_reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    case ct_light_increase_send_cmd:
                        String ctLightIncreaseCmd = editDevice.getControlCode();
                        String ctLightIncreaseReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(ctLightIncreaseCmd))
                        {
                            device.setCt_light_increase_send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(ctLightIncreaseReplyCmd))
                        {
                            device.setCt_light_increase_reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    default:
                        break;
                }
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
