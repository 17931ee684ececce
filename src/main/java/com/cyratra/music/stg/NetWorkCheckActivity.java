/*
 * Shows the connected network's SSID, its RSSI and whether the internet can be reached, and runs a
 * network test whose messages appear in a list. init reads the current state once and, when
 * connected, starts a handler loop that calls updateWifiRssi every 3 seconds. The loop stops on
 * onWiFiDisConnect or onDestroy. Each test message from NetWorkTestManager is appended to
 * statusList and shown through NetWorkTestAdapter. onDestroy removes every registration so no
 * callback reaches the unbound views.
 */
package com.cyratra.music.stg;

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
import com.cyratra.music.stg.adapter.NetWorkTestAdapter;
import com.cyratra.utils.NetWorkTestManager;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.NetWorkStateManager;

import java.util.LinkedList;
import java.util.List;

public class NetWorkCheckActivity extends AppCompatActivity implements WIFIManager.WiFiListener, NetWorkTestManager.OnNetWorkTestListener {

    private static final String TAG = "NetWorkCheckActivity";
    /**
     * Message code for the refresh loop; it is also used to cancel pending refreshes.
     */
    private static final int UPDATE_WIFI_RSSI = 0;

    @BindView(R.id.tv_network_status)
    TextView tvNetWorkStatus;
    @BindView(R.id.tv_network_rssi)
    TextView tvNetWorkRssi;
    @BindView(R.id.tv_network)
    TextView tv_network;
    @BindView(R.id.networkList)
    RecyclerView networkList;


    private Unbinder bind;
    private WIFIManager wifiManager;
    private NetWorkStateManager netWorkStateManager;
    private NetWorkTestManager netWorkTestManager;
    private List<String> statusList = new LinkedList<>();
    private NetWorkTestAdapter testAdapter;

    // Refreshes the WiFi signal display every 3 seconds
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATE_WIFI_RSSI){
                updateWifiRssi();
                // Each run queues the next one, so the loop keeps going until UPDATE_WIFI_RSSI
                // messages are removed.
                mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_RSSI,3000);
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

    private void init() {
        wifiManager = WIFIManager.getInstance();
        wifiManager.addWiFiListener(this);
        netWorkStateManager = NetWorkStateManager.getInstance();
        netWorkTestManager = NetWorkTestManager.getInstance();
        // Only one test listener is kept, set here and cleared in onDestroy.
        netWorkTestManager.setOnNetWorkTestListener(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        networkList.setLayoutManager(layoutManager);

        // This block sets only the texts for WiFi being off; the connection check below still
        // runs, and when not connected its else branch overwrites the status text.
        if (!wifiManager.isOpen()) {
            tvNetWorkStatus.setText("WIFI没有打开");
            tvNetWorkRssi.setText("当前WIFI的质量值：无");
            tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            tv_network.setText("无法访问外网");
        }
        if (wifiManager.isConnect()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // If the connection info is null, all three texts keep their layout values and the
            // refresh loop does not start.
            if(wifiInfo!=null){
                String connectWifiName = wifiInfo.getSSID();
                tvNetWorkStatus.setText("当前连接的网络：" + connectWifiName);
                tvNetWorkRssi.setText("当前WIFI的质量值：" + wifiInfo.getRssi());
                // Sends the first refresh message right away; handleMessage then repeats it every
                // 3000 ms.
                mHandler.sendEmptyMessage(UPDATE_WIFI_RSSI);
                // Online state is read from NetWorkStateManager, not from the WiFi connection, so
                // a connected network can still show the red "no internet" text.
                if(netWorkStateManager.getNetWorkOnline()){
                    tv_network.setTextColor(getResources().getColor(android.R.color.white));
                    tv_network.setText("外网访问正常");
                }else{
                    tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    tv_network.setText("无法访问外网");
                }
            }
        } else {
            tvNetWorkStatus.setText("当前WIFI无连接");
            tvNetWorkRssi.setText("当前WIFI的质量值：无");
            tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            tv_network.setText("无法访问外网");
        }

    }

    @OnClick({R.id.btn_back,R.id.title,R.id.btn_network_test,R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_network_test:
                // Old results are dropped before a new test starts, and the adapter is notified
                // so the list rows update at once.
                statusList.clear();
                if(testAdapter != null){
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
     * Unlike init, the not-connected and null-info branches change only the internet line; the
     * SSID and RSSI texts keep their last values.
     */
    private void updateWifiRssi(){
        if (wifiManager.isConnect()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo!=null){
                String connectWifiName = wifiInfo.getSSID();
                tvNetWorkStatus.setText("当前连接的网络：" + connectWifiName);
                tvNetWorkRssi.setText("当前WIFI的质量值：" + wifiInfo.getRssi());
                if(netWorkStateManager.getNetWorkOnline()){
                    tv_network.setTextColor(getResources().getColor(android.R.color.white));
                    tv_network.setText("外网访问正常");
                }else{
                    tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    tv_network.setText("无法访问外网");
                }
            }else{
                tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                tv_network.setText("无法访问外网");
            }
        } else {
            tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            tv_network.setText("无法访问外网");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        wifiManager.removeWiFiListener(this);
        // Stops the refresh loop before the test listener is cleared and the test is stopped.
        mHandler.removeMessages(UPDATE_WIFI_RSSI);
        netWorkTestManager.setOnNetWorkTestListener(null);
        netWorkTestManager.stopNetWorkTest();
    }

    @Override
    public void onWiFIScanComplete(List<ScanResult> scanResults) {
        Log.d(TAG,"WIFI扫描完成");
        // Refreshes the display once; it does not restart the 3-second loop.
        updateWifiRssi();
    }

    @Override
    public void onWiFiOpenStatus(WiFiOpenStatusType type) {

    }

    @Override
    public void onWiFiConnectStatus(WiFiConnectStatusType type) {

    }

    @Override
    public void onWiFiDisConnect() {
        // Stops the loop so it cannot overwrite the disconnect texts below.
        mHandler.removeMessages(UPDATE_WIFI_RSSI);
        tvNetWorkStatus.setText("当前WIFI断开连接" );
        tvNetWorkRssi.setText("当前WIFI的质量值：无");
        tv_network.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        tv_network.setText("无法访问外网");
    }

    @Override
    public void onNetWorkStatus(String data) {
        Log.d(TAG,"接收到的数据："+data);
        // Results are kept in arrival order, oldest first.
        statusList.add(data);
        handleData();
    }
    private void handleData(){
        // The first result creates the adapter on statusList; later results notify it and scroll
        // to the newest row, e.g. position 2 when there are 3 items.
        if(testAdapter == null){
            testAdapter = new NetWorkTestAdapter(statusList);
            networkList.setAdapter(testAdapter);
        }else{
            testAdapter.notifyDataSetChanged();
            networkList.scrollToPosition(testAdapter.getItemCount()-1);
        }
    }

}
