/*
 * Presents the supported device types as tappable rows, each showing the SupportDevice's icon
 * resource and name. A tap on a row's btn_device_item reports the holder's layout position to the
 * optional OnItemClickListener, which resolves the chosen type from its own list. Holders are
 * recycled, so each bind replaces the icon, the name and the click listener.
 */
package com.cyratra.settings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.smartHome.entry.SupportDevice;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<SupportDevice> deviceList;
    private OnItemClickListener clickListener;
    private Context mContext;
    public DeviceTypeAdapter(List<SupportDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.device_type_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final SupportDevice device = deviceList.get(position);
        // getIcon() is used as a drawable resource id, so it must hold a valid resource id.
        viewHolder.deviceIcon.setImageResource(device.getIcon());
        viewHolder.tv_device_name.setText(device.getName());
        viewHolder.btnDeviceItem.setOnClickListener(v -> {
            if(clickListener != null) {
                // The position is read at click time instead of using the bound position argument,
                // so a row that has moved reports where it is shown now.
                clickListener.onItemClick(v, viewHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Looks up its three views once, when the holder is created, so that binds do not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceIcon;
        private TextView tv_device_name;
        private RelativeLayout btnDeviceItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.device_icon);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            btnDeviceItem = itemView.findViewById(R.id.btn_device_item);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
