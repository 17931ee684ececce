/*
 * A dialog that adds a new RS485 device of a chosen supported type. The caller passes the type and
 * the floor and zone ids in through setDevice before the dialog is shown. onCreate then fills the
 * title, icon and name field from that type. On submit, one generated id is used for both a Device
 * built by the factory and a matching Appliance record, and both are saved in turn to the
 * operation database and the appliance repository.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.factory.DeviceFactory;
import com.cyratra.iotrs485.factory.IDeviceCreateFactory;
import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;
import com.cyratra.settings.smartHome.FloorAreaDataManager;
import com.cyratra.settings.smartHome.entry.SupportDevice;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;

public class AddDeviceDialog extends AppCompatDialog {
    EditText inputDeviceName;

    TextView tvDeviceTitle;
    ImageView deviceIcon;

    private Device mDevice = null;
    private IDeviceCreateFactory<Device, DeviceInfo> deviceFactory = null;
    private IDeviceOperationManager deviceOperationManager = null;
    private SupportDevice device;
    private ApplianceRepo applianceRepo;
    private Appliance mAppliance = null;
    private FloorAreaDataManager floorAreaDataManager;
    /**
     * -1 means no floor or zone was chosen; the constructor sets both to -1 before setDevice may
     * replace them.
     */
    private Long floorId, zoneId;
    private String floorName, zoneName;
    private RandomId mRandomId = null;

    public AddDeviceDialog(Context context, int theme) {
        super(context, theme);
        floorId = zoneId = -1L;
    }

    public AddDeviceDialog(Context context) {
        this(context, R.style.dialog);
    }

    /**
     * Must be called before the dialog is first shown, because init reads these fields in
     * onCreate.
     */
    public void setDevice(SupportDevice device, Long floorId, Long zoneId) {
        this.device = device;
        this.floorId = floorId;
        this.zoneId = zoneId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_device);
        ButterKnife.bind(this);
        init();
    }

    /**
     * All helpers are fetched only when a device type was set, and handleAddDevice depends on
     * them. Floor and zone names are looked up only when both ids are real; if either is -1, both
     * names stay null and are saved as null.
     */
    private void init() {
        if (device != null) {
            mRandomId = new RandomId();
            deviceFactory = DeviceFactory.getInstance();
            deviceOperationManager = DeviceOperationDbHelper.getInstance(getContext());
            applianceRepo = ApplianceRepo.getInstance();
            floorAreaDataManager = FloorAreaDataManager.getInstance();

            if (floorId != -1L && zoneId != -1L) {
                floorName = floorAreaDataManager.getFloorNameById(floorId);
                zoneName = floorAreaDataManager.getZoneNameById(zoneId);
            }

            tvDeviceTitle.setText(device.getName());
            inputDeviceName.setText(device.getName());
            // Puts the cursor at the end of the pre-filled name so the user can append to it.
            inputDeviceName.setSelection(device.getName().length());
            deviceIcon.setImageResource(device.getIcon());
        }
    }

    /**
     * Cancel closes without saving. Submit checks the name and may leave the dialog open.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_submit:
                handleAddDevice();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mRandomId = null;
    }

    /**
     * The name is trimmed first, so input of only spaces counts as empty: a toast is shown and the
     * dialog stays open.
     */
    private void handleAddDevice() {
        String name = inputDeviceName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            // Starts a fresh build on the shared factory before the setters run, so values from an
            // earlier device are not carried over.
            if (mRandomId == null) {
                mRandomId = new RandomId();
            }
            deviceFactory.makeDevice();
            mDevice = deviceFactory.setName(name)
                    .setFloor(floorName)
                    .setZone(zoneName)
                    .setType(device.getType())
                    .setDeviceId(mRandomId.randomId())
                    .build();
            mAppliance = new Appliance();
            // Reuses the device's generated id as the appliance id, which keeps the two stored
            // records linked. The single type string is wrapped in a one-element array.
            mAppliance.setApplianceId(mDevice.getDeviceId())
                    .setDeviceName(name)
                    .setFloor(floorName)
                    .setZone(zoneName)
                    .setFloorId(floorId)
                    .setZoneId(zoneId)
                    .setLinkType(LinkType.RS485)
                    .setApplianceTypes(new String[]{mDevice.getType()});
            // Both stores are written before the success toast and the dismiss, so the dialog
            // closes only after both calls return.
            applianceRepo.save(mAppliance);
            deviceOperationManager.addDevice(mDevice);
            UITools.showToast(getContext(), "设备添加成功");
            this.dismiss();
        } else {
            UITools.showToast(getContext(), "请输入设备名");
        }
    }
}
