/*
 * Shows the connected WiFi's name, signal strength (RSSI) and whether the outside network is
 * reachable, and runs an on-demand network test whose result lines fill a list. init registers
 * with the WIFIManager and NetWorkTestManager singletons and, when connected, starts a handler
 * message that re-posts itself so the display is polled until disconnect or destroy. Test results
 * arrive one string at a time in onNetWorkStatus and are appended to statusList, which the adapter
 * shares by reference. onDestroy undoes both registrations, stops the polling and stops any
 * running test.
 */
package com.cyratra.settings.newSetting.activity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.settings.adapter.NetWorkTestAdapter;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.NetWorkStateManager;
import com.cyratra.utils.NetWorkTestManager;

import java.util.LinkedList;
import java.util.List;

public class NetWorkCheckActivity extends AppCompatActivity implements WIFIManager.WiFiListener, NetWorkTestManager.OnNetWorkTestListener {
    private final static int UPDATE_WIFI_RSSI = 0;
    TextView tvTitle;
    TextView tvCurrentNet;
    TextView tvNetWorkDB;
    TextView tvNetWorkStatus;
    RecyclerView networkList;

    private WIFIManager wifiManager;
    private NetWorkStateManager netWorkStateManager;
    private NetWorkTestAdapter netWorkTestAdapter;

    private Unbinder bind;
    private NetWorkTestManager netWorkTestManager;
    /**
     * The adapter is built on this same list object, so it must be cleared and appended in place
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private List<String> statusList = new LinkedList<>();

    // Refreshes the WiFi signal info every 3 seconds while connected
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_WIFI_RSSI:
                    updateWifiRssi();
                    // Each run re-posts itself, so the loop continues until removeMessages is
                    // called, which happens in onWiFiDisConnect and onDestroy.
                    mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_RSSI, 3000);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_net_work);
        bind = ButterKnife.bind(this);
        tvTitle.setText("网络质量检测");
        init();

    }

    private void init() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        networkList.setLayoutManager(mLayoutManager);

        wifiManager = WIFIManager.getInstance();
        wifiManager.addWiFiListener(this);

        netWorkStateManager = NetWorkStateManager.getInstance();
        netWorkTestManager = NetWorkTestManager.getInstance();
        netWorkTestManager.setOnNetWorkTestListener(this);

        if (!wifiManager.isOpen()) {
            tvCurrentNet.setText("当前连接的网络：WIFI没有打开");
            tvNetWorkDB.setText("当前WIFI的质量值：无");
            tvNetWorkStatus.setText("当前网络状态：无法访问外网");
        } else if (!wifiManager.isConnect()) {
            tvCurrentNet.setText("当前连接的网络：WIFI无连接");
            tvNetWorkDB.setText("当前WIFI的质量值：无");
            tvNetWorkStatus.setText("当前网络状态：无法访问外网");
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A null connection info returns early, leaving the views as the layout set them and
            // never starting the polling loop.
            if (wifiInfo == null)
                return;
            String connectWifiName = wifiInfo.getSSID();
            tvCurrentNet.setText("当前连接的网络：" + connectWifiName);
            tvNetWorkDB.setText("当前WIFI的质量值：" + wifiInfo.getRssi());
            // The message is queued on the main looper, so the first refresh runs after onCreate
            // returns, and every later one follows 3000 ms after the previous.
            mHandler.sendEmptyMessage(UPDATE_WIFI_RSSI);
            // The online flag is read from NetWorkStateManager at this moment; it is refreshed
            // here only when polling or a scan completion calls updateWifiRssi.
            if (netWorkStateManager.getNetWorkOnline()) {
                tvNetWorkStatus.setText("当前网络状态：外网访问正常");
            } else {
                tvNetWorkStatus.setText("当前网络状态：无法访问外网");
            }
        }

    }

    /**
     * Called through the click listeners installed by NetWorkCheckActivity_ViewBinding for the
     * back, test and cancel buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishAfterTransition();
                break;
            case R.id.btn_test_out_net:
                // Old results are dropped before a new test starts, and the adapter is notified
                // so the list shows the empty list at once.
                statusList.clear();
                if (netWorkTestAdapter != null) {
                    netWorkTestAdapter.notifyDataSetChanged();
                }
                netWorkTestManager.startNetWorkTest();
                break;
            case R.id.btn_cancel_out_net:
                netWorkTestManager.stopNetWorkTest();
                break;
        }
    }

    /**
     * Uses the same display rules as init but never starts polling; no connection or null
     * connection info both show only the unreachable status text.
     */
    private void updateWifiRssi() {
        if (wifiManager.isConnect()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String connectWifiName = wifiInfo.getSSID();
                tvCurrentNet.setText("当前连接的网络：" + connectWifiName);
                tvNetWorkDB.setText("当前WIFI的质量值：" + wifiInfo.getRssi());
                if (netWorkStateManager.getNetWorkOnline()) {
                    tvNetWorkStatus.setText("当前网络状态：外网访问正常");
                } else {
                    tvNetWorkStatus.setText("当前网络状态：无法访问外网");
                }
            } else {
                tvNetWorkStatus.setText("当前网络状态：无法访问外网");
            }
        } else {
            tvNetWorkStatus.setText("当前网络状态：无法访问外网");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        wifiManager.removeWiFiListener(this);
        // Clearing the listener stops the singleton test manager from calling back into this
        // destroyed activity and its unbound, now-null views.
        netWorkTestManager.setOnNetWorkTestListener(null);
        mHandler.removeMessages(UPDATE_WIFI_RSSI);

        netWorkTestManager.stopNetWorkTest();
    }

    @Override
    public void onWiFIScanComplete(List<ScanResult> list) {
        // The scan result list is ignored; a finished scan is only used as an extra trigger to
        // refresh the connection display.
        updateWifiRssi();
    }

    @Override
    public void onWiFiOpenStatus(WiFiOpenStatusType wiFiOpenStatusType) {

    }

    @Override
    public void onWiFiConnectStatus(WiFiConnectStatusType wiFiConnectStatusType) {

    }

    @Override
    public void onWiFiDisConnect() {
        // Polling stops here, and init is the only place in this class that starts it again.
        mHandler.removeMessages(UPDATE_WIFI_RSSI);
        tvCurrentNet.setText("当前WIFI断开连接");
        tvNetWorkDB.setText("当前WIFI的质量值：无");
        tvNetWorkStatus.setText("当前网络状态：无法访问外网");
    }


    @Override
    public void onNetWorkStatus(String data) {
        // Results are kept in arrival order, one row per string delivered by the test manager.
        statusList.add(data);
        handleData();
    }

    private void handleData() {
        // The first result creates the adapter over statusList; later results only notify it and
        // scroll to getItemCount() - 1, so with 3 rows it scrolls to position 2, the newest.
        if (netWorkTestAdapter == null) {
            netWorkTestAdapter = new NetWorkTestAdapter(statusList);
            networkList.setAdapter(netWorkTestAdapter);
        } else {
            netWorkTestAdapter.notifyDataSetChanged();
            networkList.scrollToPosition(netWorkTestAdapter.getItemCount() - 1);
        }
    }
}
