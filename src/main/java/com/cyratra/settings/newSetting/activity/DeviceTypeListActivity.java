/*
 * Shows every device type the device manager supports in a three-column grid. Tapping one opens an
 * add-device dialog for that type, scoped to the floor and zone passed in through the launching
 * intent. The list is copied once in init, and the click listener reads from that same copy by
 * adapter position, so the adapter and the listener must keep sharing deviceList.
 */
package com.cyratra.settings.newSetting.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.settings.newSetting.adapter.DeviceTypeAdapter;
import com.cyratra.settings.newSetting.dialog.AddDeviceDialog;
import com.cyratra.settings.smartHome.DeviceManager;
import com.cyratra.settings.smartHome.IDeviceManager;
import com.cyratra.settings.smartHome.entry.SupportDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeListActivity extends AppCompatActivity {

    RecyclerView deviceListView;

    private Unbinder bind;

    private IDeviceManager deviceManager;
    private AddDeviceDialog deviceDialog;

    private List<SupportDevice> deviceList = new ArrayList<>();

    private DeviceTypeAdapter deviceTypeAdapter;

    /**
     * -1 means no floor was supplied; the intent extras read in init fall back to this same value
     * when absent.
     */
    private Long floorId = -1L;
    private Long zoneId = -1L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_type);
        getWindow().setEnterTransition(new Slide().setDuration(200));
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {

        floorId = getIntent().getLongExtra("floor_id", -1);
        zoneId = getIntent().getLongExtra("zone_id", -1);

        deviceManager = DeviceManager.getInstance();
        // Clearing before filling makes the list hold exactly the manager's current supported
        // devices.
        deviceList.clear();
        deviceList.addAll(deviceManager.getSupportDeviceList());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        deviceListView.setLayoutManager(gridLayoutManager);

        deviceTypeAdapter = new DeviceTypeAdapter(deviceList);
        deviceListView.setAdapter(deviceTypeAdapter);
        deviceTypeAdapter.setOnItemClickListener(itemClickListener);

    }

    /**
     * A new dialog is built on every tap, and position indexes deviceList, which is the adapter's
     * own data.
     */
    private DeviceTypeAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        deviceDialog = new AddDeviceDialog(DeviceTypeListActivity.this);
        SupportDevice device = deviceList.get(position);
        deviceDialog.setDevice(device,floorId,zoneId);
        deviceDialog.show();
    };

    public void onClick(View v) {
        if(v.getId() == R.id.btn_back) {
            // Finishes with the reverse of the Slide enter transition set in onCreate.
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
    }
}
