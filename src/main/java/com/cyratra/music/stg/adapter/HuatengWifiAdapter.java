/*
 * Turns a list of Wi-Fi ScanResult entries into rows with the SSID and a signal icon. WIFIManager
 * picks the icon from the signal level and capabilities. Row taps are reported to an optional
 * OnItemClickListener with the row's current layout position, and the caller looks the network up
 * in its own list.
 */
package com.cyratra.music.stg.adapter;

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

    private List<ScanResult> wifiList = null;
    private LayoutInflater inflater = null;
    private WIFIManager wifiManager = null;
    private OnItemClickListener listener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HuatengWifiAdapter(List<ScanResult> wifiList) {
        this.wifiList = wifiList;
        // WIFIManager's getWiFiSignal maps a scan result's level and capabilities to a drawable
        // resource.
        wifiManager = WIFIManager.getInstance();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.wifi_item_layout, viewGroup, false);

        return new ViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ScanResult result = wifiList.get(i);

        // Rows with an empty SSID get their text, icon and click listener cleared, so a recycled
        // holder keeps nothing from its previous binding.
        if (!TextUtils.isEmpty(result.SSID)) {
            viewHolder.tv_wifi_name.setText(result.SSID);
            viewHolder.wifi_signal_icon.setImageResource(wifiManager.getWiFiSignal(result.level, result.capabilities));

            viewHolder.itemView.setOnClickListener((View view) -> {
                if (listener != null)
                    listener.onItemClick(view, viewHolder.getLayoutPosition());
            });
        } else {
            viewHolder.tv_wifi_name.setText("");
            viewHolder.wifi_signal_icon.setImageDrawable(null);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_wifi_name;
        ImageView wifi_signal_icon, wifi_info_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_wifi_name = itemView.findViewById(R.id.tv_wifi_name);
            wifi_signal_icon = itemView.findViewById(R.id.wifi_signal_icon);
            wifi_info_icon = itemView.findViewById(R.id.wifi_info_icon);
        }
    }
}
