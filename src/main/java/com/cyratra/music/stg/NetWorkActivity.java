/*
 * Shows the WiFi on/off switch, the current connection and a list of nearby networks, and lets the
 * user connect to one. Scan results reach the screen by three paths: onResume, turning the switch
 * on, and the onWiFIScanComplete callback from the shared WIFIManager. All three refill the same
 * scanWifiList in place, cut it to one entry per SSID, then either create the adapter or notify
 * it. Tapping a row either opens a password dialog, which calls back into onConnectWifi, or
 * connects directly to an open network. Connection progress comes back through onWiFiConnectStatus
 * and updates the status text.
 */
package com.cyratra.music.stg;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.stg.adapter.HuatengWifiAdapter;
import com.cyratra.music.huateng.dialog.WifiAddConnectDialog;
import com.cyratra.music.huateng.dialog.WifiConnectDialog;
import com.cyratra.music.stg.utils.CustomToast;
import com.cyratra.music.stg.view.MusicListItemDecoration;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives WiFi events as a listener registered on the WIFIManager singleton, and password input
 * as the listener of WifiConnectDialog.
 */
public class NetWorkActivity extends BaseActivity implements WIFIManager.WiFiListener, WifiConnectDialog.OnClickConnectWifiListener {

    private static final String TAG = NetWorkActivity.class.getName();
    @BindView(R.id.wifi_switch)
    Switch wifiSwitch;
    @BindView(R.id.wifi_info_icon)
    ImageView btnWifiInfo;
    @BindView(R.id.wifi_signal_icon)
    ImageView btnWifiSignal;
    @BindView(R.id.wifi_info_layout)
    RelativeLayout btnWifiInfoLayout;
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;
    @BindView(R.id.tv_connect_wifi_name)
    TextView tv_connect_wifi_name;
    @BindView(R.id.wifi_list)
    RecyclerView wifiList;
    @BindView(R.id.wifi_list_layout)
    RelativeLayout wifiListLayout;
    @BindView(R.id.add_hide_wifi_layout)
    RelativeLayout addHideWifiLayout;

    private WifiAddConnectDialog connectDialog;
    private WifiConnectDialog dialog = null;

    private Unbinder unbinder = null;
    private WIFIManager wifiManager = null;
    private HuatengWifiAdapter wifiAdapter = null;
    /**
     * The rows shown in the list; it is only ever cleared and refilled, never replaced, and
     * itemClickListener reads rows from it by adapter position.
     */
    private List<ScanResult> scanWifiList = new ArrayList<>();

