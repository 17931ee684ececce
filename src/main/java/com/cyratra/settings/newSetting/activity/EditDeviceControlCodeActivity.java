/*
 * Lists the stored control codes of the appliance currently being edited and lets the user open,
 * change or delete each one. On every resume it fetches the shared edit device from DeviceManager,
 * builds a DeviceItem for it, and loads its EditDevice entries from DeviceActionFactory into the
 * RecyclerView. Tapping a row remembers its index, hands the DeviceItem back to DeviceManager and
 * opens a detail screen. The control and answer codes that come back are written into that row and
 * persisted. A delete is persisted first, and the list is reloaded from the factory a moment later
 * on the main thread.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.settings.newSetting.adapter.EditDeviceControlCodeAdapter;
import com.cyratra.settings.smartHome.DeviceManager;
import com.cyratra.settings.smartHome.IDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class EditDeviceControlCodeActivity extends AppCompatActivity {

    RecyclerView controlCodeList;

    /**
     * Request code for the detail screen. The result handler below never checks it, so any
     * returned result that carries data goes through handleResultCode.
     */
    private static final int requestCode = 10;
    private List<EditDevice> deviceControlList = new ArrayList<>();
    private EditDeviceControlCodeAdapter controlCodeAdapter;
    private Unbinder bind;
    /*设备ID*/
    private String deviceId = null;
    private String deviceType = null;
    private IDeviceManager deviceManager;
    /*正在编辑的设备*/
    private Appliance mEditDevice = null;
    private DeviceActionFactory actionFactory;
    private DeviceItem mEditDeviceItem = null;
    private DeviceDataSaveManger dataSaveManger = null;
    /*记录选择的项目*/
    private static int mSelectPosition = -1;
    /*标记删除更新设备数据*/
    private static final int UPDATE_DELETE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device_control_code);
        getWindow().setEnterTransition(new Slide().setDuration(200));
        bind = ButterKnife.bind(this);
        // Both extras are only passed on to the add screen; the list itself comes from
        // DeviceManager's edit device, not from these ids.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the list is reloaded here rather than in onCreate, it is rebuilt whenever the
        // user comes back, for example after adding a code on EditControlCodeActivity.
        init();
    }

    private void init() {
        /*
         * 1.获取正在编辑的设备对象
         * 2.根据正在编辑的设备对象，获取对应的action
         * */
        dataSaveManger = DeviceDataSaveManger.getInstance();
        dataSaveManger.registerAllDeviceDataSaveHandler();
        actionFactory = DeviceActionFactory.getInstance();
        deviceManager = DeviceManager.getInstance();
        mEditDevice = deviceManager.getEditDevice();

        // The DeviceItem built here is passed to every later save, update and delete call, and its
        // type selects which save manager handles them.
        mEditDeviceItem = deviceManager.createDeviceItem(mEditDevice);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        controlCodeList.setLayoutManager(linearLayoutManager);
        if (mEditDevice != null) {
            deviceControlList.clear();
            // Only the first appliance type is used to look up the actions. The list is cleared
            // and refilled in place, and when nothing is found no new adapter is attached.
            List<EditDevice> actionMap = actionFactory.getDeviceActionMap
                    (mEditDevice.getApplianceTypes()[0], mEditDevice.getApplianceId(), "dataSave");
            if (actionMap != null && actionMap.size() > 0) {
                deviceControlList.addAll(actionMap);
                controlCodeAdapter = new EditDeviceControlCodeAdapter(deviceControlList);
                controlCodeList.setAdapter(controlCodeAdapter);
                controlCodeAdapter.setOnItemClickListener(itemClickListener);
            }
        }
    }

    /**
     * clickItem is the adapter's action code: 10 routes to delete and 11 to the detail screen, and
     * any other value is ignored.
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

    private void handleClickItem(int position) {
        // Positions past the end of the list are dropped without any effect.
        if (position < deviceControlList.size()) {
            /*记录选中的索引*/
            mSelectPosition = position;
            /*跳转到详情界面*/
            EditDevice editDevice = deviceControlList.get(position);
            if (editDevice != null) {
                String resultCode = editDevice.getResultCode();
                // A non-empty result code marks the item as supporting a feedback code. The flag
                // lives on the single shared DeviceItem, so it reflects the last row tapped.
                if (!TextUtils.isEmpty(resultCode)) {
                    /*支持反馈码*/
                    mEditDeviceItem.setSupport(true);
                } else {
                    mEditDeviceItem.setSupport(false);
                }
                // The item is handed over through DeviceManager rather than as an intent extra,
                // and it is set before the detail screen starts.
                deviceManager.setEditDeviceItem(mEditDeviceItem);
                Intent intent = new Intent(this, EditControlCodeDetailsActivity.class);
                startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for any result, whatever its request or result code; only a non-null data intent
        // has an effect.
        handleResultCode(data);
    }

    private void handleResultCode(Intent data) {
        if (data != null) {
            String control_code = data.getStringExtra("control_code_key");
            String answer_code = data.getStringExtra("answer_code_key");
            /*改变列表的数据*/
            if (mSelectPosition != -1 && mSelectPosition < deviceControlList.size()) {
                EditDevice userDevice = deviceControlList.get(mSelectPosition);
                userDevice.setControlCode(control_code);
                userDevice.setResultCode(answer_code);
                // set() puts back the same object that was just modified, so the list already held
                // the change before this line.
                deviceControlList.set(mSelectPosition, userDevice);
                /*操作数据库*/
                dataSaveManger.getDeviceDataSaveManager(mEditDeviceItem.getType())
                        .updateDeviceData(userDevice, mEditDeviceItem, 11);
                if (controlCodeAdapter != null) {
                    controlCodeAdapter.notifyItemChanged(mSelectPosition);
                }
            }
        }
    }

    private void handleDelete(int position) {
        // Unlike handleClickItem, this has no bounds check; the position comes straight from the
        // adapter callback. The row stays in the list here and disappears only when notifyDelete
        // reloads it.
        EditDevice userDevice = deviceControlList.get(position);
        /*操作数据库*/
        dataSaveManger.getDeviceDataSaveManager(mEditDeviceItem.getType())
                .updateDeviceData(userDevice, mEditDeviceItem, 10);
        // The reload runs 100 ms later on the main looper instead of right away. The delay is a
        // fixed wait, not a signal that the save has finished.
        mHandler.sendEmptyMessageDelayed(UPDATE_DELETE, 100);
    }

    private void notifyDelete() {
        if (mEditDevice != null) {
            // The whole list is replaced by a fresh read from the factory, so the deleted entry
            // vanishes only if the save manager has already dropped it. An empty read leaves the
            // list empty, and the adapter is still told to redraw.
            deviceControlList.clear();
            List<EditDevice> actionMap = actionFactory.getDeviceActionMap
                    (mEditDevice.getApplianceTypes()[0], mEditDevice.getApplianceId(), "dataSave");
            if (actionMap != null && actionMap.size() > 0) {
                deviceControlList.addAll(actionMap);
            }
            if (controlCodeAdapter != null) {
                controlCodeAdapter.notifyDataSetChanged();
            }
        }

    }

    /*数据库操作后延迟刷新adapter*/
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The add screen gets the ids this screen was started with. Its result is not
                // awaited, because onResume reloads the list on return.
                Intent intent = new Intent(this, EditControlCodeActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_back:
            case R.id.tv_title:
                finishAfterTransition();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
