/*
 * Lets the user assign a control code and an answer code to each action of a device, then save
 * them. On creation it gets the action list for the deviceType and deviceId intent extras from
 * DeviceActionFactory in "dataEmpty" mode and shows it in a RecyclerView. Tapping a row records
 * its position and opens EditControlCodeDetailsActivity for a result, and the codes that come back
 * are written into that row. The save button passes the whole list, together with the DeviceItem
 * held by DeviceManager, to the save handler for that item's type, then finishes with result code
 * 10.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.factory.DeviceActionFactory;
import com.cyratra.iotrs485.handle.DeviceDataSaveManger;
import com.cyratra.iotrs485.handle.IEditDeviceDataSaveManager;
import com.cyratra.music.R;
import com.cyratra.settings.adapter.DeviceActionAdapter;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.utils.ButtonUIMenuUtils;

import java.util.ArrayList;
import java.util.List;

public class EditDeviceActionActivity extends AppCompatActivity {

    @BindView(R.id.deviceActionListView)
    RecyclerView deviceActionListView;
    /**
     * Read from the launching intent's extras in init and passed to the factory unchanged, null
     * included if the caller left them out.
     */
    private String deviceId, deviceType;
    private DeviceActionFactory actionFactory;
    private IDeviceManager deviceManager;
    private DeviceItem mEditDeviceItem;
    private Unbinder bind;
    private static final int requestCode = 1;
    private DeviceActionAdapter actionAdapter;
    /**
     * Holds the rows that the adapter displays and that are handed to the save handler; rows are
     * edited in place, never replaced by new objects.
     */
    private List<EditDevice> deviceActionList = new ArrayList<>();
    /**
     * Last tapped row; it stays -1 until a row is tapped, and handleResultCode ignores any result
     * while it is -1.
     */
    private int mSelectPosition = -1;
    private IEditDeviceDataSaveManager mEditDeviceDataSave = null;
    private DeviceDataSaveManger dataSaveManger = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device_action);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        bind = ButterKnife.bind(this);
        init();
    }

    /**
     * Registers the save handlers on the shared DeviceDataSaveManger and takes the item being
     * edited from DeviceManager; handleSaveData later picks a handler by that item's type.
     */
    private void init() {
        dataSaveManger = DeviceDataSaveManger.getInstance();
        dataSaveManger.registerAllDeviceDataSaveHandler();

        deviceManager = DeviceManager.getInstance();
        mEditDeviceItem = deviceManager.getEditDeviceItem();

        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");

        actionFactory = DeviceActionFactory.getInstance();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditDeviceActionActivity.this, OrientationHelper.VERTICAL, false);
        deviceActionListView.setLayoutManager(linearLayoutManager);

        // When the factory returns null or an empty list, no adapter is attached and actionAdapter
        // stays null, which is why handleResultCode checks it before notifying.
        List<EditDevice> deviceActionMap = actionFactory.getDeviceActionMap(deviceType, deviceId, "dataEmpty");
        if (deviceActionMap != null && deviceActionMap.size() > 0) {
            deviceActionList.clear();
            deviceActionList.addAll(deviceActionMap);
            actionAdapter = new DeviceActionAdapter(deviceActionList);
            deviceActionListView.setAdapter(actionAdapter);
            actionAdapter.setOnItemClickListener(itemClickListener);
        }

    }

    /**
     * Only the position is kept and no extras are sent, so the returned codes are matched to a row
     * through mSelectPosition alone.
     */
    private DeviceActionAdapter.OnItemClickListener itemClickListener = (v, position) -> {
        mSelectPosition = position;
        Intent intent = new Intent(EditDeviceActionActivity.this, EditControlCodeDetailsActivity.class);
        startActivityForResult(intent, requestCode);
    };

    /**
     * Neither the request code nor the result code is checked, so any non-null returned intent is
     * applied to the selected row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleResultCode(data);
    }

    private void handleResultCode(Intent data) {
        if (data != null) {
            String controlCode = data.getStringExtra("control_code_key");
            String answerCode = data.getStringExtra("answer_code_key");
            // Skips the update when no row was tapped or the position is past the list, e.g.
            // mSelectPosition 3 with only 2 rows leaves every row unchanged.
            if ((mSelectPosition != -1) && (mSelectPosition < deviceActionList.size())) {
                EditDevice actionHumanInduction = deviceActionList.get(mSelectPosition);
                actionHumanInduction.setControlCode(controlCode);
                actionHumanInduction.setResultCode(answerCode);
                deviceActionList.set(mSelectPosition, actionHumanInduction);
                if (actionAdapter != null) {
                    actionAdapter.notifyItemChanged(mSelectPosition);
                }
            }
        }
    }

    /**
     * The back button and the title both close the screen with the exit transition; the save
     * button goes through handleSaveData.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_title:
                finishAfterTransition();
                break;
            case R.id.btn_save:
                handleSaveData();
                break;
        }
    }

    /**
     * When no handler exists for the item's type, nothing is saved, no result is set and the
     * screen stays open.
     */
    private void handleSaveData() {
        IEditDeviceDataSaveManager deviceDataSaveManager = dataSaveManger.getDeviceDataSaveManager(mEditDeviceItem.getType());
        mEditDeviceDataSave = deviceDataSaveManager;
        if (mEditDeviceDataSave != null) {
            mEditDeviceDataSave.handleDeviceData(deviceActionList,mEditDeviceItem);
            // Result code 10 is set only on this path, after the list has been handed to the save
            // handler.
            setResult(10);
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        bind.unbind();
    }
}
