/*
 * Shows light devices as rows with a name, an icon chosen by that name and a selected state when
 * the device is "on". Row taps go to an optional OnItemClickListener with the current layout
 * position. The list is held by reference, so the owner changes device states and rebinds to
 * refresh the selection.
 */
package com.cyratra.music.stg.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.stg.utils.StgConfigManager;

import java.util.List;

public class LightAdapter extends RecyclerView.Adapter<LightAdapter.ViewHolder> {

    private List<DeviceConfig.DeviceStatus> lightList = null;
    private LayoutInflater inflater = null;
    private OnItemClickListener clickListener = null;
    private StgConfigManager configManager = null;

    public LightAdapter(List<DeviceConfig.DeviceStatus> list) {
        this.lightList = list;
        this.configManager = StgConfigManager.getInstance();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.light_device_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        DeviceConfig.DeviceStatus config = lightList.get(i);
        viewHolder.tv_scene_name.setText(config.getName());
        // StgConfigManager maps the device name to its lamp icon resource.
        viewHolder.btn_scene_icon.setImageResource(StgConfigManager.getInstance().getLampIcon(config.getName()));
        viewHolder.btnLightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getLayoutPosition at click time gives the row's current place even if items
                    // moved since binding.
                    clickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            }
        });

        // getState() must not be null, since equals is called on it; any value other than "on"
        // clears the selection.
        if (config.getState().equals("on")){
            viewHolder.btnLightItem.setSelected(true);
        }else{
            viewHolder.btnLightItem.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return lightList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_scene_name;
        private ImageView btn_scene_icon;
        /**
         * The whole row container, looked up by btn_scene_item, takes both the click and the
         * selected highlight.
         */
        private RelativeLayout btnLightItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_scene_name = itemView.findViewById(R.id.tv_scene_name);
            btn_scene_icon = itemView.findViewById(R.id.btn_scene_icon);
            btnLightItem = itemView.findViewById(R.id.btn_scene_item);
        }


    }
}
