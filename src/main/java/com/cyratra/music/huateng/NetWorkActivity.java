/*
 * Shows a Wi‑Fi settings screen with a switch that turns the radio on or off, the current
 * connection's name and signal, and a list of scanned networks. A tapped network either opens a
 * password dialog or is joined at once. The activity registers with the shared WIFIManager in
 * onCreate, removes itself in onDestroy, and reacts to its scan and connection callbacks. Every
 * path that fills the list (onResume, the switch turning on, a finished scan) refills the single
 * scanWifiList in place and removes repeated SSIDs, then creates the adapter once or notifies it.
 * Passwords come back through onConnectWifi, which hands the SSID and password to the manager.
 */
package com.cyratra.music.huateng;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.huateng.adapter.HuatengWifiAdapter;
import com.cyratra.music.huateng.dialog.WifiAddConnectDialog;
import com.cyratra.music.huateng.dialog.WifiConnectDialog;
import com.cyratra.music.huateng.utils.CustomToast;
import com.cyratra.music.huateng.view.MusicListItemDecoration;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetWorkActivity extends BaseActivity implements WIFIManager.WiFiListener, WifiConnectDialog.OnClickConnectWifiListener {
    @BindView(R.id.wifi_switch)
    SwitchButton wifiSwitch;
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
    ImageView addHideWifiLayout;
    /**
     * Password dialog, created on the first tap of a secured network and reused after that;
     * onDestroy clears its listener.
     */
    private WifiConnectDialog dialog = null;
    private Unbinder unbinder = null;
    private WIFIManager wifiManager = null;
    private HuatengWifiAdapter wifiAdapter = null;
    /**
     * The one list the adapter holds; it is always changed in place and never replaced, so
     * notifyDataSetChanged sees the new contents.
     */
    private List<ScanResult> scanWifiList = new ArrayList<>();
    /**
     * Scratch map used only by checkWifiName to keep one result per SSID.
     */
    private Map<String, ScanResult> wifiListMap = new HashMap<>();
    private static final String TAG = NetWorkActivity.class.getName();
    /**
     * Compared with the connected SSID; a match is shown as not connected.
     */
    public static final String NONE = "<unknown ssid>";
    /**
     * Dialog for adding a network by hand, created on the first click and then reused.
     */
    private WifiAddConnectDialog connectDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_work_activity);
        unbinder = ButterKnife.bind(NetWorkActivity.this);
        wifiManager = WIFIManager.getInstance();
        // Paired with removeWiFiListener in onDestroy, so callbacks stop once the screen is gone.
        wifiManager.addWiFiListener(NetWorkActivity.this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the manager's latest results each time the screen returns, then removes
        // duplicates before display.
        scanWifiList.clear();
        scanWifiList.addAll(wifiManager.getScanResult());
        checkWifiName(scanWifiList);
        // The adapter is built lazily on the first fill and bound to scanWifiList; later fills
        // only notify it.
        if (wifiAdapter == null) {
            wifiAdapter = new HuatengWifiAdapter(scanWifiList);
            wifiList.setAdapter(wifiAdapter);
            wifiAdapter.setOnItemClickListener(itemClickListener);
        } else {
            wifiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collapses results that share an SSID into one entry, keeping the last one seen, then refills
     * the same list from the map. Example: [A(-70), B, A(-50)] becomes two entries, A(-50) and B.
     * The resulting order follows HashMap iteration, not scan order or signal strength.
     */
    private void checkWifiName(List<ScanResult> scanWifiList) {
        wifiListMap.clear();
        for (ScanResult result : scanWifiList
                ) {
            wifiListMap.put(result.SSID, result);
        }
        // The list passed in is cleared and rebuilt, so callers see the result through their own
        // reference.
        scanWifiList.clear();
        Iterator<String> keys = wifiListMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            scanWifiList.add(wifiListMap.get(key));
        }
    }

    private void init() {
        // Starts a scan whose results arrive later through onWIFIScanComplete.
        wifiManager.startScan();
        boolean isOpen = wifiManager.isOpen();
        wifiSwitch.setState(isOpen);
        if (isOpen) {
            tv_wifi_status.setText("WIFI已开启");
        } else {
            tv_wifi_status.setText("开启WIFI");
        }
        showWifiConnect();
        LinearLayoutManager layoutManager = new LinearLayoutManager(NetWorkActivity.this, LinearLayoutManager.VERTICAL, false);
        wifiList.setLayoutManager(layoutManager);
        wifiList.addItemDecoration(new MusicListItemDecoration(NetWorkActivity.this, LinearLayoutManager.VERTICAL));
        wifiSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                wifiManager.open();
                tv_wifi_status.setText("WIFI已开启");
                // Shows the results the manager already holds right after open(); the list is
                // filled again when a scan completes.
                scanWifiList.clear();
                scanWifiList.addAll(wifiManager.getScanResult());
                addHideWifiLayout.setVisibility(View.VISIBLE);
                wifiListLayout.setVisibility(View.VISIBLE);
                checkWifiName(scanWifiList);
                if (wifiAdapter == null) {
                    wifiAdapter = new HuatengWifiAdapter(scanWifiList);
                    wifiList.setAdapter(wifiAdapter);
                    wifiAdapter.setOnItemClickListener(itemClickListener);
                } else {
                    wifiAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void toggleToOff(View view) {
                // Turning the radio off empties the list and hides the connection icons, the
                // hidden-network button and the list area.
                wifiManager.close();
                tv_wifi_status.setText("开启WIFI");
                tv_connect_wifi_name.setText("WIFI未连接");
                scanWifiList.clear();
                btnWifiSignal.setVisibility(View.GONE);
                btnWifiInfo.setVisibility(View.GONE);
                addHideWifiLayout.setVisibility(View.GONE);

                wifiListLayout.setVisibility(View.GONE);
                // No adapter exists if no fill has run yet, so it is notified only when present.
                if (wifiAdapter != null) {
                    wifiAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows a connection only when the manager reports one and returns a non-empty SSID other than
     * NONE. If getConnectionInfo is null, the name stays empty and the not-connected branch runs.
     * That is why wifiInfo is non-null by the time getRssi is read.
     */
    private void showWifiConnect() {
        String connectWifiName = "";
        boolean isConnect = wifiManager.isConnect();
        if (isConnect) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) connectWifiName = wifiManager.getConnectionInfo().getSSID();
            if (TextUtils.isEmpty(connectWifiName) || connectWifiName.equals(NONE)) {
                tv_connect_wifi_name.setText("WIFI未连接");
                btnWifiSignal.setVisibility(View.GONE);
                btnWifiInfo.setVisibility(View.GONE);
            } else {
                tv_connect_wifi_name.setText("已经连接到" + connectWifiName);
                btnWifiSignal.setVisibility(View.VISIBLE);
                btnWifiInfo.setVisibility(View.VISIBLE);
                // The manager maps the RSSI to a drawable resource for the signal icon.
                btnWifiSignal.setImageResource(wifiManager.getWiFiSignal(wifiInfo.getRssi()));
            }
        } else {
            tv_connect_wifi_name.setText("WIFI未连接");
            btnWifiSignal.setVisibility(View.GONE);
            btnWifiInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The back button and the title both close the screen; the add button opens the manual-connect
     * dialog.
     */
    @OnClick({R.id.btn_back, R.id.title, R.id.add_hide_wifi_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.add_hide_wifi_layout:
                if (connectDialog == null) connectDialog = new WifiAddConnectDialog(NetWorkActivity.this);
                connectDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, then detaches from the manager and the dialog so no callback
        // reaches this activity afterwards; the dialog is closed so its window does not outlive
        // the activity.
        unbinder.unbind();
        wifiManager.removeWiFiListener(NetWorkActivity.this);
        if (dialog != null) {
            dialog.setOnClickConnectWifiListener(null);
            dialog.dismiss();
        }
    }

    @Override
    public void onWiFiOpenStatus(WiFiOpenStatusType wiFiOpenStatusType) {

    }

    @Override
    public void onWiFiConnectStatus(WiFiConnectStatusType wiFiConnectStatusType) {
        // Intermediate states only change the status text. CONNECTED redraws the name and signal
        // through showWifiConnect, and FAILED also shows a failure toast.
        switch (wiFiConnectStatusType) {
            case CONNECTING:
                LogUtil.logd(NetWorkActivity.this, TAG, "正在连接wifi");
                tv_connect_wifi_name.setText("正在连接wifi");
                break;
            case OBTAINING_IPADDR:
                LogUtil.logd(NetWorkActivity.this, TAG, "正在获取ip地址");
                tv_connect_wifi_name.setText("正在获取ip地址");
                break;
            case CONNECTED:
                LogUtil.logd(NetWorkActivity.this, TAG, "连接成功");
                showWifiConnect();
                break;
            case ERROR_AUTHENTICATING:
                LogUtil.logd(NetWorkActivity.this, TAG, "连接wifi密码错误");
                tv_connect_wifi_name.setText("连接wifi密码错误");
                break;
            case FAILED:
                LogUtil.logd(NetWorkActivity.this, TAG, "连接失败");
                tv_connect_wifi_name.setText("Wifi连接失败");
                CustomToast.getInstance().showFailure("连接失败");
                break;
        }
    }

    @Override
    public void onWiFiDisConnect() {

    }

    @Override
    public void onWiFIScanComplete(List<ScanResult> scanResultList) {
        // Same fill sequence as onResume, but the list comes from the finished scan instead of the
        // manager.
        scanWifiList.clear();
        scanWifiList.addAll(scanResultList);
        checkWifiName(scanWifiList);
        if (wifiAdapter == null) {
            wifiAdapter = new HuatengWifiAdapter(scanWifiList);
            wifiList.setAdapter(wifiAdapter);
            wifiAdapter.setOnItemClickListener(itemClickListener);
        } else {
            wifiAdapter.notifyDataSetChanged();
        }
    }

    public void onComplete() {

    }

    @Override
    public void finish() {
        super.finish();
        // Gives the screen underneath no enter animation and plays activity_stay on the closing
        // one.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    /**
     * The position indexes the deduplicated scanWifiList, which is the list the adapter shows. Any
     * network whose capabilities contain WEP or WPA asks for a password (a substring match, so
     * WPA2 matches too). Anything else is joined at once without one.
     */
    private HuatengWifiAdapter.OnItemClickListener itemClickListener = (v, position) -> {
        ScanResult result = scanWifiList.get(position);
        if (result.capabilities.contains("WEP") || result.capabilities.contains("WPA")) {
            if (dialog == null) {
                dialog = new WifiConnectDialog(NetWorkActivity.this);
                dialog.setOnClickConnectWifiListener(NetWorkActivity.this);
            }
            // The reused dialog is pointed at the newly tapped network before being shown.
            dialog.setScanResult(result);
            dialog.show();
        } else {
            wifiManager.connectoNoPassword(result.SSID);
        }
    };

    @Override
    public void onConnectWifi(ScanResult wifi, String pwd) {
        // Called by the password dialog; a null network is ignored.
        if (wifi != null) wifiManager.connect(wifi.SSID, pwd);
    }
}
