/*
 * Lists Wi-Fi scan results as wifi_item_layout rows showing the SSID and a signal icon. The
 * WIFIManager singleton picks that icon from each result's level and capabilities. A row tap
 * reports the tapped view and the holder's current layout position to an optional
 * OnItemClickListener. The owner uses that position to look the ScanResult up in its own list.
 */
package com.cyratra.music.huateng.adapter;

import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.settings.wifi.WIFIManager;

import java.util.List;

public class HuatengWifiAdapter extends RecyclerView.Adapter<HuatengWifiAdapter.ViewHolder> {
    private LayoutInflater inflater = null;
    private OnItemClickListener listener = null;
    private WIFIManager wifiManager = null;
    /**
     * Held by reference from the constructor; the owner must notify the adapter after changing it.
     */
    private List<ScanResult> wifiList = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.wifiList.size();
    }

    public HuatengWifiAdapter(List<ScanResult> list) {
        this.wifiList = list;
        this.wifiManager = WIFIManager.getInstance();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(this.inflater.inflate(R.layout.wifi_item_layout, viewGroup, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        ScanResult scanResult = this.wifiList.get(i);
        // When TextUtils.isEmpty reports the SSID empty, the holder's name, icon and click
        // listener are cleared and the method returns, so a recycled row keeps nothing from its
        // previous binding.
        if (TextUtils.isEmpty(scanResult.SSID)) {
            viewHolder.tv_wifi_name.setText("");
            viewHolder.wifi_signal_icon.setImageDrawable(null);
            viewHolder.itemView.setOnClickListener(null);
            return;
        }
        viewHolder.tv_wifi_name.setText(scanResult.SSID);
        // getWiFiSignal returns a drawable resource id, which is applied directly as the signal
        // icon.
        viewHolder.wifi_signal_icon.setImageResource(this.wifiManager.getWiFiSignal(scanResult.level, scanResult.capabilities));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (HuatengWifiAdapter.this.listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows moves made since the bind. It is RecyclerView.NO_POSITION when the
                    // holder has no layout position.
                    HuatengWifiAdapter.this.listener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView wifi_info_icon;
        ImageView wifi_signal_icon;
        TextView tv_wifi_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.tv_wifi_name = (TextView) view.findViewById(R.id.tv_wifi_name);
            this.wifi_signal_icon = (ImageView) view.findViewById(R.id.wifi_signal_icon);
            this.wifi_info_icon = (ImageView) view.findViewById(R.id.wifi_info_icon);
        }
    }
}
