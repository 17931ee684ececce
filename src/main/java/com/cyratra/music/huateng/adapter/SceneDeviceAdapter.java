/*
 * Shows scene Config entries as scene_device_item tiles, each with the scene's name and an icon
 * button. The icon picture comes from the HuatengConfigManager singleton, looked up by device
 * name. A status of "1" selects the clicked variant; any other status selects the normal drawable.
 * A tap on the icon sends the holder's click-time layout position to an optional
 * OnItemClickListener. For the icon to switch, the owner must change the Config and notify the
 * adapter.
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

public class SceneDeviceAdapter extends RecyclerView.Adapter<SceneDeviceAdapter.ViewHolder> {
    private OnItemClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor and read live on every bind.
     */
    private List<Config> sceneList;
    private HuatengConfigManager configManager = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.sceneList.size();
    }

    public SceneDeviceAdapter(List<Config> list) {
        this.sceneList = list;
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
        Config config = this.sceneList.get(i);
        viewHolder.btn_scene_icon.setImageResource(config.getResId());
        viewHolder.tv_scene_name.setText(config.getDeviceName());
        // Only the icon button reports taps; the name label does not.
        viewHolder.btn_scene_icon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (SceneDeviceAdapter.this.clickListener != null) {
                    // The position is RecyclerView.NO_POSITION when the holder has no layout
                    // position, for example while it is being removed.
                    SceneDeviceAdapter.this.clickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            }
        });
        // This branch runs last, so its image is what the tile finally shows. getDeviceStatus()
        // must be non-null, because equals is called on it.
        if (config.getDeviceStatus().equals("1")) {
            viewHolder.btn_scene_icon.setImageResource(this.configManager.getSceneIconClick(config.getDeviceName()));
        } else {
            viewHolder.btn_scene_icon.setImageResource(this.configManager.getSceneDrawable(config.getDeviceName()));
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
