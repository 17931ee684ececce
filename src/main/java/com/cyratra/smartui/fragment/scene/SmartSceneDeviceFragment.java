/*
 * Lists every smart device from the shared scene manager in a four-column grid of checkable items.
 * On confirm, it stores the checked ones as the current scene's appliances and also as
 * SmartSceneDevice entries passed to the manager. initData clears and refills the adapter's list
 * and registers this fragment for check changes. Each toggle adds an appliance to mDeviceArray or
 * removes it. save converts every checked appliance through makeSmartSceneDevice and then
 * navigates up whether or not anything was checked.
 */
package com.cyratra.smartui.fragment.scene;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartSceneDevice;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.adapter.SmartSceneDeviceAdapter;
import com.cyratra.smartui.fragment.NavBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneDeviceFragment extends NavBaseFragment implements SmartSceneDeviceAdapter
        .OnItemCheckedListener {
    private static final String TAG = SmartSceneDeviceFragment.class.getName();
    @BindView(R.id.smart_scene_device_list)
    RecyclerView deviceListView;
    /**
     * Backing list for the adapter; initData clears it before refilling, so repeated calls do not
     * duplicate devices.
     */
    private List<Appliance> deviceList = new ArrayList<>();
    private SmartSceneDeviceAdapter deviceAdapter = null;
    private ISmartSceneManager smartSceneManager = null;
    @BindView(R.id.smart_ctrl_page_title)
    TextView smartCtrlPageTitle;
    @BindView(R.id.confirm)
    TextView tv_save;

    //设备情景对象列表
    private List<SmartSceneDevice> deviceLists = new ArrayList<>();
    //设备对象列表
    private List<Appliance> mDeviceArray = new ArrayList<>();

    /**
     * makeSmartSceneDevice reuses this field across calls. When the scene is null, it returns the
     * device built on the previous call, or null if none was built yet.
     */
    private SmartSceneDevice device = null;

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_scene_device_fragment;
    }

    @Override
    public void initView(View view) {
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("完成");
        smartCtrlPageTitle.setText("联动设备");
    }

    @OnClick(R.id.ctrl_back)
    public void back() {
        mNavController.navigateUp();
    }

    @OnClick(R.id.confirm)
    public void save() {
        // If nothing is checked, the scene and the manager's device list are left untouched and
        // the page just closes.
        if(mDeviceArray.size() > 0){
            smartSceneManager.getSmartScene().setSceneAppliance(mDeviceArray);
            for(Appliance mAppliance : mDeviceArray){
               // This local variable hides the field of the same name; the value still comes from
               // the field that makeSmartSceneDevice sets.
               SmartSceneDevice device = makeSmartSceneDevice(mAppliance);
               // Null comes back only when the scene is null and no device has been built earlier.
               if(device != null) {
                   deviceLists.add(device);
               }
            }
            smartSceneManager.setSmartDevice(deviceLists);
        }
        mNavController.navigateUp();
    }

    /**
     * Copies the appliance's name, link type and id, and uses the scene's vendor id as the scene
     * id. For example, appliance id "A1" in a scene with vendor id "S9" gives deviceId "A1" and
     * sceneId "S9".
     */
    private SmartSceneDevice makeSmartSceneDevice(Appliance appliance){
        SmartScene mSmartScene = smartSceneManager.getSmartScene();
        if(mSmartScene != null) {
            String sceneID = mSmartScene.getVendorId();
            device = new SmartSceneDevice();
            device.setName(appliance.getDeviceName());
            device.setLinkType(appliance.getLinkType());
            device.setDeviceId(appliance.getApplianceId());
            device.setSceneId(sceneID);
        }
        return device;
    }

    @Override
    public void initData() {
        // Cleared here so that save appends only the entries from this visit to the page.
        deviceLists.clear();

        smartSceneManager = SmartSceneManager.getInstance();
        deviceList.clear();
        deviceList.addAll(smartSceneManager.getSmartDevices());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4,
                GridLayoutManager.VERTICAL, false);
        deviceListView.setLayoutManager(layoutManager);
        deviceAdapter = new SmartSceneDeviceAdapter(deviceList);
        deviceListView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemCheckedListener(this);
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {

    }

    @Override
    public void onItemCheckedChanged(Appliance appliance, int position, boolean isCheck) {
        Log.d(TAG, "选中的设备：" + appliance.getDeviceName());
        // The adapter is refreshed before mDeviceArray changes, since this fragment, not the
        // adapter, keeps the checked list.
        deviceAdapter.notifyDataSetChanged();
        if (isCheck) {
            mDeviceArray.add(appliance);
        } else {
            // List.remove drops only the first element equal to the appliance.
            mDeviceArray.remove(appliance);
        }
    }
}
