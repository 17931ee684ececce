/*
 * Shows the lighting configurations in a three-column grid, and a tap on a cell toggles that
 * light's on/off status. The activity starts a config read on the shared config manager and
 * registers for its read-finished and status-change callbacks. Those callbacks only post messages
 * to a main-looper Handler, which refills lightList from getLightingData() and refreshes the
 * adapter. lightList is the single list the adapter holds, so it is always changed in place, never
 * replaced. Listeners are attached in onCreate and detached in onDestroy.
 */
package com.cyratra.music.huateng;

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
import com.cyratra.music.huateng.adapter.LightAdapter;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;

import java.util.ArrayList;
import java.util.List;

public class LightingActivity extends BaseActivity implements HuatengConfigManager.OnReadStatusListener, HuatengConfigManager.OnResultListener {
    /**
     * UPDATE_LIGHT_DATA refills the list and creates the adapter if it is missing.
     * UPDATE_NOTIFY_STATUS refills the list and only notifies an existing adapter.
     */
    private static final int UPDATE_LIGHT_DATA = 0;
    private static final int UPDATE_NOTIFY_STATUS = 1;
    /**
     * LightAdapter keeps this exact list object, so it must never be reassigned. Every update
     * clears it and refills it.
     */
    private List<Config> lightList = new ArrayList<>();
    @BindView(R.id.light_List) RecyclerView lightListView;
    private Unbinder unbinder = null;
    private LightAdapter deviceAdapter;
    private HuatengConfigManager configManager;
    private DataManagerFactory dataManagerFactory;
    /**
     * Bound to the main looper, so callbacks from the config manager on any thread reach the views
     * only on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIGHT_DATA:
                    lightList.clear();
                    lightList.addAll(configManager.getLightingData());
                    initLightData();
                    break;
                case UPDATE_NOTIFY_STATUS:
                    lightList.clear();
                    lightList.addAll(configManager.getLightingData());
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Hands the tapped config to createLightData before flipping its status locally. "1" becomes
     * "0", and any other value becomes "1". The grid is redrawn right away instead of waiting for
     * a status callback.
     */
    private LightAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        dataManagerFactory.createLightData(lightList.get(position));
        Config config = lightList.get(position);
        if (config.getDeviceStatus().equals("1")) {
            config.setDeviceStatus("0");
        } else {
            config.setDeviceStatus("1");
        }
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }

    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighting_activity);
        unbinder = ButterKnife.bind(this);
        configManager = HuatengConfigManager.getInstance();
        dataManagerFactory = DataManagerFactory.getInstance();
        // The data available right now is loaded below. A read that finishes later arrives through
        // onReadFinish.
        configManager.readConfig();
        configManager.setOnReadStatusListener(this);
        configManager.addOnResultListener(this);
        // Three columns, scrolling vertically and not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        lightListView.setLayoutManager(gridLayoutManager);
        List<Config> list = configManager.getLightingData();
        // A null or empty result leaves lightList empty, so the adapter below starts with an empty
        // grid.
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
            default:
                break;
        }
    }

    /**
     * The first call builds the adapter over lightList and attaches the tap handler. Later calls
     * only notify the adapter.
     */
    private void initLightData() {
        if (deviceAdapter == null) {
            this.deviceAdapter = new LightAdapter(lightList);
            this.lightListView.setAdapter(this.deviceAdapter);
            this.deviceAdapter.setOnItemClickListener(itemClickListener);
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the shared config manager so it no longer calls back into this destroyed
        // activity.
        unbinder.unbind();
        configManager.setOnReadStatusListener(null);
        configManager.setOnReadStatusListener(null);
        configManager.removeResultListener(this);
    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation; the closing screen uses activity_stay.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    public void onReadFinish(String data, boolean isReadFinish) {
        if (isReadFinish) {
            mHandler.sendEmptyMessage(UPDATE_LIGHT_DATA);
        }
    }

    @Override
    public void onSceneStatusChanged() {

    }

    @Override
    public void onLightStatusChanged() {
        mHandler.sendEmptyMessage(UPDATE_NOTIFY_STATUS);

    }

    @Override
    public void onAirConditionStatusChanged() {

    }

    @Override
    public void onSensorStatusChanged() {

    }
}
