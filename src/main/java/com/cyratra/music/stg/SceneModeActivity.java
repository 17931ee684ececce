/*
 * Shows the scene-type devices from StgConfigManager in a two-column grid, and lets the user
 * toggle one scene by tapping it. onCreate reads the config and copies the devices into
 * sceneDeviceList. That same list object is handed to the adapter, so later updates refill it in
 * place and then notify the adapter. Config callbacks post messages to a Handler bound to the main
 * looper, so list changes and adapter notifications run on the main thread. A tap sends a "DOWN"
 * mode command at once and a matching "UP" command about 10 ms later through the same Handler.
 */
package com.cyratra.music.stg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.stg.adapter.SceneDeviceAdapter;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.stg.utils.DataManagerFactory;
import com.cyratra.music.stg.utils.StgConfigManager;
import com.cyratra.music.stg.view.MusicListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SceneModeActivity extends BaseActivity implements StgConfigManager.OnResultListener,StgConfigManager.OnReadStatusListener {
    private final static String TAG = SceneModeActivity.class.getName();
    /**
     * Message codes for mHandler: refresh the list in place, rebuild the adapter after a finished
     * read, and send the delayed UP command for a tapped position.
     */
    private static final int UPDATE_NOTIFY_DATA_STATUS = 0;
    private static final int UPDATE_DATE = 1;
    private static final int UP_EVENT = 2;
    @BindView(R.id.scene_mode_list) RecyclerView sceneModeList;
    private Unbinder unbinder = null;
    private DataManagerFactory factory;
    private SceneDeviceAdapter deviceAdapter;
    private StgConfigManager configManager;
    private DeviceConfig.DeviceStatus deviceStatus;
    /**
     * Shared by the adapter and both Handler paths; it is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<DeviceConfig.DeviceStatus> sceneDeviceList = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_NOTIFY_DATA_STATUS:
                    sceneDeviceList.clear();
                    List<DeviceConfig.DeviceStatus> statusData = configManager.getDeviceList("scene");
                    if (statusData != null){
                        sceneDeviceList.addAll(statusData);
                    }
                    if (deviceAdapter != null){

                        deviceAdapter.notifyDataSetChanged();
                    }
                    break;
                case UPDATE_DATE:
                    sceneDeviceList.clear();
                    List<DeviceConfig.DeviceStatus> readData = configManager.getDeviceList("scene");
                    if (readData != null){
                        sceneDeviceList.addAll(readData);
                    }
                    // Builds a new adapter around the refilled list, instead of only notifying the
                    // old one.
                    init();
                    break;
                case UP_EVENT:
                    // obj is the autoboxed tapped position put there by clickListener; the scene
                    // at that index gets its UP command after the DOWN one.
                    int position = (int) msg.obj;
                    deviceStatus = sceneDeviceList.get(position);
                    sceneDeviceList.set(position,deviceStatus);
                    mDataManagerFactory.createModeData(deviceStatus,"UP");
                    break;
            }
        }
    };
    private SceneDeviceAdapter.OnItemClickListener clickListener = (v,position) -> {
        String strStatus = "off";
        // Toggle the clicked scene; all other scenes are switched off
        for (int index = 0;index < sceneDeviceList.size();index++){
            deviceStatus = sceneDeviceList.get(index);
            if (index == position){
                if (deviceStatus.getState().equals("on")){
                    deviceStatus.setState("off");
                }else {
                    deviceStatus.setState("on");
                }
                strStatus = "off";
            }else {
                deviceStatus.setState(strStatus);
            }
        }
        // deviceStatus is reused as the loop variable, so it is reloaded here to point at the
        // tapped scene before the command is sent.
        deviceStatus = sceneDeviceList.get(position);
        sceneDeviceList.set(position,deviceStatus);
        // DOWN is sent immediately and UP is queued 10 ms later on the main looper, so each tap
        // produces a DOWN and then an UP command for the same scene.
        mDataManagerFactory.createModeData(deviceStatus,"DOWN");
        Message message = mHandler.obtainMessage(UP_EVENT,position);
        mHandler.sendMessageDelayed(message,10);
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_mode_activity);
        unbinder = ButterKnife.bind(this);
        factory = DataManagerFactory.getInstance();
        configManager = StgConfigManager.getInstance();
        // The config is read before getDeviceList so the first list reflects it; a null or empty
        // result leaves sceneDeviceList empty and the grid shows nothing.
        configManager.readConfig();
        List<DeviceConfig.DeviceStatus> deviceList = configManager.getDeviceList("scene");
        if (deviceList != null && deviceList.size() > 0) {
            sceneDeviceList.clear();
            sceneDeviceList.addAll(deviceList);
        }
        sceneModeList.addItemDecoration(new MusicListItemDecoration(this, 1,R.drawable.item_line));
        init();
        // Registered after the adapter exists; onDestroy removes both registrations so the manager
        // stops calling back into a finished activity.
        configManager.addOnResultListener(this);
        configManager.setOnReadStatusListener(this);
    }

    private void init()  {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        sceneModeList.setLayoutManager(layoutManager);
        deviceAdapter = new SceneDeviceAdapter(sceneDeviceList);
        deviceAdapter.setOnItemClickListener(clickListener);
        sceneModeList.setAdapter(deviceAdapter);
    }

    @OnClick({R.id.btn_back,R.id.title})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        configManager.removeResultListener(this);
        configManager.setOnReadStatusListener(null);
        mHandler.removeMessages(UPDATE_NOTIFY_DATA_STATUS);
        mHandler.removeMessages(UPDATE_DATE);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the screen being revealed gets no enter animation and the
        // closing one uses activity_stay.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    public void onLightStatusChanged() {

    }

    @Override
    public void onSceneStatusChanged() {
        // Only scene changes are handled; the refresh runs on the main thread through mHandler.
        mHandler.sendEmptyMessage(UPDATE_NOTIFY_DATA_STATUS);
    }

    @Override
    public void onAirConditionStatusChanged() {

    }

    @Override
    public void onSensorStatusChanged() {

    }

    @Override
    public void onReadFinish(String msg, boolean isReadFinish) {
        // Only a completed read triggers a rebuild; calls with isReadFinish false are ignored, and
        // msg is never used.
        if (isReadFinish){
            mHandler.sendEmptyMessage(UPDATE_DATE);
        }
    }
}
