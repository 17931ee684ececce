/*
 * Shows Wi-Fi state, signal strength and external-network reachability, and runs an on-demand
 * network test whose lines fill a list. init paints the initial state and, when connected, starts
 * a main-thread handler loop that repaints every 3 seconds. Scan-complete events also repaint, and
 * a disconnect stops the loop. Test results arrive through onNetWorkStatus, are appended to
 * statusList and are shown by an adapter that shares that list. Listeners, the loop and the test
 * are all stopped in onDestroy.
 */
package com.cyratra.music.huateng;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.huateng.adapter.NetWorkTestAdapter;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.NetWorkStateManager;
import com.cyratra.utils.NetWorkTestManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 网络展示检测界面
 */
public class NetWorkCheckActivity extends AppCompatActivity implements WIFIManager.WiFiListener, NetWorkTestManager.OnNetWorkTestListener {
    private static final String TAG = "NetWorkCheckActivity";
    /**
     * The what-code of the self-reposting refresh message.
     */
    private static final int UPDATE_WIFI_RSSI = 0;

    @BindView(R.id.tv_network_status)
    TextView tvNetWorkStatus;
    @BindView(R.id.tv_network_rssi)
    TextView tvNetWorkRssi;
    @BindView(R.id.networkList)
    RecyclerView networkList;
    @BindView(R.id.tv_network)
    TextView tv_network;
    private Unbinder bind;
    // wifi manager
    private WIFIManager wifiManager;
    // 网络状态检测
    private NetWorkStateManager netWorkStateManager;
    // 网络测试
    private NetWorkTestManager netWorkTestManager;
    /**
     * Shared by reference with testAdapter, so clearing or appending here changes the adapter's
     * data directly.
     */
    private List<String> statusList = new LinkedList<>();
    private NetWorkTestAdapter testAdapter;

    // 更新WIFI质量值
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_WIFI_RSSI) {
                updateWifiRssi();
                mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_RSSI, 3000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_check);
        bind = ButterKnife.bind(this);
        init();
    }


    /**
     * The open check and the connect check run one after the other. When both fail, the "no
     * connection" text overwrites the "WIFI not open" text. Polling starts only when the device is
     * connected and getConnectionInfo returns non-null.
     */
    private void init() {
        wifiManager = WIFIManager.getInstance();
        wifiManager.addWiFiListener(this);
        netWorkStateManager = NetWorkStateManager.getInstance();
        netWorkTestManager = NetWorkTestManager.getInstance();
        netWorkTestManager.setOnNetWorkTestListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NetWorkCheckActivity.this, RecyclerView.VERTICAL, false);
        networkList.setLayoutManager(layoutManager);
        if (!wifiManager.isOpen()) {
            tvNetWorkStatus.setText("WIFI没有打开");
            tvNetWorkRssi.setText("当前WIFI的质量值：无");
            //外网访问状态
            tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            tv_network.setText("无法访问外网");
        }
        if (!wifiManager.isConnect()) {
            tvNetWorkStatus.setText("当前WIFI无连接");
            tvNetWorkRssi.setText("当前WIFI的质量值：无");
            //外网访问状态
            tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            tv_network.setText("无法访问外网");
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String connectWifiName = wifiInfo.getSSID();
                tvNetWorkStatus.setText("当前连接的网络：" + connectWifiName);
                tvNetWorkRssi.setText("当前WIFI的质量值：" + wifiInfo.getRssi());
                // This is the only place the polling loop is started.
                mHandler.sendEmptyMessage(UPDATE_WIFI_RSSI);
                if (netWorkStateManager.getNetWorkOnline()) {
                    //外网访问状态
                    tv_network.setTextColor(getResources().getColor(android.R.color.white));
                    tv_network.setText("外网访问正常");
                } else {
                    //外网访问状态
                    tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    tv_network.setText("无法访问外网");
                }
            }
        }
    }


    @OnClick({R.id.btn_back, R.id.title, R.id.btn_network_test, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_network_test:
                // Clears the previous run's lines before the new test and notifies the adapter, so
                // the list shows only the current results.
                statusList.clear();
                if (testAdapter != null) {
                    testAdapter.notifyDataSetChanged();
                }
                netWorkTestManager.startNetWorkTest();
                break;
            case R.id.btn_cancel:
                netWorkTestManager.stopNetWorkTest();
                break;
        }
    }

    /**
     * Updates the SSID and RSSI text only when connected with non-null info. Otherwise it only
     * marks external access as unavailable and leaves the status lines as they were.
     */
    private void updateWifiRssi() {
        if (wifiManager.isConnect()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String connectWifiName = wifiInfo.getSSID();
                tvNetWorkStatus.setText("当前连接的网络：" + connectWifiName);
                tvNetWorkRssi.setText("当前WIFI的质量值：" + wifiInfo.getRssi());
                if (netWorkStateManager.getNetWorkOnline()) {
                    //外网访问状态
                    tv_network.setTextColor(getResources().getColor(android.R.color.white));
                    tv_network.setText("外网访问正常");
                } else {
                    //外网访问状态
                    tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    tv_network.setText("无法访问外网");
                }
            } else {
                //外网访问状态
                tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                tv_network.setText("无法访问外网");
            }
        } else {
            //外网访问状态
            tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            tv_network.setText("无法访问外网");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        wifiManager.removeWiFiListener(this);
        // Stops the polling loop so no repaint runs after the views are unbound.
        mHandler.removeMessages(UPDATE_WIFI_RSSI);
        netWorkTestManager.setOnNetWorkTestListener(null);
        // The listener is cleared before stopping, so the stop cannot deliver status lines to this
        // activity.
        netWorkTestManager.stopNetWorkTest();
    }

    @Override
    public void onWiFIScanComplete(List<ScanResult> scanResultList) {
        Log.d(TAG, "WIFI扫描完成");
        // 更新WIFI状态
        updateWifiRssi();
    }

    @Override
    public void onWiFiOpenStatus(WiFiOpenStatusType status) {

    }

    @Override
    public void onWiFiConnectStatus(WiFiConnectStatusType status) {

    }

    @Override
    public void onWiFiDisConnect() {
        // Stops polling. No code here restarts the 3-second loop; later repaints come only from
        // scan completion.
        mHandler.removeMessages(UPDATE_WIFI_RSSI);
        tvNetWorkStatus.setText("当前WIFI断开连接");
        tvNetWorkRssi.setText("当前WIFI的质量值：无");
        //外网访问状态
        tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        tv_network.setText("无法访问外网");
    }

    @Override
    public void onNetWorkStatus(String status) {
        Log.d(TAG, "接收到的数据：" + status);
        statusList.add(status);
        handleData();
    }

    /**
     * The first status creates the adapter on the shared list. Later calls notify and scroll to
     * the last item, so with 3 lines the list scrolls to position 2. The first line is not
     * scrolled to.
     */
    private void handleData() {
        if (testAdapter == null) {
            testAdapter = new NetWorkTestAdapter(statusList);
            networkList.setAdapter(testAdapter);
        } else {
            testAdapter.notifyDataSetChanged();
            networkList.scrollToPosition(testAdapter.getItemCount() - 1);
        }
    }
}
