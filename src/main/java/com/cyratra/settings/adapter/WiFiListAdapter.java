/*
 * Shows scanned Wi-Fi networks, one row per ScanResult, with the SSID, a signal icon and a status
 * label. The label comes from matching the scan SSID against the saved configurations and against
 * the current connection reported by the WIFIManager singleton. The "connected" label also depends
 * on the last connection state passed to setWiFiConnectStatu. setWiFiList must run before rows
 * bind, because it supplies the saved-configuration list read during binding. Taps and long
 * presses go to a listener held through a weak reference.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WiFiListAdapter extends RecyclerView.Adapter<WiFiListAdapter.MyViewHolder> {
    private static final String TAG = "WiFiListAdapter";
    private Context mContext;
    /**
     * The adapter owns this list; setWiFiList copies into it, so the caller's list can change
     * without affecting the rows until the next call.
     */
    private List<ScanResult> scanResultList;
    /**
     * Kept by reference from setWiFiList and read on every bind.
     */
    List<WifiConfiguration> wifiConfigurationList;
    private WiFiOpenStatusType openStatusType;
    private WiFiConnectStatusType type;
    private WIFIManager wifiManager;
    private WeakReference<WiFiListClickListener> listClickListenerWeakReference;


    public WiFiListAdapter(Context context) {
        mContext = context;
        scanResultList = new ArrayList<>();
        wifiManager = WIFIManager.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wifi_list_adapte, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        final ScanResult scanResult = scanResultList.get(i);
        myViewHolder.wifiName.setText(scanResult.SSID);
        Log.d(TAG, "onBindViewHolder: wifi name = " + scanResult.SSID);

        // Saved configurations hold SSIDs in double quotes and scan results do not, so the quotes
        // are stripped before comparing. For example, "\"Home\"" becomes Home. Each non-matching
        // entry clears the label, and the loop stops at the first match, so the label reads
        // "saved" only when some configuration matches.
        myViewHolder.wifiStatus.setText("");
        for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
            String wifiName = wifiConfiguration.SSID.replaceAll("\"", "");
            if (wifiName.equals(scanResult.SSID)) {
                Log.d(TAG, "onBindViewHolder: BSSID1 = " + wifiConfiguration.toString() + "  2 = " + scanResult.toString());
                myViewHolder.wifiStatus.setText(mContext.getResources().getString(R.string.wifi_saved));
                break;
            } else {
                myViewHolder.wifiStatus.setText("");
            }
        }

        // The current SSID is also quoted, so it is stripped the same way. On a match, "connected"
        // replaces the earlier label only when no state has been set yet (null) or the state is
        // CONNECTED. While connecting or after a failure, the saved or blank label stays.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String connectWifiName = wifiInfo.getSSID().replaceAll("\"", "");
        Log.d(TAG, "onBindViewHolder: 1 = " + wifiInfo.getBSSID() + "   2 = " + scanResult.BSSID);
        if (connectWifiName.equals(scanResult.SSID)) {
            LogUtil.logd(this, TAG, "当前WiFi的类型为:" + type);
            if (type == null || type == WiFiConnectStatusType.CONNECTED) {
                myViewHolder.wifiStatus.setText(mContext.getResources().getString(R.string.connected));
            }
        }
        // WIFIManager chooses the icon resource from the signal level and the capabilities string.
        Drawable mDrawable = mContext.getResources().getDrawable(wifiManager.getWiFiSignal(scanResult.level, scanResult.capabilities));
        myViewHolder.wifiIcon.setImageDrawable(mDrawable);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listClickListenerWeakReference != null) {
                    listClickListenerWeakReference.get().onWiFiListClickListener(view, i, scanResult);
                }
            }
        });

        myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listClickListenerWeakReference != null) {
                    listClickListenerWeakReference.get().onWiFiListLongClickListener(view, i, scanResult);
                }
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return scanResultList.size();
    }

    public void setWiFiList(List<ScanResult> scanResultList, List<WifiConfiguration> wifiConfigurationList) {
        // Clearing and refilling the adapter's own list, rather than taking the caller's
        // reference, lets callers reuse their list.
        this.scanResultList.clear();
        this.scanResultList.addAll(scanResultList);
        this.wifiConfigurationList = wifiConfigurationList;
        notifyDataSetChanged();
    }

    public void setWiFiOpenStatu(WiFiOpenStatusType type) {
        this.openStatusType = type;
    }

    /**
     * Stores the state that onBindViewHolder reads, then redraws every row so the "connected"
     * label follows it; the switch only logs.
     */
    public void setWiFiConnectStatu(WiFiConnectStatusType type) {
        this.type = type;
        switch (type) {
            case OBTAINING_IPADDR:
                LogUtil.logd(this, TAG, "正在获取ip地址");
                break;
            case CONNECTING:
                LogUtil.logd(this, TAG, "正在连接wifi");
                break;
            case CONNECTED:
                LogUtil.logd(this, TAG, "连接成功" + new Thread().getName());
                break;
            case FAILED:
                LogUtil.logd(this, TAG, "连接失败");
                break;
            case ERROR_AUTHENTICATING:
                LogUtil.logd(this, TAG, "连接wifi密码错误");
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first listener is kept; later calls are ignored once a reference exists.
     */
    public void setListClickListenerWeakReference(WiFiListClickListener listClickListenerWeakReference) {
        if (this.listClickListenerWeakReference == null) {
            this.listClickListenerWeakReference = new WeakReference<>(listClickListenerWeakReference);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView wifiName;
        ImageView wifiIcon;
        TextView wifiStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            wifiName = itemView.findViewById(R.id.wifi_name);
            wifiStatus = itemView.findViewById(R.id.wifi_status);
            wifiIcon = itemView.findViewById(R.id.wifi_signal);
        }
    }

    public interface WiFiListClickListener {
        void onWiFiListClickListener(View v, int position, ScanResult scanResult);

        void onWiFiListLongClickListener(View v, int position, ScanResult scanResult);
    }
}
