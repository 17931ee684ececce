/*
 * Lists the appliances of one floor and zone, and lets the user mark that room as the default
 * room, which is stored in shared preferences. The floor and zone ids come from the launching
 * Intent, and the appliances come from the DeviceManager singleton. init runs on every onResume,
 * so the grid and the checkbox are rebuilt whenever the user comes back from the add, edit or
 * delete screens. The adapter's callbacks send the user to the control-code editor, the device
 * type list, a custom device editor or a rename dialog, and delete goes straight through the
 * manager followed by a reload.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.adapter.DeviceManagerAdapter;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.settings.smartHome.dialog.EditDeviceNameDialog;
import com.cyratra.settings.smartHome.dialog.MessageDialog;
import com.cyratra.utils.ButtonUIMenuUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerActivity extends AppCompatActivity {

    @BindView(R.id.device_list_view)
    RecyclerView deviceListView;
    @BindView(R.id.check_default_room)
    CheckBox checkDefaultRoom;
    @BindView(R.id.empty_view_layout)
    LinearLayout emptyViewLayout;

    /**
     * Intent extra keys read by the screens this one launches; onItemEdit declares a local
     * deviceType string that hides the first of these inside that method.
     */
    public static final String deviceType = "deviceType";
    public static final String deviceId = "deviceId";

    private Unbinder bind;
    private IDeviceManager deviceManager;
    /**
     * -1 is the fallback when the Intent has no id; init overwrites both fields from the extras on
     * every call.
     */
    private Long zoneId = -1L;
    private Long floorId = -1L;

    private List<Appliance> deviceList = new ArrayList<>();
    private DeviceManagerAdapter deviceManagerAdapter;

    private MessageDialog messageDialog;

    private EditDeviceNameDialog editDeviceNameDialog;
    private SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        bind = ButterKnife.bind(this);
    }

    private void init() {
        // Called from onResume rather than onCreate, so everything below runs again each time the
        // screen becomes visible.
        spUtil = SPUtil.getIntance(this);
        deviceManager = DeviceManager.getInstance();
        floorId = getIntent().getLongExtra("floor_id", -1L);
        zoneId = getIntent().getLongExtra("zone_id", -1L);
        // deviceList is the same list object the adapter holds, so it is cleared and refilled in
        // place rather than replaced.
        deviceList.clear();
        List<Appliance> appliances = deviceManager.getDeviceListById(floorId, zoneId);
        // Only a non-empty result switches from the empty view to the grid.
        if (appliances != null && appliances.size() > 0) {
            emptyViewLayout.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
            deviceList.addAll(appliances);
            // The column count comes from ConfigSubfield, and a new layout manager is set on every
            // call.
            GridLayoutManager layoutManager = new GridLayoutManager(this, ConfigSubfield.getDeviceManagerListCount(), GridLayoutManager.VERTICAL, false);
            deviceListView.setLayoutManager(layoutManager);
            // The adapter is created once, on the first non-empty load; later loads only notify
            // it, because deviceList has already been refilled.
            if (deviceManagerAdapter == null) {
                deviceManagerAdapter = new DeviceManagerAdapter(deviceList);
                deviceListView.setAdapter(deviceManagerAdapter);
                deviceManagerAdapter.setOnItemClickListener(onItemClickListener);
            } else {
                deviceManagerAdapter.notifyDataSetChanged();
            }
        } else {
            emptyViewLayout.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.GONE);
            if (deviceManagerAdapter != null) {
                deviceManagerAdapter.notifyDataSetChanged();
            }
        }
        // stored as "floorId,zoneId"
        String defaultRoom = spUtil.getString("default_room");
        // For example, a stored value of "3,7" with this screen opened for floor 3 and zone 7
        // leaves the box checked, while "3,8" unchecks it.
        if (!TextUtils.isEmpty(defaultRoom)) {
            String[] split = defaultRoom.split(",");
            String floorId = split[0];
            String zoneId = split[1];
            long fId = Long.parseLong(floorId);
            long zId = Long.parseLong(zoneId);
            // The Long fields are unboxed for this comparison with the parsed long values.
            if (fId == this.floorId && zId == this.zoneId) {
                checkDefaultRoom.setChecked(true);
            } else {
                checkDefaultRoom.setChecked(false);
            }
        }else {
            checkDefaultRoom.setChecked(false);
        }
        // On the first call the listener is attached after the checked state has been restored, so
        // restoring it does not write to preferences. Unchecking stores an empty string, which the
        // isEmpty test above treats as no default room.
        checkDefaultRoom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spUtil.put("default_room", floorId+","+zoneId);
            }else {
                spUtil.put("default_room","");
            }
        });
    }

    private DeviceManagerAdapter.OnItemClickListener onItemClickListener = new DeviceManagerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, int type) {
            // type 1 opens the selected appliance for control-code editing, and type 2 opens the
            // type list to add a device to this same floor and zone.
            if (type == 1) {
                Appliance appliance = deviceList.get(position);
                if (appliance != null) {
                    // The appliance is registered with the manager before the editor starts, and
                    // only its id and first type string travel in the Intent.
                    deviceManager.attachEditDevice(appliance);
                    Intent intent = new Intent(DeviceManagerActivity.this, EditDeviceControlCodeActivity.class);
                    intent.putExtra(deviceId, appliance.getApplianceId());
                    intent.putExtra(deviceType, appliance.getApplianceTypes()[0]);
                    startActivity(intent);
                }
            }else if (type ==2){
                Intent intent = new Intent(DeviceManagerActivity.this, DeviceTypeListActivity.class);
                intent.putExtra("floor_id", floorId);
                intent.putExtra("zone_id", zoneId);
                startActivity(intent);
            }
        }

        @Override
        public void onDelete(Appliance deviceItem) {
            // After the manager deletes the item, init reloads the list from the manager instead
            // of removing the row locally.
            deviceManager.delete(deviceItem);
            init();
        }

        @Override
        public void onItemEdit(View view, Appliance deviceItem, int position) {
            String deviceType = deviceItem.getApplianceTypes()[0];
            // Appliances whose first type is "OTHER_DEVICE" go to their own editor by id, and
            // every other type gets the in-place rename dialog.
            if (deviceType.equals("OTHER_DEVICE")){
                Intent intent = new Intent(DeviceManagerActivity.this, CustomDeviceEditActivity.class);
                intent.putExtra(deviceId, deviceItem.getApplianceId());
                startActivity(intent);
            }else {
                editDeviceNameDialog = new EditDeviceNameDialog(DeviceManagerActivity.this);
                editDeviceNameDialog.setEditDevice(deviceItem);
                editDeviceNameDialog.show();
                // When the dialog closes, the same object is put back at its position and that row
                // is rebound, so the edited name shows without a full reload.
                editDeviceNameDialog.setOnDismissListener((dialog) -> {
                    deviceList.remove(position);
                    deviceList.add(position, deviceItem);
                    deviceManagerAdapter.notifyItemChanged(position);
                });
            }
        }

        @Override
        public void onLongItemClick(View view, Appliance deviceItem, int position) {
            // A long press always opens the rename dialog, whatever the appliance's type.
            editDeviceNameDialog = new EditDeviceNameDialog(DeviceManagerActivity.this);
            editDeviceNameDialog.setEditDevice(deviceItem);
            editDeviceNameDialog.show();
            editDeviceNameDialog.setOnDismissListener((dialog) -> {
                deviceList.remove(position);
                deviceList.add(position, deviceItem);
                deviceManagerAdapter.notifyItemChanged(position);
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        // This reload is what refreshes the list after a device is added or edited on another
        // screen.
        init();
    }

    @OnClick({R.id.btn_back, R.id.tv_title, R.id.btn_add_device})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back || id == R.id.tv_title) {
            finishAfterTransition();
        }else if (id == R.id.btn_add_device){
            Intent intent = new Intent(this, DeviceTypeListActivity.class);
            intent.putExtra("floor_id", floorId);
            intent.putExtra("zone_id", zoneId);
            // No result handler is shown here; the list is refreshed by the onResume reload when
            // this screen returns.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        bind.unbind();
    }
}
