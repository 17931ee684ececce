/*
 * Lists the editable actions of one RS485 device and collects edits from a separate input screen.
 * A DeviceItem arrives through CodeViewModel, and DeviceActionFactory builds the action list once.
 * Clicking an action records its position, attaches the device, publishes the action through
 * EditDeviceCodeViewModel, and navigates to the input screen. The edited action returns through
 * ResultEditDeviceCodeViewModel and replaces the entry at the recorded position. Save passes the
 * whole list to a save handler chosen by device type, posts "close" and navigates back.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.factory.DeviceActionFactory;
import com.cyratra.iotrs485.handle.DeviceDataSaveManger;
import com.cyratra.iotrs485.handle.IEditDeviceDataSaveManager;
import com.cyratra.music.R;
import com.cyratra.smartui.adapter.Rs485ActionAdapter;
import com.cyratra.smartui.viewmodel.CodeViewModel;
import com.cyratra.smartui.viewmodel.EditDeviceCodeViewModel;
import com.cyratra.smartui.viewmodel.ResultEditDeviceCodeViewModel;
import com.cyratra.smartui.viewmodel.Rs485DataSaveViewModel;
import com.cyratra.utils.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class Rs485EditCodeFragment extends NavBaseFragment {

    private static final String TAG = Rs485EditCodeFragment.class.getName();

    RecyclerView deviceActionList;
    AppCompatButton btn485Save;
    TextView smartCtrlPageTitle;

    TextView back;

    private CodeViewModel mCodeViewModel = null;
    private DeviceActionFactory actionFactory = null;
    private List<EditDevice> mActionList = new LinkedList<>();
    private Rs485ActionAdapter actionAdapter = null;
    private EditDevice mEditDevice = null;
    /**
     * -1 means no action has been clicked. onEditDeviceChanged ignores every result until a click
     * sets this.
     */
    private int selectPosition = -1;
    private boolean isEditControlCode = false;
    private DeviceItem deviceItem;
    private DeviceDataSaveManger dataSaveManger = null;
    private IEditDeviceDataSaveManager mEditDeviceDataSave =  null;


    private EditDeviceCodeViewModel mEditDeviceViewModel;
    private ResultEditDeviceCodeViewModel mResultDeviceViewModel;
    private Rs485DataSaveViewModel dataSaveViewModel = null;
    private final Observer<EditDevice> mResultObserver = editDevice -> onEditDeviceChanged(editDevice);

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_485_edit_code_fragment;
    }

    @Override
    public void initView(View rootView) {

        smartCtrlPageTitle.setText("编辑控制码");

    }

    @Override
    public void initData() {
        // Handlers are registered here, before handleSaveDeviceData looks one up by device type.
        dataSaveManger = DeviceDataSaveManger.getInstance();
        dataSaveManger.registerAllDeviceDataSaveHandler();
        actionFactory = DeviceActionFactory.getInstance();

    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        // The input screen gets EditDeviceCodeViewModel and ResultEditDeviceCodeViewModel from
        // globalProvider too. The exchange of actions between the two screens relies on both
        // reaching the same instances.
        mCodeViewModel = globalProvider.get(CodeViewModel.class);
        mEditDeviceViewModel = globalProvider.get(EditDeviceCodeViewModel.class);
        mResultDeviceViewModel =  globalProvider.get(ResultEditDeviceCodeViewModel.class);
        mCodeViewModel.getCodeDeviceId().observe(this, deviceItem -> {
            onDeviceItemChanged(deviceItem);
        });
        dataSaveViewModel = globalProvider.get(Rs485DataSaveViewModel.class);
    }
    private void onDeviceItemChanged(DeviceItem deviceItem) {

        this.deviceItem = deviceItem;
        LogUtil.logd(this, TAG, "deviceItem == " + deviceItem);
        initActionList(deviceItem);

    }


    /**
     * The adapter is built only once. Later DeviceItems update this.deviceItem, but the action
     * list still comes from the first item's type and typeId.
     */
    private void initActionList(DeviceItem deviceItem) {
        if (actionAdapter == null) {
            mActionList.clear();
            String displayName = "dataEmpty";
            // mActionList is reassigned to the factory's list and then shared with the adapter.
            // Later set() calls in onEditDeviceChanged therefore change what the adapter shows.
            mActionList = actionFactory.getDeviceActionMap(deviceItem.getType(), deviceItem.getTypeId(), displayName);
            actionAdapter = new Rs485ActionAdapter(mActionList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            deviceActionList.setLayoutManager(layoutManager);
            deviceActionList.setAdapter(actionAdapter);
            actionAdapter.setItemClickListener(clickListener);
        }
    }

    private Rs485ActionAdapter.OnItemClickListener clickListener = new Rs485ActionAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // The position is kept so the result coming back from the input screen can be written
            // to the same slot.
            selectPosition = position;
            mEditDevice = mActionList.get(position);

            // The input screen reads getDeviceItem().isSupport() from this action, so the device
            // must be attached before publishing.
            mEditDevice.setDeviceItem(deviceItem);

            if(mEditDeviceViewModel !=  null) {
                mEditDeviceViewModel.setEditDevice(mEditDevice);
            }
            isEditControlCode =  true;

            mNavController.navigate(R.id.rs485InputCodeFragment);
        }
    };


    /**
     * A result replaces an entry only when a position was selected and its control code is not
     * empty. For example, with selectPosition 2 and code "A1", element 2 is replaced and the list
     * redrawn. An empty code leaves the list as it was.
     */
    private void onEditDeviceChanged(EditDevice editDevice) {
        Log.d(TAG, "onEditDeviceChanged controlCode = " + editDevice.getControlCode() + " === >selectPosition :" + selectPosition);
        if (selectPosition != -1 && !TextUtils.isEmpty(editDevice.getControlCode())) {
            mActionList.set(selectPosition, editDevice);
            actionAdapter.notifyDataSetChanged();
            isEditControlCode = false;
        }
    }

    /**
     * The save handler runs before navigateUp, so the data is handed over while this screen's list
     * and device are still current.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_485_save) {
            handleSaveDeviceData(mActionList, deviceItem);
            if(dataSaveViewModel != null) {
                dataSaveViewModel.addDeviceItemArray("close");
            }
            mNavController.navigateUp();
        }
    }

    /**
     * The handler is looked up by device type. When none is registered for that type, nothing is
     * saved and no message is shown.
     */
    private void handleSaveDeviceData(List<EditDevice> mActionList, DeviceItem deviceItem) {

        LogUtil.logd(this, TAG, "设备名："+deviceItem.getName()+"----->设备ID："+deviceItem.getTypeId());

        mEditDeviceDataSave = dataSaveManger.getDeviceDataSaveManager(deviceItem.getType());
        if (mEditDeviceDataSave != null)
            mEditDeviceDataSave.handleDeviceData(mActionList, deviceItem);
    }


    public void back() {
        mNavController.navigateUp();

    }




    @Override
    public void onResume() {
        super.onResume();
        mResultDeviceViewModel.getResultEditDevice().observe(this, mResultObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // SingleLiveData wraps each observer it is given, so removeObserver(mResultObserver)
        // would find nothing; the wrappers are removed by owner. onResume observes again.
        mResultDeviceViewModel.getResultEditDevice().removeObservers(this);
    }
}
