/*
 * Lists the editable actions for one device type and id. Tapping an action opens
 * EditControlCodeDetailsActivity, and the returned codes are stored into that row. Saving passes
 * all rows to the data-save handler registered for the edit item's type. The row being edited is
 * remembered in mSelectPosition between launching the details screen and receiving its result.
 * After saving, the screen returns EditControlCodeActivity.mResultCode so the previous screen
 * closes too.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.factory.DeviceActionFactory;
import com.cyratra.iotrs485.handle.DeviceDataSaveManger;
import com.cyratra.iotrs485.handle.IEditDeviceDataSaveManager;
import com.cyratra.music.R;
import com.cyratra.settings.newSetting.adapter.DeviceActionAdapter;
import com.cyratra.settings.smartHome.DeviceManager;
import com.cyratra.settings.smartHome.IDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class EditDeviceActionActivity extends AppCompatActivity {

    private static final int requestCode = 1;

    RecyclerView deviceActionListView;

    private Unbinder bind;

    private IDeviceManager deviceManager;

    private String deviceId;

    private String deviceType;

    private DeviceItem mEditDeviceItem;

    private List<EditDevice> deviceActionList = new ArrayList<>();

    private DeviceActionFactory actionFactory;
    private DeviceActionAdapter actionAdapter;

    /**
     * Stays -1 until a row is tapped; results that arrive while it is -1 are dropped.
     */
    private int mSelectPosition = -1;

    private IEditDeviceDataSaveManager mEditDeviceDataSave = null;

    private DeviceDataSaveManger dataSaveManger = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device_action);
        getWindow().setEnterTransition(new Slide().setDuration(200));
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        dataSaveManger = DeviceDataSaveManger.getInstance();
        // Registers the save handlers that handleSaveData later looks up by the edit item's type.
        dataSaveManger.registerAllDeviceDataSaveHandler();

        deviceManager = DeviceManager.getInstance();
        mEditDeviceItem = deviceManager.getEditDeviceItem();

        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");

        actionFactory = DeviceActionFactory.getInstance();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        deviceActionListView.setLayoutManager(linearLayoutManager);

        // When the factory returns null or an empty list, no adapter is set, so the list stays
        // blank and no row can be picked.
        List<EditDevice> actionList = actionFactory.getDeviceActionMap(deviceType, deviceId, "dataEmpty");
        if(actionList != null && actionList.size() > 0) {
            deviceActionList.clear();
            deviceActionList.addAll(actionList);

            actionAdapter = new DeviceActionAdapter(deviceActionList);
            deviceActionListView.setAdapter(actionAdapter);

            actionAdapter.setOnItemClickListener(itemClickListener);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handled whatever its request or result code; only a null data intent is
        // skipped, such as when the details screen finishes without setResult.
        handleResultCode(data);
    }

    private void handleResultCode(Intent data) {
        if(data != null) {
            String controlCode = data.getStringExtra(EditControlCodeDetailsActivity.CONTROL_CODE_KEY);
            String answerCode = data.getStringExtra(EditControlCodeDetailsActivity.ANSWER_CODE_KEY);
            // The bounds check skips a position that does not fit the current list.
            if(mSelectPosition != -1 && mSelectPosition < deviceActionList.size()) {
                EditDevice device = deviceActionList.get(mSelectPosition);
                device.setControlCode(controlCode);
                device.setResultCode(answerCode);
                // Writes the same object back; notifyItemChanged is what redraws the row with the
                // new codes.
                deviceActionList.set(mSelectPosition, device);
                if(actionAdapter != null) {
                    actionAdapter.notifyItemChanged(mSelectPosition);
                }
            }
        }
    }

    private DeviceActionAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        mSelectPosition = position;
        Intent intent = new Intent(EditDeviceActionActivity.this, EditControlCodeDetailsActivity.class);
        // No extras are passed; the details screen reads the edit item from the device manager
        // itself.
        startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(EditDeviceActionActivity.this).toBundle());
    };

    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.btn_back || viewId == R.id.tv_title) {
            finishAfterTransition();
        } else if(viewId == R.id.btn_save) {
            handleSaveData();
        }
    }

    private void handleSaveData() {
        // If no handler is registered for the type, nothing is saved and the screen stays open.
        mEditDeviceDataSave = dataSaveManger.getDeviceDataSaveManager(mEditDeviceItem.getType());
        if(mEditDeviceDataSave != null) {
            mEditDeviceDataSave.handleDeviceData(deviceActionList, mEditDeviceItem);
            // EditControlCodeActivity closes itself on receiving this code.
            setResult(EditControlCodeActivity.mResultCode);
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
