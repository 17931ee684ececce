/*
 * Shows the device types the DeviceManager supports in a five-column grid for one floor and zone.
 * Tapping a type opens an AddDeviceDialog, which gets that type together with the floor and zone
 * ids this screen received as Intent extras. The screen adds nothing itself and only passes the
 * room ids on to the dialog.
 */
package com.cyratra.settings.smartHome;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.settings.adapter.DeviceTypeAdapter;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.settings.smartHome.dialog.AddDeviceDialog;
import com.cyratra.settings.smartHome.entry.SupportDevice;
import com.cyratra.utils.ButtonUIMenuUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeListActivity extends AppCompatActivity {

    @BindView(R.id.device_list_view)
    RecyclerView deviceListView;

    private Unbinder bind;
    private IDeviceManager deviceManager;
    /**
     * -1 is used when the launching Intent has no floor or zone extra.
     */
    private Long floorId = -1L;
    private Long zoneId = -1L;
    private DeviceTypeAdapter typeAdapter;
    private List<SupportDevice> deviceList = new ArrayList<>();

    private AddDeviceDialog deviceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_type);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        bind = ButterKnife.bind(this);
        // init runs only here, so the type list is loaded once for the lifetime of the activity.
        init();
    }

    private void init() {
        deviceManager = DeviceManager.getInstance();
        floorId = getIntent().getLongExtra("floor_id", -1L);
        zoneId = getIntent().getLongExtra("zone_id", -1L);
        // The list is cleared before filling so that it holds exactly the manager's current
        // supported types.
        deviceList.clear();
        List<SupportDevice> supportDeviceList = deviceManager.getSupportDeviceList();
        // When the manager returns null or an empty list, no layout manager or adapter is set and
        // the grid stays empty.
        if (supportDeviceList != null && supportDeviceList.size() > 0) {
            deviceList.addAll(supportDeviceList);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
            deviceListView.setLayoutManager(layoutManager);
            typeAdapter = new DeviceTypeAdapter(deviceList);
            deviceListView.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * The position indexes deviceList, the same list given to the adapter. The floor and zone ids
     * are passed so that the dialog can add the device to the room this screen was opened for.
     */
    private DeviceTypeAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        SupportDevice device = deviceList.get(position);
        deviceDialog = new AddDeviceDialog(this);
        deviceDialog.setDevice(device,floorId,zoneId);
        deviceDialog.show();
    };

    @OnClick({R.id.btn_back, R.id.tv_title})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back || id == R.id.tv_title) {
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Dismisses and drops the reference to the last dialog shown when the activity is destroyed.
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
        deviceDialog = null;
    }
}
