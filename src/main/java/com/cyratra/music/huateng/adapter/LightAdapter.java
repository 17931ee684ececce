/*
 * Shows Config entries as scene_device_item tiles, each an icon button above the device name. The
 * icon reflects the entry's device status. A status of "1" uses the clicked lamp icon that the
 * HuatengConfigManager singleton returns for the device name; any other status uses the entry's
 * own resource id. A tap on the icon reports its layout position to an optional listener. The
 * adapter never changes the status, so the owner must update the Config and rebind for the icon to
 * switch.
 */
package com.cyratra.music.huateng.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.utils.HuatengConfigManager;

import java.util.List;

public class LightAdapter extends RecyclerView.Adapter<LightAdapter.ViewHolder> {
    private OnItemClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor; the owner's changes need a notify call to appear.
     */
    private List<Config> lightList;
    private HuatengConfigManager configManager = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.lightList.size();
    }

    public LightAdapter(List<Config> list) {
        this.lightList = list;
        this.configManager = HuatengConfigManager.getInstance();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(this.inflater.inflate(R.layout.scene_device_item, viewGroup, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final Config config = this.lightList.get(i);
        viewHolder.tv_scene_name.setText(config.getDeviceName());
        // Only the icon button is clickable, so taps elsewhere on the tile are not reported.
        viewHolder.btn_scene_icon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (LightAdapter.this.clickListener != null) {
                    LightAdapter.this.clickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            }
        });
        // getDeviceStatus() must be non-null, because equals is called on it. The comparison is
        // against the exact string "1".
        if (config.getDeviceStatus().equals("1")) {
            viewHolder.btn_scene_icon.setImageResource(this.configManager.getLampClickIcon(config.getDeviceName()));
        } else {
            viewHolder.btn_scene_icon.setImageResource(config.getResId());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageButton btn_scene_icon;
        private TextView tv_scene_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.tv_scene_name = (TextView) view.findViewById(R.id.tv_scene_name);
            this.btn_scene_icon = (ImageButton) view.findViewById(R.id.btn_scene_icon);
        }
    }
}
