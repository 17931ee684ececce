/*
 * Shows the connected WiFi network's SSID, its RSSI and whether NetWorkStateManager reports the
 * network online, and runs a network test through NetWorkTestManager whose text results are listed
 * in a RecyclerView. onCreate binds the views through ButterKnife before init runs, so every view
 * field is set by the time init reads WiFi state from the WIFIManager and NetWorkStateManager
 * singletons and registers this activity as listener on WIFIManager and NetWorkTestManager. While
 * connected, a main-looper handler re-reads the state every 3 seconds. A disconnect callback or
 * onDestroy stops that loop, and onDestroy also drops both listeners and stops any running test.
 */
package com.cyratra.settings.newSetting;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.settings.newSetting.adapter.NetWorkTestAdapter;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.NetWorkStateManager;
import com.cyratra.utils.NetWorkTestManager;

import java.util.LinkedList;
import java.util.List;

public class NetWorkCheckActivity extends AppCompatActivity implements
        WIFIManager.WiFiListener, NetWorkTestManager.OnNetWorkTestListener {
    private Unbinder bind;
    Switch localLog;
    TextView tvTitle;
    TextView tvCurrentNet;
    TextView tvNetWorkDB;
    TextView tvNetWorkStatus;
    RecyclerView networkList;
    /**
     * Test results in arrival order: onNetWorkStatus appends to it, starting a new test clears it,
     * and handleData hands this same list to the adapter.
     */
    private List<String> statusList = new LinkedList<>();


    private WIFIManager wifiManager;
    private NetWorkStateManager netWorkStateManager;
    /**
     * Message code for the refresh loop; removing messages with this code is what ends the loop.
     */
    private static final int UPDATE_WIFI_RSSI = 0;

    // Refreshes the WiFi info every 3 seconds while connected
    private Handler mHandler= new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_WIFI_RSSI:
                    updateWifiRssi();
                    // Posting the same code again after each run makes the refresh repeat every
                    // 3000 ms until a removeMessages call clears the queued message.
                    mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_RSSI, 3000);
                    break;
            }
        }
    };
    /**
     * Created on the first test result in handleData, so it stays null until a test has reported
     * something.
     */
    private NetWorkTestAdapter netWorkTestAdapter;
    private NetWorkTestManager netWorkTestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_net_work);
        bind = ButterKnife.bind(this);
        tvTitle.setText("网络质量检测");
        init();
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound text views, the RecyclerView
     * and the switch.
     */
    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        networkList.setLayoutManager(layoutManager);
        wifiManager = WIFIManager.getInstance();
        wifiManager.addWiFiListener(this);
        netWorkStateManager = NetWorkStateManager.getInstance();
        netWorkTestManager= NetWorkTestManager.getInstance();
        netWorkTestManager.setOnNetWorkTestListener(this);

        boolean wifiOpen = wifiManager.isOpen();
        if (!wifiOpen) {
            tvCurrentNet.setText("当前连接的网络：WIFI没有打开");
            tvNetWorkDB.setText("当前WIFI的质量值：无");
            tvNetWorkStatus.setText("当前网络状态：无法访问外网");
        }
        boolean wifiConnect = wifiManager.isConnect();
        if (!wifiConnect) {
            tvCurrentNet.setText("当前连接的网络：WIFI无连接");
            tvNetWorkDB.setText("当前WIFI的质量值：无");
            tvNetWorkStatus.setText("当前网络状态：无法访问外网");
        } else{
            // Connected: show SSID and RSSI now, then start the refresh loop; if getConnectionInfo
            // returns null the texts are left unchanged and no loop starts.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String connectWifiName=wifiInfo.getSSID();
                tvCurrentNet.setText(String.format("当前连接的网络：%s",connectWifiName));
                tvNetWorkDB.setText(String.format("当前WIFI的质量值：%s",wifiInfo.getRssi()));
                // Immediate post, so handleMessage runs updateWifiRssi at once and then every 3
                // seconds.
                mHandler.sendEmptyMessage(UPDATE_WIFI_RSSI);
                boolean netWorkOnline = netWorkStateManager.getNetWorkOnline();
                if (netWorkOnline) {
                    tvNetWorkStatus.setText("当前网络状态：外网访问正常");
                } else{
                    tvNetWorkStatus.setText("当前网络状态：无法访问外网");
                }
            }
        }


        LocalLog instance = LocalLog.getInstance();
        boolean saveLog = instance.isSaveLog();
        // The switch is set to the saved state before the listener below is attached, so this
        // setChecked does not call logOn.
        if (saveLog) {
            localLog.setChecked(true);
        }
        localLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                LocalLog.getInstance().logOn();
            } else{
                LocalLog.getInstance().logOff();
            }
        });
    }

    /**
     * Not registered in this class; the ButterKnife binding attaches click listeners to five
     * buttons that all call this, and the view id picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finishAfterTransition();
                break;
            case R.id.to_developer:
                //开发者模式
                Intent startDeveloperActivity = new Intent(this, YZDeveloperActivity.class);
                startActivity(startDeveloperActivity);
                break;
            case R.id.upload_log:
                LocalLog.getInstance().upLoadLog(this);
                break;
            case R.id.btn_test_out_net:
                // Results of the previous run are dropped so the list shows only the new run.
                statusList.clear();
                if (netWorkTestAdapter!=null){
                    netWorkTestAdapter.notifyDataSetChanged();
                }
                netWorkTestManager.startNetWorkTest();
                break;
            case R.id.btn_cancel_out_net:
                netWorkTestManager.stopNetWorkTest();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main looper, from the handler loop or a scan callback. When not connected, or
     * when the connection info is null, only the status line changes; the network name and RSSI
     * keep the last values shown.
     */
    private void updateWifiRssi() {
        boolean wifiConnect = wifiManager.isConnect();
        if (wifiConnect) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String connectWifiName=wifiInfo.getSSID();
                tvCurrentNet.setText(String.format("当前连接的网络：%s",connectWifiName));
                tvNetWorkDB.setText(String.format("当前WIFI的质量值：%s",wifiInfo.getRssi()));
                boolean netWorkOnline = netWorkStateManager.getNetWorkOnline();
                if (netWorkOnline) {
                    tvNetWorkStatus.setText("当前网络状态：外网访问正常");
                } else{
                    tvNetWorkStatus.setText("当前网络状态：无法访问外网");
                }
            } else{
                tvNetWorkStatus.setText("当前网络状态：无法访问外网");
            }
        }else{
            tvNetWorkStatus.setText("当前网络状态：无法访问外网");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the view fields to null, so the queued refresh message is removed later in
        // this same call, before it could run against them.
        bind.unbind();
        wifiManager.removeWiFiListener(this);
        netWorkTestManager.setOnNetWorkTestListener(null);
        mHandler.removeMessages(UPDATE_WIFI_RSSI);
        netWorkTestManager.stopNetWorkTest();

    }

    @Override
    public void onWiFIScanComplete(List<ScanResult> scanResults) {
        // Each finished scan also refreshes the display, on top of the timed loop.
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
        // Ends the 3-second refresh loop, which only init starts.
        mHandler.removeMessages(UPDATE_WIFI_RSSI);
        tvCurrentNet.setText("当前WIFI断开连接");
        tvNetWorkDB.setText("当前WIFI的质量值：无");
        tvNetWorkStatus.setText("当前网络状态：无法访问外网");
    }

    @Override
    public void onNetWorkStatus(String data) {
        // Called once per reported line during a test; each line is appended and the list view
        // updated.
        statusList.add(data);
        handleData();
    }

    /**
     * The first call creates the adapter over statusList and attaches it; later calls refresh it
     * and scroll to the newest line, e.g. with 5 results getItemCount() is 5 and the view scrolls
     * to position 4.
     */
    private void handleData(){
        if (netWorkTestAdapter==null){
            netWorkTestAdapter=new NetWorkTestAdapter(statusList);
            networkList.setAdapter(netWorkTestAdapter);
        }else{
            netWorkTestAdapter.notifyDataSetChanged();
            networkList.scrollToPosition(netWorkTestAdapter.getItemCount()-1);
        }
    }
}
