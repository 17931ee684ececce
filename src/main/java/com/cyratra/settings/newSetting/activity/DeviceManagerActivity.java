/*
 * Lists the appliances of one floor and zone in a two-column grid and lets the user edit or add
 * devices. The floor and zone IDs come from the floor_id and zone_id intent extras, and are -1
 * when missing. init() reloads the list from the DeviceManager singleton on every onResume(), so
 * changes made in the edit or add screens show on return. The default-room checkbox stores
 * "floorId,zoneId" under the default_room preference key.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.newSetting.adapter.DeviceManagerAdapter;
import com.cyratra.settings.smartHome.DeviceManager;
import com.cyratra.settings.smartHome.IDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class DeviceManagerActivity extends AppCompatActivity {

    @BindView(R.id.device_list_view)
    RecyclerView deviceListView;
    @BindView(R.id.check_default_room)
    CheckBox checkDefaultRoom;
    @BindView(R.id.empty_view_layout)
    LinearLayout emptyViewLayout;

    /**
     * Intent extra keys read by EditDeviceControlCodeActivity for the chosen appliance.
     */
    public static final String deviceType = "deviceType";
    public static final String deviceId = "deviceId";

    private static final String TAG = "DeviceManagerActivity";

    private Long floorId = -1L;
    private Long zoneId = -1L;
    private Unbinder bind;

    private IDeviceManager deviceManager;
    private List<Appliance> deviceList = new ArrayList<>();
    private DeviceManagerAdapter deviceManagerAdapter;

    private SPUtil spUtil;
    // itemType 1：设备项，2：添加设备项
    private DeviceManagerAdapter.OnItemClickListener onItemClickListener = (v, position, itemType) -> {
        if (itemType == 1) {
            Appliance appliance = deviceList.get(position);
            if (appliance != null) {
                deviceManager.attachEditDevice(appliance);
                Intent intent = new Intent(this, EditDeviceControlCodeActivity.class);
                intent.putExtra(deviceId, appliance.getApplianceId());
                // Only the first entry of the appliance's type array is passed on.
                intent.putExtra(deviceType, appliance.getApplianceTypes()[0]);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            }
        } else if (itemType == 2) {
            Intent intent = new Intent(this, DeviceTypeListActivity.class);
            intent.putExtra("floor_id", floorId);
            intent.putExtra("zone_id", zoneId);
            // The add-device screen is started for result with request code 0, but no result
            // handler is shown here; the list refresh happens in onResume().
            startActivityForResult(intent, 0, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        getWindow().setEnterTransition(new Slide().setDuration(200L));

        bind = ButterKnife.bind(this);

        // Missing extras default to -1, so such a screen looks up the -1/-1 room.
        floorId = getIntent().getLongExtra("floor_id", -1L);
        zoneId = getIntent().getLongExtra("zone_id", -1L);
        Log.d(TAG, "FloorId:" + floorId + "  ---  zoneId:" + zoneId);
        deviceManager = DeviceManager.getInstance();

        spUtil = SPUtil.getIntance(MusicApplication.getInstance());

        initView();
    }

    private void initView() {
        // The stored value has the form "floor,zone". For example, "3,12" splits into mF = 3 and
        // mZ = 12, and the box is checked only when both match this screen's IDs.
        String default_room = spUtil.getString("default_room");
        if (!TextUtils.isEmpty(default_room)) {
            String[] areaArray = default_room.split(",");
            String floorIdStr = areaArray[0];
            String zoneIdStr = areaArray[1];
            long mF = Long.parseLong(floorIdStr);
            long mZ = Long.parseLong(zoneIdStr);
            if (mF == floorId && mZ == zoneId) {
                checkDefaultRoom.setChecked(true);
            } else {
                checkDefaultRoom.setChecked(false);
            }
        } else {
            checkDefaultRoom.setChecked(false);
        }

        // Set after the initial setChecked() calls, so restoring the state writes nothing. There
        // is one default_room key, so checking here replaces any other room's default, and
        // unchecking writes an empty value.
        checkDefaultRoom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spUtil.put("default_room", "" + floorId + "," + zoneId);
            } else {
                spUtil.put("default_room", "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    private void init() {
        // Clears and refills in place rather than creating a new list, because the adapter keeps a
        // reference to deviceList.
        deviceList.clear();
        List<Appliance> list = deviceManager.getDeviceListById(floorId, zoneId);
        if (list != null && list.size() > 0) {
            emptyViewLayout.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
            deviceList.addAll(list);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            deviceListView.setLayoutManager(gridLayoutManager);
            // The adapter and its click listener are created once; later reloads only notify it.
            if (deviceManagerAdapter == null) {
                deviceManagerAdapter = new DeviceManagerAdapter(deviceList);
                deviceListView.setAdapter(deviceManagerAdapter);
                deviceManagerAdapter.setOnItemClickListener(onItemClickListener);
            } else {
                deviceManagerAdapter.notifyDataSetChanged();
            }
        } else {
            // With no devices, the grid is hidden and the empty-state layout is shown instead.
            deviceListView.setVisibility(View.GONE);
            emptyViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_title, R.id.btn_add_device})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the title and tapping the back button both close the screen.
            case R.id.tv_title:
            case R.id.btn_back:
                finishAfterTransition();
                break;

            case R.id.btn_add_device:
                // Same launch as the add item in the grid: it passes this screen's floor and zone
                // IDs to the device-type list.
                Intent intent = new Intent(this, DeviceTypeListActivity.class);
                intent.putExtra("floor_id", floorId);
                intent.putExtra("zone_id", zoneId);
                startActivityForResult(intent, 0, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
