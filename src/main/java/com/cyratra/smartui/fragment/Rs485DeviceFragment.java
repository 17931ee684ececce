/*
 * Shows RS485 device types in a three-column grid that is fed by a shared AddDeviceViewModel.
 * Clicking a cell opens a ModifyDeviceNameWindow loaded with that DeviceItem. When the window
 * reports a successful add, that item is removed from the grid. The fragment keeps one list,
 * mDeviceList, which it refills on every emission and shares with the adapter. The naming window
 * must exist before initViewModel runs, or its success listener is never attached.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.R;
import com.cyratra.smartui.adapter.Rs485DeviceTypeAdapter;
import com.cyratra.smartui.dialog.ModifyDeviceNameWindow;
import com.cyratra.smartui.viewmodel.AddDeviceViewModel;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Rs485DeviceFragment extends NavBaseFragment {

    private final static String TAG = Rs485DeviceFragment.class.getName();

    RecyclerView deviceList;

    /**
     * This is the same list instance handed to the adapter. It is cleared and refilled rather than
     * replaced, so the adapter and the success listener always work on one list.
     */
    private List<DeviceItem> mDeviceList = new ArrayList<>();
    private Rs485DeviceTypeAdapter deviceTypeAdapter =  null;
    private AddDeviceViewModel deviceViewModel = null;
    private ModifyDeviceNameWindow modifyDeviceNameWindow = null;
    /**
     * Runs after the window has added a device. It drops that item from the shared list through
     * List.remove(Object), which matches by DeviceItem equality, then asks the adapter to redraw.
     */
    private ModifyDeviceNameWindow.OnAddDeviceListener addDeviceListener =  new ModifyDeviceNameWindow.OnAddDeviceListener(){

        @Override
        public void onAddDeviceSuccess(DeviceItem deviceItem) {
            LogUtil.logd(this,TAG,"设备添加成功："+deviceItem);

            mDeviceList.remove(deviceItem);
            deviceTypeAdapter.setDataChanged(mDeviceList);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.loge(this, TAG, "onCreate");
    }

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_485_device_fragment;
    }

    @Override
    public void initView(View rootView) {

        // initViewModel attaches addDeviceListener only when this window is not null, so the
        // window has to be created before that call for success callbacks to arrive.
        modifyDeviceNameWindow = new ModifyDeviceNameWindow(requireContext());


    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        if(modifyDeviceNameWindow != null) {
            modifyDeviceNameWindow.setAddDeviceListener(addDeviceListener);
        }
        // The view model comes from globalProvider, and the provider argument is not used.
        deviceViewModel = globalProvider.get(AddDeviceViewModel.class);
        deviceViewModel.getDeviceItemArray().observe(this, deviceItemArray -> {
            LogUtil.logd(this, TAG, "数据发生改变：" + deviceItemArray.size() + "----->设置类型：" + deviceItemArray.get(0).getTypeId());

            onDeviceItemChanged(deviceItemArray);
        });
    }

    /**
     * The first emission builds the adapter and grid. Later emissions only push the refilled list.
     * For example, a first list of five items gives a new adapter that shows two rows of three and
     * two. The next list of four reaches setDataChanged.
     */
    private void onDeviceItemChanged(List<DeviceItem> mDeviceItemArray) {
        mDeviceList.clear();
        mDeviceList.addAll(mDeviceItemArray);
        if(deviceTypeAdapter ==  null){
            deviceTypeAdapter = new Rs485DeviceTypeAdapter(mDeviceList);

            // Three columns, scrolling vertically, not laid out in reverse.
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(),3,RecyclerView.VERTICAL,false);
            deviceList.setLayoutManager(layoutManager);
            deviceList.setAdapter(deviceTypeAdapter);
            deviceTypeAdapter.setOnItemClickListener(listener);
        }else{
            deviceTypeAdapter.setDataChanged(mDeviceList);
        }
    }

    /**
     * Shows the naming window first, then hands it the clicked item to add.
     */
    private Rs485DeviceTypeAdapter.OnItemClickListener listener = new Rs485DeviceTypeAdapter.OnItemClickListener(){

        @Override
        public void onItemClick(int position, View view, DeviceItem deviceItem) {
            LogUtil.logd(this, TAG, "点击的设备信息：" + deviceItem.toString());

            modifyDeviceNameWindow.show();
            modifyDeviceNameWindow.addDeviceItem(deviceItem);
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the success listener so the window does not call into this fragment's adapter
        // after its view has been destroyed.
        modifyDeviceNameWindow.setAddDeviceListener(null);
        LogUtil.loge(this, TAG, "onDestroyView");
    }


}
