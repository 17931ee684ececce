/*
 * Manages floors as tabs, with a ViewPager holding one EditZoneFragment per floor, and lets the
 * user add a floor or a zone. Each floor list from EditZoneFloorViewModel rebuilds all pages and
 * gives each one the current operation code. Two event streams drive it: an Integer 0 from
 * EditZoneFloorViewModel refreshes the visible floor page, while SmartEvent code 1 from
 * SharedViewModel reloads floors and code 2 sets the operation code. New zones are entered in
 * AddZoneWindow and saved only if the current floor does not already have that name.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.smartui.adapter.ZonePagerAdapter;
import com.cyratra.smartui.dialog.AddZoneWindow;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.smartui.viewmodel.EditZoneFloorViewModel;
import com.cyratra.smartui.viewmodel.SharedViewModel;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑楼层或房间信息
 */
public class EditFloorAndZoneFragment extends NavBaseFragment {
    private static final String TAG = EditFloorAndZoneFragment.class.getName();
    private EditZoneFloorViewModel editZoneFloorViewModel;
    TabLayout mFloor;
    ViewPager mZone;
    private ZonePagerAdapter pageAdapter;
    /**
     * Holds -1 until a code-2 SmartEvent arrives. It only reaches pages built later in
     * floorLiveData; pages that already exist keep their old code.
     */
    private int mOperationCode = -1;

    private AddZoneWindow addZoneWindow;
    private SharedViewModel mSharedViewModel;

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_dev_edit_fragment_layout;
    }

    @Override
    public void initView(View root) {
        mFloor.setSelectedTabIndicatorColor(getResources().getColor(R.color.radio_text_select_color));
        pageAdapter = new ZonePagerAdapter(getChildFragmentManager());
        mZone.setAdapter(pageAdapter);
        // With autoRefresh true, the tabs are rebuilt whenever the pager adapter's data changes.
        mFloor.setupWithViewPager(mZone, true);

        // The window is kept in a field, so a recreated view reuses it instead of making a second
        // one.
        if (addZoneWindow == null) {
            addZoneWindow = new AddZoneWindow(requireContext());
            addZoneWindow.setAddZoneListener(addZoneListener);
        }
    }

    @Override
    public void initData() {
        editZoneFloorViewModel.getFloorInfo();
    }


    @Override
    public void initViewModel(ViewModelProvider provider) {
        // The null checks stop the observers from being registered twice if initViewModel runs
        // again.
        if (editZoneFloorViewModel == null) {
            editZoneFloorViewModel = provider.get(EditZoneFloorViewModel.class);
            editZoneFloorViewModel.getFloorLiveData().observe(this, this::floorLiveData);
            editZoneFloorViewModel.getEventLiveData().observe(this, this::handlerEvent);
        }
        if (mSharedViewModel == null) {
            mSharedViewModel = globalProvider.get(SharedViewModel.class);
            // Both observers use this::handlerEvent. The compiler picks the Integer or the
            // SmartEvent overload from each LiveData's element type.
            mSharedViewModel.getEventLiveData().observe(this, this::handlerEvent);
        }
    }

    private void handlerEvent(Integer integer) {
        // The value is unboxed here, and only 0 triggers a refresh.
        if (integer == 0) {
            /*3.添加区域成功后,刷新当前楼层界面*/
            int nowZonePagerPos = mZone.getCurrentItem();
            // Assumes that every page is an EditZoneFragment, as floorLiveData makes them.
            EditZoneFragment editZoneFragment = (EditZoneFragment) pageAdapter.getItem(nowZonePagerPos);
            editZoneFragment.notifyZoneChanged();
        }
    }

    private void handlerEvent(SmartEvent event) {
        LogUtil.loge(this, TAG, "handlerEvent");
        if (event.getCode() == 1) {
            editZoneFloorViewModel.getFloorInfo();
        } else if (event.getCode() == 2) {
            mOperationCode = 2;
            LogUtil.logd(this, TAG, "handlerEvent收到的操作码：" + mOperationCode);
        }
    }

    public void addFloor() {
        mNavController.navigate(R.id.action_editDeviceFragment_to_addFloorFragment);
    }


    public void addZone() {
        // A zone needs a floor page to belong to, so without pages the user is told to add a floor
        // first.
        if (pageAdapter.getCount() > 0) {
            addZoneWindow.show();
        } else {
            ToastUtils.showToast(requireContext(), "您还未添加楼层信息,请先添加楼层信息");
        }
    }


    public void back() {
        mNavController.navigateUp();
    }

    /*楼层信息发生变更*/
    public void floorLiveData(List<IotFloor> floors) {
        // Every emission throws away the old pages and builds a new EditZoneFragment for each
        // floor, in list order.
        LogUtil.loge(this, TAG, "floorLiveData:" + floors.size());
        List<Fragment> fragments = new ArrayList<>();
        for (IotFloor floor : floors) {
            EditZoneFragment zoneFragment = new EditZoneFragment();
            zoneFragment.setFloor(floor);
            zoneFragment.setOperationCode(mOperationCode);
            fragments.add(zoneFragment);
        }
        pageAdapter.replaceData(fragments);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pages are released before the adapter is dropped.
        pageAdapter.replaceData(null);
        pageAdapter = null;
    }

    private AddZoneWindow.OnAddZoneListener addZoneListener = new AddZoneWindow.OnAddZoneListener() {
        @Override
        public boolean onAddZone(String zone) {
            int currentTabPosition = mZone.getCurrentItem();
            // The new zone belongs to the floor of the page that is showing now.
            IotFloor floor = ((EditZoneFragment) pageAdapter.getItem(currentTabPosition)).getFloor();

            boolean exist = editZoneFloorViewModel.checkZone(floor.getFloorId(), zone);
            /*1.检查录入的区域是否已经存在*/
            if (exist) {
                ToastUtils.showToast(requireContext(), "该区域在此房间已存在");
            } else {
                /*2.保存新添加的区域*/
                editZoneFloorViewModel.saveZone(floor.getFloorId(), zone);
            }
            /*4.如果当前房间已经存在相同名称的区域，不保存并提示用户，返回false*/
            return !exist;
        }
    };


}
