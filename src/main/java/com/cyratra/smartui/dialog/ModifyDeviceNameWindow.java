/*
 * Shows a dialog for naming a new RS485 device and saving it. addDeviceItem takes the device and
 * fills the name wheel with suggestions for its type. On save, the typed name, or the wheel
 * selection when nothing is typed, must be made only of Chinese characters. A valid name is
 * written into the DeviceItem, which becomes both a Device stored through the device-operation
 * database and an Appliance saved to ApplianceRepo, after which the listener is told. An invalid
 * name closes this dialog and opens a MessageRemindWindow instead.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pl.wheelview.WheelView;
import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.factory.DeviceFactory;
import com.cyratra.iotrs485.factory.DeviceNameFactory;
import com.cyratra.iotrs485.factory.IDeviceCreateFactory;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;

public class ModifyDeviceNameWindow extends AppCompatDialog {

    private static final String TAG = ModifyDeviceNameWindow.class.getName();
    WheelView deviceNameSelector;
    AppCompatEditText edDeviceName;

    AppCompatButton btnSaveInfo;
    AppCompatButton btnCancel;

    private Unbinder unbinder;

    private DeviceNameFactory mDeviceNameFactory = null;
    private DeviceItem mDeviceItem = null;
    private Device mDevice = null;
    private IDeviceCreateFactory<Device, DeviceInfo> deviceFactory = null;
    private IDeviceOperationManager deviceOperationManager = null;
    private Appliance mAppliance = null;
    private ApplianceRepo applianceRepo = ApplianceRepo.getInstance();

    private OnAddDeviceListener addDeviceListener = null;
    private MessageRemindWindow remindWindow = null;

    private Context mContext = null;


    /**
     * Gets the name factory, device factory and database helper once, so they are ready before
     * addDeviceItem or save is used.
     */
    public ModifyDeviceNameWindow(Context context) {
        super(context, R.style.SmartUIDialog);
        mContext = context;
        mDeviceNameFactory = DeviceNameFactory.getInstance();
        deviceOperationManager = DeviceOperationDbHelper.getInstance(context);
        deviceFactory = DeviceFactory.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_device_name_layout);

        // The view fields stay null until this binding runs on the first show, which is why
        // addDeviceItem and addDevice both check them.
        unbinder = ButterKnife.bind(this,this);
    }

    /**
     * Call this after the dialog is shown: before onCreate binds deviceNameSelector, the item is
     * stored but the name wheel is not filled.
     */
    public void addDeviceItem(DeviceItem deviceItem) {
        mDeviceItem = deviceItem;
        setDeviceTypeData(deviceItem.getTypeId(), deviceItem.getType());
    }

    private void setDeviceTypeData(String typeId, String type) {
        if (null != deviceNameSelector) {
            deviceNameSelector.setData(mDeviceNameFactory.createDeviceName(typeId, type));
        }
    }

    public void setAddDeviceListener(OnAddDeviceListener addDeviceListener) {
        this.addDeviceListener = addDeviceListener;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_info:
                addDevice();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void addDevice() {
        // Does nothing when the views are not bound yet.
        if (null != edDeviceName && null != deviceNameSelector) {
            String deviceName = edDeviceName.getText().toString();
            // Only a truly empty field falls back to the wheel; text made of spaces goes on to the
            // Chinese check, where it fails.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = deviceNameSelector.getSelectedText();
            }
            boolean isChinese = isChinese(deviceName);
            if (isChinese) {
                if (null != mDeviceItem) {
                    mDeviceItem.setName(deviceName);
                    handleAddDevice();
                }
            } else {
                // The reminder replaces this dialog rather than stacking on it; it is created on
                // first need and reused after that.
                dismiss();
                if (null == remindWindow) {
                    remindWindow = new MessageRemindWindow(mContext);
                }
                remindWindow.show();
            }
        }
    }

    private void handleAddDevice() {
        // makeDevice runs on the shared factory before the chained setters and build.
        deviceFactory.makeDevice();
        mDevice = deviceFactory.setName(mDeviceItem.getName())
                .setFloor(mDeviceItem.getFloor())
                .setZone(mDeviceItem.getZone())
                .setType(mDeviceItem.getType())
                .setDeviceId(mDeviceItem.getId()).build();
        mAppliance = new Appliance();
        // The Appliance mirrors the same item under the RS485 link type, wraps its single type in
        // an array, and also carries the floor and zone ids that the Device does not get.
        mAppliance.setApplianceId(mDeviceItem.getId())
                .setDeviceName(mDeviceItem.getName())
                .setFloor(mDeviceItem.getFloor())
                .setFloorId(mDeviceItem.getFloorId())
                .setZoneId(mDeviceItem.getZoneId())
                .setZone(mDeviceItem.getZone())
                .setLinkType(LinkType.RS485)
                .setApplianceTypes(new String[]{ mDeviceItem.getType() });

        // Both stores are written before the listener is told, so the listener sees the device
        // already saved; the dialog closes last.
        applianceRepo.save(mAppliance);
        deviceOperationManager.addDevice(mDevice);
        if (null != addDeviceListener) {
            addDeviceListener.onAddDeviceSuccess(mDeviceItem);
        }
        dismiss();
    }


    /**
     * Accepts only chars from 0x4E00 to 0x9FA5, the basic CJK Unified Ideographs range; Latin
     * letters, digits, spaces and full-width punctuation all fail.
     */
    public boolean isChinese(char c) {
        if (c >= 0x4E00 && c <= 0x9FA5) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否是中文
     *
     * @param str 字符串
     * @return 是否是中文
     */
    public boolean isChinese(String str) {
        if (str == null) {
            return false;
        }
        // null returns false, but an empty string returns true because no char is checked.
        // Example: "客厅" passes, while "客厅1" fails at '1'.
        for (char c : str.toCharArray()) {
            if (!isChinese(c)) {
                return false;
            }
        }
        return true;
    }


    public interface OnAddDeviceListener {
        void onAddDeviceSuccess(DeviceItem item);
    }
}
