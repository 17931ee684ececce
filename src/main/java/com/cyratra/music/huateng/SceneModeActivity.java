/*
 * Shows scene configurations as a three-column grid and lets the user make one scene active at a
 * time. The data comes from the shared HuatengConfigManager. onCreate reads it once, and after
 * that the activity listens for scene status changes and for the end of a read. Those callbacks
 * are forwarded through a main-looper Handler. Both handler paths refill the same sceneDeviceList
 * that the adapter wraps, so the adapter must keep pointing at this list instance. Listeners are
 * registered in onCreate after the adapter exists and are removed in onDestroy.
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
import com.cyratra.music.huateng.adapter.SceneDeviceAdapter;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;

import java.util.ArrayList;
import java.util.List;

public class SceneModeActivity extends BaseActivity implements HuatengConfigManager.OnResultListener, HuatengConfigManager.OnReadStatusListener {

    private static final String TAG = SceneModeActivity.class.getName();
    private static final int UPDATE_NOTIFY_DATA_STATUS = 0;
    private static final int UPDATE_DATE = 1;
    @BindView(R.id.scene_mode_list)
    RecyclerView sceneModeList;
    private Unbinder unbinder = null;
    private List<Config> sceneDeviceList = new ArrayList<>();
    private Handler mHandler;
    private HuatengConfigManager configManager;
    private SceneDeviceAdapter deviceAdapter;
    private DataManagerFactory factory;
    /**
     * Passes the tapped config to the factory, then marks it "1" and every other entry "0", so
     * exactly one scene shows as active. For example, tapping position 1 of three gives
     * "0","1","0". The list is changed in place, so notifyDataSetChanged is enough to redraw.
     */
    private SceneDeviceAdapter.OnItemClickListener clickListener = (view, position) -> {
        Config config = sceneDeviceList.get(position);
        factory.createModeData(config);
        for (int i = 0; i < sceneDeviceList.size(); i++){
            config = sceneDeviceList.get(i);
            if (i == position){
                config.setDeviceStatus("1");
            }else {
                config.setDeviceStatus("0");
            }
        }
        if (deviceAdapter != null){
            deviceAdapter.notifyDataSetChanged();
        }
    };

    public SceneModeActivity(){
        // Built on the main looper so that messages posted from listener callbacks run on the UI
        // thread, where the list and the views may be touched.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Status change: the list contents are swapped in place and the existing
                    // adapter is redrawn.
                    case UPDATE_NOTIFY_DATA_STATUS:
                        sceneDeviceList.clear();
                        List<Config> statusData = configManager.getSceneData();
                        if (statusData != null){
                            sceneDeviceList.addAll(statusData);
                        }
                        if (deviceAdapter != null){
                            deviceAdapter.notifyDataSetChanged();
                        }
                        break;

                    // Read finished: the list is refilled, and init builds a new layout manager
                    // and a new adapter around it.
                    case UPDATE_DATE:
                        sceneDeviceList.clear();
                        List<Config> readData = configManager.getSceneData();
                        if (readData != null){
                            sceneDeviceList.addAll(readData);
                        }
                        init();
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_mode_activity);
        unbinder = ButterKnife.bind(this);
        factory = DataManagerFactory.getInstance();
        configManager = HuatengConfigManager.getInstance();
        // The config is read before scene data is queried. A null or empty result leaves the list
        // empty, but the grid is still set up.
        configManager.readConfig();
        List<Config> list = configManager.getSceneData();
        if (list != null && list.size() > 0){
            sceneDeviceList.clear();
            sceneDeviceList.addAll(list);
        }
        init();
        configManager.addOnResultListener(this);
        configManager.setOnReadStatusListener(this);
    }

    private void init(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        sceneModeList.setLayoutManager(gridLayoutManager);
        deviceAdapter = new SceneDeviceAdapter(sceneDeviceList);
        deviceAdapter.setOnItemClickListener(clickListener);
        sceneModeList.setAdapter(deviceAdapter);
    }

    @OnClick({R.id.btn_back,R.id.title})
    public void onClick(View view){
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
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.activity_stay);
    }

    @Override
    public void onLightStatusChanged() {

    }

    @Override
    public void onSceneStatusChanged() {
        mHandler.sendEmptyMessage(UPDATE_NOTIFY_DATA_STATUS);
    }

    @Override
    public void onAirConditionStatusChanged() {

    }

    @Override
    public void onSensorStatusChanged() {

    }

    @Override
    public void onReadFinish(String devices, boolean isFinish) {
        // Only a completed read triggers a reload; calls with isFinish false are ignored.
        if (isFinish){
            mHandler.sendEmptyMessage(UPDATE_DATE);
        }
    }
}
