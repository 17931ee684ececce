/*
 * Builds the add-device screen: one tab per appliance type name with a matching page, plus a fresh
 * batch of device items for the selected type. Tab changes and floor/zone updates both run
 * updateDeviceItemView. That method looks up the appliance type for the name, takes floor and zone
 * from the latest FloorAndZone or keeps the defaults, asks DeviceItemFactory for createCount items
 * and posts them to the activity-scoped AddDeviceViewModel. Leaving through back also posts a
 * SmartEvent with code 0 on the default EventBus.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.FloorAndZone;
import com.cyratra.iotrs485.factory.DeviceItemFactory;
import com.cyratra.music.R;
import com.cyratra.smartui.adapter.AddDeviceAdapter;
import com.cyratra.smartui.db.dao.ApplianceTypeRepo;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.smartui.viewmodel.AddDeviceViewModel;
import com.cyratra.smartui.viewmodel.FloorAndZoneViewModel;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Rs485AddDeviceFragment extends NavBaseFragment {
    private static final String TAG = Rs485AddDeviceFragment.class.getName();
    TextView smartCtrlPageTitle;

    /// 添加设备类型列表
    TabLayout deviceTypeList;
    //当前选中的设备
    TextView tvdeviceName;
    // 设备列表页面
    ViewPager deviceListPage;

    /**
     * Static and overwritten by updateDeviceItemView, so a floor or zone received once stays in
     * effect for later instances of this fragment too.
     */
    private static String DEFAULT_FLOOR_NAME = "1楼";
    private static String DEFAULT_ZONE_NAME = "客厅";

    private static Long DEFAULT_FLOOR_ID = 1L;
    private static Long DEFAULT_ZONE_ID = 1L;

    private AddDeviceAdapter deviceAdapter = null;

    private List<String> mDeviceNameList = new ArrayList<>();

    private Rs485DeviceFragment deviceFragment = null;
    private List<Fragment> mFragmentArray = new ArrayList<>();

    private AddDeviceViewModel deviceViewModel = null;
    private FloorAndZoneViewModel mFloorAndZoneViewModel = null;
    private List<DeviceItem> deviceItemArray = new ArrayList<>();

    private DeviceItemFactory deviceItemFactory = null;
    private FloorAndZone mFloorAndZone = null;
    /**
     * Number of device items requested from the factory on each update.
     */
    private int createCount = 15;
    /**
     * Name of the selected appliance type; set in initData and updated on each tab change.
     */
    private String mDeviceName = "";

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_485_add_device_fragment;
    }

    @Override
    public void initView(View view) {
        deviceItemFactory = DeviceItemFactory.getInstance();
        smartCtrlPageTitle.setText("添加设备");
        // 设置设备列表底部横线的颜色
        deviceTypeList.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.radio_text_select_color));
    }

    public void back() {
        mNavController.navigateUp();
        SmartEvent event = new SmartEvent();
        event.setCode(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void initData() {
        //获取所有设备类型名称
        mDeviceNameList = ApplianceTypeRepo.getInstance().getAllDeviceName();
        // One Rs485DeviceFragment per type name, so page i belongs to name i.
        for (int i = 0; i < mDeviceNameList.size(); i++) {
            deviceFragment = new Rs485DeviceFragment();
            mFragmentArray.add(deviceFragment);
        }

        //给创建ViewPage传递Fragment集合
        deviceAdapter = new AddDeviceAdapter(getFragmentManager());
        deviceAdapter.attachItemData(mFragmentArray, mDeviceNameList);
        deviceListPage.setAdapter(deviceAdapter);
        // Passing true lets the tabs follow later changes to the adapter's content.
        deviceTypeList.setupWithViewPager(deviceListPage, true);
        // 加载完Viewpage后，获取当前选中的tab
        int selected = deviceTypeList.getSelectedTabPosition();
        // 添加默认设备名称
        String selectDeviceName = mDeviceNameList.get(selected);
        mDeviceName = selectDeviceName;
        //添加选择监听
        deviceTypeList.addOnTabSelectedListener(selectedListener);

    }

    private TabLayout.BaseOnTabSelectedListener selectedListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab text is taken as the device name and drives the rebuilt item list.
            String deviceName = tab.getText().toString();
            tvdeviceName.setText(deviceName);
            mDeviceName = deviceName;
            updateDeviceItemView(mDeviceName);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, whose unbind nulls deviceTypeList.
        if (deviceTypeList != null) {
            deviceTypeList.removeOnTabSelectedListener(selectedListener);
        }
        super.onDestroyView();
        deviceAdapter.removePageList();
    }


    // 设置配置设备信息
    private void updateDeviceItemView(String deviceName) {
        String deviceType = ApplianceTypeRepo.getInstance().findApplianceName(deviceName);
        LogUtil.logd(this, TAG, "查询到的类型：" + deviceType);
        // Cleared first, after which the factory result replaces the list object.
        deviceItemArray.clear();
        if (mFloorAndZone != null) {
            String floor = mFloorAndZone.getFloor();
            String zone = mFloorAndZone.getZone();
            // IDs are copied unconditionally, but names only when non-empty, so an empty floor
            // name keeps the previous default while its id is still taken.
            DEFAULT_FLOOR_ID = mFloorAndZone.getFloorId();
            DEFAULT_ZONE_ID = mFloorAndZone.getZoneId();
            if (!TextUtils.isEmpty(floor)) {
                DEFAULT_FLOOR_NAME = floor;
            }
            if (!TextUtils.isEmpty(zone)) {
                DEFAULT_ZONE_NAME = zone;
            }
        }
        LogUtil.logd(this, TAG, "楼层信息：" + DEFAULT_FLOOR_NAME + " --->区域信息：" + DEFAULT_ZONE_NAME);
        // For example, with no FloorAndZone received yet, 15 items are requested for the tab's
        // type using the default floor id 1 and zone id 1.
        deviceItemArray = deviceItemFactory.createDeviceItem(createCount, deviceType, DEFAULT_FLOOR_NAME, DEFAULT_ZONE_NAME, deviceName, DEFAULT_FLOOR_ID, DEFAULT_ZONE_ID);
        // Null until initViewModel has run.
        if (deviceViewModel != null) {
            deviceViewModel.addDeviceItemArray(deviceItemArray);
        }
    }


    @Override
    public void initViewModel(ViewModelProvider provider) {
        deviceViewModel = globalProvider.get(AddDeviceViewModel.class);
        mFloorAndZoneViewModel = globalProvider.get(FloorAndZoneViewModel.class);
        // Each new FloorAndZone rebuilds the items for the selected name. A value already held is
        // delivered once the fragment starts, after initData has set mDeviceName.
        mFloorAndZoneViewModel.getFloorAndZoneInfo().observe(this, floorAndZone -> {
            onFloorAndZoneListener(floorAndZone);
        });
    }

    private void onFloorAndZoneListener(FloorAndZone floorAndZone) {
        mFloorAndZone = floorAndZone;
        updateDeviceItemView(mDeviceName);
        LogUtil.logd(this, TAG, "接收到楼层信息：" + mFloorAndZone.toString());
    }
}
