/*
 * Lists the saved control-code entries of the device being edited and lets the user edit, delete
 * or add them. On every resume it rebuilds a DeviceItem from the Appliance held by DeviceManager
 * and reloads the list from DeviceActionFactory in "dataSave" mode, keyed by the appliance's first
 * type and its id. Editing a row copies its codes into that DeviceItem, stores the item back in
 * DeviceManager and opens EditControlCodeDetailsActivity; the returned codes update the row and
 * are saved with operation 11. Deleting saves with operation 10 and reloads the list 100 ms later
 * through a main-looper Handler. The add button opens EditControlCodeActivity with the device
 * extras.
 */
package com.cyratra.settings.smartHome;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.EditDeviceControlCodeAdapter;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.utils.ButtonUIMenuUtils;

import java.util.ArrayList;
import java.util.List;

public class EditDeviceControlCodeActivity extends AppCompatActivity {

    private IDeviceManager deviceManager;
    private DeviceDataSaveManger dataSaveManger = null;
    private Unbinder bind;
    /**
     * Taken from the launching intent and used only to forward to EditControlCodeActivity when
     * adding.
     */
    private String deviceId, deviceType;
    @BindView(R.id.controlCodeList)
    RecyclerView controlCodeList;
    private DeviceActionFactory actionFactory;
    private EditDeviceControlCodeAdapter controlCodeAdapter;
    private List<EditDevice> deviceControlList = new ArrayList<>();
    private static final int requestCode = 10;
    private Appliance mEditDevice;
    private DeviceItem mEditDeviceItem;
    /**
     * Static, so the last tapped row is shared by every instance of this activity within the
     * process; -1 means nothing has been tapped yet.
     */
    private static int mSelectPosition = -1;

    private static final int UPDATE_DELETE = 1;

    /**
     * The adapter reports which control in the row was tapped: 10 deletes the row, 11 opens it for
     * editing, and any other value is ignored. The same numbers are passed as the operation to
     * updateDeviceData.
     */
    private EditDeviceControlCodeAdapter.OnItemClickListener itemClickListener = (v, position, clickItem) -> {
        switch (clickItem) {
            case 10:
                handleDelete(position);
                break;
            case 11:
                handleClickItem(position);
                break;
        }
    };
    /**
     * Bound to the main looper, so notifyDelete changes the list and the adapter on the UI thread
     * even though the message is sent with a delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DELETE:
                    notifyDelete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device_control_code);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        bind = ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");
    }

    /**
     * Reloading here means entries added in EditControlCodeActivity show up when the user returns,
     * because that screen is started without asking for a result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    private void init() {
        dataSaveManger = DeviceDataSaveManger.getInstance();
        dataSaveManger.registerAllDeviceDataSaveHandler();

        actionFactory = DeviceActionFactory.getInstance();
        deviceManager = DeviceManager.getInstance();
        mEditDevice = deviceManager.getEditDevice();
        // Rebuilt from the Appliance on every init, so it replaces any item state that
        // handleClickItem set earlier.
        mEditDeviceItem = deviceManager.createDeviceItem(mEditDevice);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditDeviceControlCodeActivity.this, OrientationHelper.VERTICAL, false);
        controlCodeList.setLayoutManager(linearLayoutManager);

        if (mEditDevice != null) {
            deviceControlList.clear();
            // Only the first entry of getApplianceTypes is used as the type key.
            List<EditDevice> deviceActionMap = actionFactory.getDeviceActionMap(mEditDevice.getApplianceTypes()[0], mEditDevice.getApplianceId(), "dataSave");
            if (deviceActionMap != null && deviceActionMap.size() > 0) {
                deviceControlList.addAll(deviceActionMap);
                // Each successful reload attaches a new adapter over the same shared list.
                controlCodeAdapter = new EditDeviceControlCodeAdapter(deviceControlList);
                controlCodeList.setAdapter(controlCodeAdapter);
                controlCodeAdapter.setOnItemClickListener(itemClickListener);
            }
        }
    }

    /**
     * Positions at or past the list size are ignored, and mSelectPosition is left unchanged.
     */
    private void handleClickItem(int position) {
        if (position < deviceControlList.size()) {
            mSelectPosition = position;
            EditDevice editDevice = deviceControlList.get(position);
            if (editDevice != null) {
                String resultCode = editDevice.getResultCode();
                // Support is set to true only when TextUtils reports the row's result code as
                // non-empty.
                if (!TextUtils.isEmpty(resultCode)) {
                    mEditDeviceItem.setSupport(true);
                } else {
                    mEditDeviceItem.setSupport(false);
                }

                mEditDeviceItem.setControlCode(editDevice.getControlCode());
                mEditDeviceItem.setResultCode(editDevice.getResultCode());

                // The item is stored in DeviceManager before the details screen starts, because
                // that screen gets no extras of its own.
                deviceManager.setEditDeviceItem(mEditDeviceItem);

                Intent intent = new Intent(EditDeviceControlCodeActivity.this, EditControlCodeDetailsActivity.class);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(EditDeviceControlCodeActivity.this);
                startActivityForResult(intent, requestCode, options.toBundle());
            }
        }
    }

