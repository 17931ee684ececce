/*
 * Lighting control screen that shows the LAMP devices held by StgConfigManager in a three-column
 * grid and toggles them on tap. onCreate starts a config read, registers this screen for read and
 * status callbacks, and copies whatever LAMP entries are already loaded. The callbacks only post
 * codes to mHandler, which runs on the main looper and refills the shared lightList from the
 * manager before refreshing the adapter. A tap flips the lamp's state and sends "DOWN" mode data
 * at once, then "UP" mode data for the same position 10 ms later through the same handler.
 */
package com.cyratra.music.stg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.stg.adapter.LightAdapter;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.stg.utils.DataManagerFactory;
import com.cyratra.music.stg.utils.StgConfigManager;
import com.cyratra.music.stg.view.MusicListItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯光控制
 */
public class LightingActivity extends BaseActivity implements StgConfigManager.OnReadStatusListener, StgConfigManager.OnResultListener {


    /**
     * Message codes for mHandler: a full reload that may create the adapter, a status refresh of
     * an existing adapter, and the delayed UP half of a tap.
     */
    private static final int UPDATE_LIGHT_DATA = 0;
    private static final int UPDATE_NOTIFY_STATUS=1;
    private static final int UP_EVENT=2;

    @BindView(R.id.light_List)
    RecyclerView lightListView;
    /**
     * LightAdapter is built around this exact list instance, so every refresh clears it and
     * refills it in place. Assigning a new list would leave the adapter showing the old one.
     */
    private List<DeviceConfig.DeviceStatus> lightList = new ArrayList<>();


    private StgConfigManager configManager;

    private Unbinder unbinder = null;

    private LightAdapter deviceAdapter;

    private DeviceConfig.DeviceStatus deviceStatus;

    private DataManagerFactory dataManagerFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighting_activity);
        unbinder = ButterKnife.bind(this);

        configManager = StgConfigManager.getInstance();
        dataManagerFactory = DataManagerFactory.getInstance();
        // The read is started before the listeners are attached. onReadFinish later posts
        // UPDATE_LIGHT_DATA, and the snapshot taken below covers entries that are already loaded.
        configManager.readConfig();
        configManager.setOnReadStatusListener(this);
        configManager.addOnResultListener(this);

        // The grid has three columns and scrolls vertically. The item decoration draws item_line
        // between rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        lightListView.setLayoutManager(gridLayoutManager);
        lightListView.addItemDecoration(new MusicListItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.item_line));

        // A null or empty result leaves lightList empty; it is refilled later when a successful
        // read is reported.
        List<DeviceConfig.DeviceStatus> list = configManager.getDeviceList("LAMP");
        if (list != null && list.size() > 0) {
            lightList.clear();
            lightList.addAll(list);
        }
        initLightData();

    }

    @OnClick({R.id.btn_back, R.id.title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
        }
    }

    /**
     * On the first call this creates the adapter over lightList and wires the tap listener. Later
     * calls only notify, which relies on lightList still being the instance the adapter holds.
     */
    private void initLightData() {
        if (deviceAdapter == null) {
            deviceAdapter = new LightAdapter(lightList);
            lightListView.setAdapter(deviceAdapter);
            deviceAdapter.setOnItemClickListener(itemClickListener);
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The toggle treats only the state "on" as on. For example, "on" becomes "off", while "0",
     * "off" or any other value becomes "on".
     */
    private LightAdapter.OnItemClickListener itemClickListener=(view, position) -> {
        deviceStatus = lightList.get(position);
        if (!deviceStatus.getState().equals("on")) {
            deviceStatus.setState("on");
        } else {
            deviceStatus.setState("off");
        }
        lightList.set(position, deviceStatus);
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
        dataManagerFactory.createModeData(deviceStatus,"DOWN");
        // Only the position is passed, not the device. When UP_EVENT runs it reads lightList at
        // that index, so a refresh within the 10 ms gap means the UP data is built from the
        // refreshed entry.
        Message message = this.mHandler.obtainMessage(UP_EVENT, position);
        this.mHandler.sendMessageDelayed(message, 10);
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        configManager.setOnReadStatusListener(null);
        configManager.setOnReadStatusListener(null);
        // This undoes the addOnResultListener call made in onCreate, so the manager stops calling
        // back into this finished screen.
        configManager.removeResultListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish(); the exit uses no enter animation and activity_stay as the
        // exit animation.
        overridePendingTransition(0,R.anim.activity_stay);
    }

    @Override
    public void onReadFinish(String key, boolean isReadFinish) {
        // Only a read reported as finished triggers a reload, and the key argument is not looked
        // at. The work is posted so that the list and adapter are changed on the main looper.
        if (isReadFinish) {
            mHandler.sendEmptyMessage(UPDATE_LIGHT_DATA);
        }
    }

    @Override
    public void onLightStatusChanged() {
        // A status change only refreshes rows through UPDATE_NOTIFY_STATUS and never creates the
        // adapter.
        mHandler.sendEmptyMessage(UPDATE_NOTIFY_STATUS);
    }

    /**
     * Scene, air-conditioner and sensor changes are ignored, because this screen lists only LAMP
     * devices.
     */
    @Override
    public void onSceneStatusChanged() {

    }

    @Override
    public void onAirConditionStatusChanged() {

    }

    @Override
    public void onSensorStatusChanged() {

    }


    /**
     * Bound to the main looper, so every list and adapter change in the branches below runs on the
     * UI thread, whichever thread posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIGHT_DATA:
                    lightList.clear();
                    // The reload goes through initLightData, so the adapter is created here if
                    // onCreate found no entries and so never built one.
                    List<DeviceConfig.DeviceStatus> lamps = configManager.getDeviceList("LAMP");
                    if (lamps != null) {
                        lightList.addAll(lamps);
                    }
                    initLightData();
                    break;
                case UPDATE_NOTIFY_STATUS:
                    lightList.clear();
                    List<DeviceConfig.DeviceStatus> statusLamps = configManager.getDeviceList("LAMP");
                    if (statusLamps != null) {
                        lightList.addAll(statusLamps);
                    }

                    // Unlike UPDATE_LIGHT_DATA, this branch does nothing visible until the adapter
                    // exists.
                    if(deviceAdapter!=null){
                        deviceAdapter.notifyDataSetChanged();
                    }

                    break;

                case UP_EVENT:
                    // msg.obj holds the Integer boxed from the position given to obtainMessage in
                    // the tap listener.
                    int position = (int) msg.obj;
                    deviceStatus=lightList.get(position);
                    dataManagerFactory.createModeData(deviceStatus,"UP");
                    break;
            }


        }
    };

}
