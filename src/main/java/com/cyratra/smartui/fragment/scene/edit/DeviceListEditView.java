/*
 * Edit panel for the linked devices of an existing scene. init binds its RecyclerView inside a
 * given root view and preloads the scene's current appliances as checked. It then shows the list
 * the manager returns for them in a four-column grid. Check toggles change checkedList, confirm
 * writes the selection back to the scene, and release unbinds the views. init must run before
 * confirm or any check callback, since it sets sceneItem and the adapter.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.adapter.SmartSceneDeviceAdapter;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceListEditView implements SceneEditView, SmartSceneDeviceAdapter.OnItemCheckedListener {
    private Unbinder unbinder;
    private static final String TAG = DeviceListEditView.class.getName();

    @BindView(R.id.smart_scene_device_list)
    RecyclerView sceneDeviceList;

    // 选中的设备列表
    private List<Appliance> checkedList = new ArrayList<>();
    // 设备列表
    private List<Appliance> deviceList = new ArrayList<>();
    private ISmartSceneManager sceneManager = null;
    private SmartSceneDeviceAdapter deviceAdapter = null;
    /**
     * Kept from init so that confirm writes into the same scene that was loaded.
     */
    private EditSceneItem sceneItem;
    // 选中的设备列表
    private List<Appliance> saveCheckedList = new ArrayList<>();

    public DeviceListEditView () {}

    @Override
    public int layout() {
        return R.layout.smart_scene_device_fragment;
    }

    @Override
    public void init(View rootView, EditSceneItem item) {
        // The Unbinder is kept so that release can clear the bound view later.
        unbinder = ButterKnife.bind(this, rootView);
        sceneItem = item;
        sceneManager = SmartSceneManager.getInstance();
        SmartScene scene = item.getScene();
        // With no scene, no adapter is set, so no check callbacks can arrive.
        if(null != scene) {
            List<Appliance> tempList = scene.getSceneAppliance();
            // checkedList is replaced only when the scene has appliances; a null or empty list
            // leaves it unchanged.
            if(tempList != null && tempList.size() > 0) {
                checkedList.clear();
                checkedList.addAll(tempList);
            }
            deviceList.clear();
            deviceList.addAll(sceneManager.getCheckedDeviceList(checkedList));
            GridLayoutManager layoutManager = new GridLayoutManager(rootView.getContext(), 4,
                    GridLayoutManager.VERTICAL, false);
            sceneDeviceList.setLayoutManager(layoutManager);
            deviceAdapter = new SmartSceneDeviceAdapter(deviceList);
            sceneDeviceList.setAdapter(deviceAdapter);
            deviceAdapter.setOnItemCheckedListener(this);
        }
    }

    @Override
    public String getTitle() {
        return "联动设备";
    }

    @Override
    public void confirm() {
        // saveCheckedList is refilled from the current checkedList on every confirm, so later
        // check changes reach the scene.
        saveCheckedList.clear();
        saveCheckedList.addAll(checkedList);
        sceneItem.getScene().setSceneAppliance(saveCheckedList);
    }

    @Override
    public void release() {
        // release may run before init or after a failed bind, when unbinder is still null.
        if(null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onItemCheckedChanged(Appliance appliance, int position, boolean isCheck) {
        Log.d(TAG, "点击的设备：" + appliance.getDeviceName());
        deviceAdapter.notifyDataSetChanged();
        if (isCheck) {
            checkedList.add(appliance);
        } else {
            // List.remove drops only the first element equal to the appliance.
            checkedList.remove(appliance);
        }
    }
}
