/*
 * Dialog that creates one RS485 device of a chosen supported type in a given floor and zone. The
 * caller must call setDevice before the dialog is first shown, because onCreate runs init only
 * once and init sets up the managers and fills the views only when a device is present. On submit,
 * one device id is generated and used for two records: a Device built by the device factory, which
 * goes to the operation database, and an Appliance with default attributes, which goes to
 * DeviceManager. After that, the voice service is notified.
 */
package com.cyratra.settings.smartHome.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.factory.DeviceFactory;
import com.cyratra.iotrs485.factory.IDeviceCreateFactory;
import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.settings.smartHome.entry.SupportDevice;
import com.cyratra.smart.service.constant.YzDeviceAttributeManager;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;

/**
 * 功能描述 : 添加设备弹窗
 */
public class AddDeviceDialog extends AppCompatDialog{

    TextView tvDeviceTitle;
    ImageView deviceIcon;
    EditText inputDeviceName;

    private IDeviceOperationManager deviceOperationManager;
    private IDeviceManager deviceManager;
    private SupportDevice device;
    private Context mContext;
    /**
     * -1 means "not given". Names are looked up only when both ids differ from -1, so otherwise
     * floorName and zoneName stay null.
     */
    private Long floorId = -1L,zoneId = -1L;
    private String floorName,zoneName;
    private RandomId mRandomId;
    private FloorAreaDataManager floorAreaDataManager;
    private Device mDevice = null;
    private Appliance mAppliance = null;
    private JSONObject attribute;
    private YzDeviceAttributeManager deviceAttributeManager;
    private ApplianceRepo applianceRepo;
    private IDeviceCreateFactory<Device, DeviceInfo> deviceFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_device);
        ButterKnife.bind(this);
        init();
    }

    public AddDeviceDialog(Context context) {
        this(context, R.style.dialog);
        // The context is stored only by this constructor, and init passes it to
        // DeviceOperationDbHelper.getInstance.
        mContext = context;
    }

    public AddDeviceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Creates the id generator and gets the shared manager instances. It then prefills the title
     * and the name field with the device's own name and puts the cursor at the end, so that the
     * user can simply confirm it.
     */
    private void init(){
        if (device!=null){
            mRandomId = new RandomId();
            deviceManager = DeviceManager.getInstance();
            deviceFactory = DeviceFactory.getInstance();
            deviceAttributeManager = YzDeviceAttributeManager.getInstance();
            deviceOperationManager = DeviceOperationDbHelper.getInstance(mContext);
            floorAreaDataManager = FloorAreaDataManager.getInstance();
            applianceRepo = ApplianceRepo.getInstance();
            // Both ids must be set to resolve the names. For example, floorId 3 with zoneId -1
            // leaves both names null.
            if (floorId != -1 && zoneId != -1){
                floorName = floorAreaDataManager.getFloorNameById(floorId);
                zoneName = floorAreaDataManager.getZoneNameById(zoneId);
            }
            tvDeviceTitle.setText(device.getName());
            inputDeviceName.setText(device.getName());
            inputDeviceName.setSelection(device.getName().length());
            deviceIcon.setImageResource(device.getIcon());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                handleAddDevice();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The name is trimmed first. If it is empty, a toast is shown and the dialog stays open so the
     * user can type again.
     */
    private void handleAddDevice(){
        String deviceName = inputDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)){
            UITools.showToast(getContext(), "请输入设备名");
        }else{
            // makeDevice must come before the chained setters, because it starts a new build on
            // the shared factory instance.
            if (mRandomId == null){
                mRandomId = new RandomId();
            }
            deviceFactory.makeDevice();
            mDevice = deviceFactory
                    .setName(deviceName)
                    .setFloor(floorName)
                    .setZone(zoneName)
                    .setType(device.getType())
                    .setDeviceId(mRandomId.randomId())
                    .build();
            mAppliance = new Appliance();
            // The default attributes are chosen by the device type string taken from the Device
            // just built.
            attribute = deviceAttributeManager.getDeviceDefaultAttribute(mDevice.getType());
            // The appliance reuses the Device's randomly generated id, so both stored records
            // refer to the same device.
            mAppliance.setApplianceId(mDevice.getDeviceId())
                    .setDeviceName(deviceName)
                    .setFloor(floorName)
                    .setZone(zoneName)
                    .setFloorId(floorId)
                    .setZoneId(zoneId)
                    .setLinkType(LinkType.RS485)
                    .setAttributes(attribute)
                    .setApplianceTypes(new String[]{mDevice.getType()});
            deviceManager.addDevice(mAppliance);
            deviceOperationManager.addDevice(mDevice);
            // Both stores are updated before the voice service is notified, and only then does the
            // dialog close.
            VoiceControlAIDL.getInstance(MusicApplication.getInstance()).onVoiceStatusCallback(true);
            UITools.showToast(getContext(), "设备添加成功");
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The id generator is dropped on close, and a new one is created when it is next
        // needed.
        mRandomId = null;
    }

    /**
     * Must be called before the dialog is first shown, because init reads these values once from
     * onCreate.
     */
    public void setDevice(SupportDevice device,Long floorId,Long zoneId) {
        this.device = device;
        this.floorId = floorId;
        this.zoneId = zoneId;
    }
}