    /**
     * Compared against the connected SSID in showWifiConnect, so a connection reporting this value
     * is shown as not connected.
     */
    public static final String NONE = "<unknown ssid>";
    /**
     * Scratch map rebuilt on every checkWifiName call; it carries no state between calls.
     */
    private Map<String,ScanResult> wifiListMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stg_net_work_activity);
        unbinder = ButterKnife.bind(this);
        wifiManager = WIFIManager.getInstance();
        wifiManager.addWiFiListener(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes whatever results the manager already holds, so the list is filled before the scan
        // started in init reports back.
        scanWifiList.clear();
        scanWifiList.addAll(wifiManager.getScanResult());
        checkWifiName(scanWifiList);
        // The adapter and its click listener are set up only once; every later refresh just calls
        // notifyDataSetChanged.
        if(wifiAdapter == null){
            wifiAdapter = new HuatengWifiAdapter(scanWifiList);
            wifiList.setAdapter(wifiAdapter);
            wifiAdapter.setOnItemClickListener(itemClickListener);
        }else{
            wifiAdapter.notifyDataSetChanged();
        }
    }

    // Keeps one scan result per SSID
    private void checkWifiName(List<ScanResult> scanWifiList){
        wifiListMap.clear();
        for(ScanResult result : scanWifiList){
            // A later result with the same SSID overwrites an earlier one: for results A, B, A
            // only the second A is kept, giving two rows. All results with an empty SSID also
            // merge into one row.
            wifiListMap.put(result.SSID,result);
        }
        // The caller's list is emptied and refilled from the map, so the order after this follows
        // HashMap key iteration rather than the scan order.
        scanWifiList.clear();
        Iterator iterator = wifiListMap.keySet().iterator();
        while(iterator.hasNext()){
            String key = (String) iterator.next();
            scanWifiList.add(wifiListMap.get(key));
        }
    }

    private void init() {
        // Results of this scan arrive later through onWiFIScanComplete.
        wifiManager.startScan();
        boolean isOpen = wifiManager.isOpen();
        // Set before the listener is attached below, so this initial state does not call open() or
        // close().
        wifiSwitch.setChecked(isOpen);
        if (isOpen) {
            tv_wifi_status.setText("WIFI已开启");
        }else {
            tv_wifi_status.setText("开启WIFI");
        }
        showWifiConnect();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        wifiList.setLayoutManager(linearLayoutManager);
        wifiList.addItemDecoration(new MusicListItemDecoration(this,LinearLayoutManager.VERTICAL));

        // Turning on shows the list and the hidden-network row and loads the results the manager
        // already holds; turning off hides them, clears the list and resets the connection text
        // and icons.
        wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wifiManager.open();
                tv_wifi_status.setText("WIFI已开启");
                scanWifiList.clear();
                scanWifiList.addAll(wifiManager.getScanResult());
                addHideWifiLayout.setVisibility(View.VISIBLE);
                wifiListLayout.setVisibility(View.VISIBLE);
                // Applies the same per-SSID cut as the other refresh paths, so a row position
                // matches scanWifiList.
                checkWifiName(scanWifiList);
                if(wifiAdapter == null){
                    wifiAdapter = new HuatengWifiAdapter(scanWifiList);
                    wifiList.setAdapter(wifiAdapter);
                    wifiAdapter.setOnItemClickListener(itemClickListener);
                }else{
                    wifiAdapter.notifyDataSetChanged();
                }
            }else {
                wifiManager.close();
                tv_wifi_status.setText("开启WIFI");
                tv_connect_wifi_name.setText("WIFI未连接");
                scanWifiList.clear();
                btnWifiSignal.setVisibility(View.GONE);
                btnWifiInfo.setVisibility(View.GONE);
                addHideWifiLayout.setVisibility(View.GONE);
                wifiListLayout.setVisibility(View.GONE);
                if(wifiAdapter != null){
                    wifiAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void showWifiConnect(){
        String connectWifiName = "";
        // The name and icons are shown only when the manager reports a connection and the SSID is
        // neither empty nor NONE; every other case shows the not-connected text and hides both
        // icons.
        if(wifiManager.isConnect()){
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo!=null){
                connectWifiName = wifiManager.getConnectionInfo().getSSID();
            }
            if(!TextUtils.isEmpty(connectWifiName) && !connectWifiName.equals(NONE)){
                tv_connect_wifi_name.setText("已经连接到"+connectWifiName);
                btnWifiSignal.setVisibility(View.VISIBLE);
                btnWifiInfo.setVisibility(View.VISIBLE);
                // The signal icon resource is picked by the manager from the connection's RSSI.
                btnWifiSignal.setImageResource(wifiManager.getWiFiSignal(wifiInfo.getRssi()));
            }else{
                tv_connect_wifi_name.setText("WIFI未连接");
                btnWifiSignal.setVisibility(View.GONE);
                btnWifiInfo.setVisibility(View.GONE);
            }
        }else{
            tv_connect_wifi_name.setText("WIFI未连接");
            btnWifiSignal.setVisibility(View.GONE);
            btnWifiInfo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.add_hide_wifi_layout, R.id.btn_back,R.id.title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.add_hide_wifi_layout:
                // The add-network dialog is created on first use and reused after that.
                if(connectDialog == null){
                    connectDialog = new WifiAddConnectDialog(this);
                }
                connectDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unbinding nulls the view fields, so removing the listener stops later WiFi callbacks
        // from writing to them.
        wifiManager.removeWiFiListener(this);
        if(dialog!=null){
            // Detaches the activity from the password dialog, so a later connect request no longer
            // reaches this activity.
            dialog.setOnClickConnectWifiListener(null);
            dialog.dismiss();
        }
        if(connectDialog!=null){
            connectDialog.dismiss();
        }
    }

    @Override
    public void onWiFiOpenStatus(WiFiOpenStatusType type) {

    }

    @Override
    public void onWiFiConnectStatus(WiFiConnectStatusType type) {
        switch (type){
            case CONNECTED:
                LogUtil.logd(this,TAG,"连接成功");
                // Re-reads the connection so the name and signal icon replace the progress text.
                showWifiConnect();
                break;
            case FAILED:
                LogUtil.logd(this,TAG,"连接失败");
                tv_connect_wifi_name.setText("Wifi连接失败");
                CustomToast.getInstance().showFailure("连接失败");
                break;
            case CONNECTING:
                LogUtil.logd(this,TAG,"正在连接wifi");
                tv_connect_wifi_name.setText("正在连接wifi");
                break;
            case OBTAINING_IPADDR:
                LogUtil.logd(this,TAG,"正在获取ip地址");
                tv_connect_wifi_name.setText("正在获取ip地址");
                break;
            case ERROR_AUTHENTICATING:
                LogUtil.logd(this,TAG,"连接wifi密码错误");
                tv_connect_wifi_name.setText("连接wifi密码错误");
                break;
        }
    }

    public void onComplete() {

    }

    @Override
    public void onWiFIScanComplete(List<ScanResult> scanResults) {
        // Same refill, de-duplication and adapter step as onResume, using the results passed in.
        scanWifiList.clear();
        scanWifiList.addAll(scanResults);
        checkWifiName(scanWifiList);
        if(wifiAdapter == null){
            wifiAdapter = new HuatengWifiAdapter(scanWifiList);
            wifiList.setAdapter(wifiAdapter);
            wifiAdapter.setOnItemClickListener(itemClickListener);
        }else{
            wifiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWiFiDisConnect() {

    }

    /**
     * pos is used directly as an index into scanWifiList.
     */
    private HuatengWifiAdapter.OnItemClickListener itemClickListener = (v,pos) -> {
        ScanResult result = scanWifiList.get(pos);
        // A capabilities string such as "[WPA2-PSK-CCMP][ESS]" contains "WPA" and opens the
        // password dialog; "[ESS]" contains neither and connects without a password.
        if(result.capabilities.contains("WEP") || result.capabilities.contains("WPA")){
            // One dialog is created and reused; each tap only changes the ScanResult it shows.
            if(dialog == null){
                dialog = new WifiConnectDialog(this);
                dialog.setOnClickConnectWifiListener(this);
            }
            dialog.setScanResult(result);
            dialog.show();
        }else{
            wifiManager.connectoNoPassword(result.SSID);
        }

    };

    @Override
    public void finish() {
        super.finish();
        // No enter animation; the closing screen uses activity_stay.
        overridePendingTransition(0,R.anim.activity_stay);
    }

    @Override
    public void onConnectWifi(ScanResult result,String pwd) {
        // A null result is ignored and no connection is attempted.
        if(result!=null){
           wifiManager.connect(result.SSID,pwd);
        }
    }
}