    private void handleDelete(int position) {
        // The list itself is not changed here: the handler receives operation 10, and notifyDelete
        // reloads the rows from the factory after 100 ms.
        EditDevice editDevice = deviceControlList.get(position);
        IEditDeviceDataSaveManager deviceDataSaveManager = dataSaveManger.getDeviceDataSaveManager(mEditDeviceItem.getType());
        deviceDataSaveManager.updateDeviceData(editDevice, mEditDeviceItem, 10);
        mHandler.sendEmptyMessageDelayed(UPDATE_DELETE, 100L);
    }

    /**
     * Rebuilds the whole list from the factory instead of removing a single row, so an empty
     * result leaves the list empty and the adapter is notified of that.
     */
    private void notifyDelete() {
        if (mEditDevice != null) {
            deviceControlList.clear();
            List<EditDevice> deviceActionMap = actionFactory.getDeviceActionMap(mEditDevice.getApplianceTypes()[0], mEditDevice.getApplianceId(), "dataSave");
            if (deviceActionMap != null && deviceActionMap.size() > 0) {
                deviceControlList.addAll(deviceActionMap);
            }

            if (controlCodeAdapter != null) {
                controlCodeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleResultCode(data);
    }

    /**
     * Unlike the action screen, a returned edit is saved at once with operation 11, before the row
     * is redrawn.
     */
    private void handleResultCode(Intent data) {
        if (data != null) {
            String controlCode = data.getStringExtra("control_code_key");
            String answerCode = data.getStringExtra("answer_code_key");
            // Skips the update when nothing was tapped or the stored position is past the current
            // list, for example after a delete has shortened it.
            if ((mSelectPosition != -1) && (mSelectPosition < deviceControlList.size())) {
                EditDevice actionHumanInduction = deviceControlList.get(mSelectPosition);
                actionHumanInduction.setControlCode(controlCode);
                actionHumanInduction.setResultCode(answerCode);
                deviceControlList.set(mSelectPosition, actionHumanInduction);
                IEditDeviceDataSaveManager dataSaveManager = dataSaveManger.getDeviceDataSaveManager(mEditDeviceItem.getType());
                dataSaveManager.updateDeviceData(actionHumanInduction, mEditDeviceItem, 11);
                if (controlCodeAdapter != null) {
                    controlCodeAdapter.notifyItemChanged(mSelectPosition);
                }
            }
        }
    }

    /**
     * Add first queries the factory in "dataEmpty" mode. It opens EditControlCodeActivity with the
     * device id and type only when that query returns entries, and otherwise shows a toast.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_title:
                finishAfterTransition();
                break;
            case R.id.btn_add:
                List<EditDevice> deviceActionMap = actionFactory.getDeviceActionMap(mEditDevice.getApplianceTypes()[0], mEditDevice.getApplianceId(), "dataEmpty");
                if (deviceActionMap != null && deviceActionMap.size() > 0) {
                    Intent intent = new Intent(EditDeviceControlCodeActivity.this, EditControlCodeActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceType", deviceType);
                    startActivity(intent);
                } else {
                    UITools.showToast(EditDeviceControlCodeActivity.this, "没有更多的命令添加");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        bind.unbind();
    }
}
