/*
 * Shows a list of device statuses as scene tiles in a RecyclerView: each row gets an icon chosen
 * by StgConfigManager from the device name, the name as its label, and a selected look when the
 * device state is "on". Taps on a row are passed to an optional OnItemClickListener with the row's
 * current position. The adapter keeps the caller's list by reference and reads it on every bind
 * and count.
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

public class SceneDeviceAdapter extends RecyclerView.Adapter<SceneDeviceAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the owner's changes show only after it tells the adapter
     * the data changed.
     */
    private List<DeviceConfig.DeviceStatus> sceneList;
    private SceneDeviceAdapter.OnItemClickListener clickListener = null;
    private LayoutInflater inflater;
    private StgConfigManager stgConfigManager;
    private StgConfigManager configManager;

    public SceneDeviceAdapter(List<DeviceConfig.DeviceStatus> sceneList) {
        this.sceneList = sceneList;
        stgConfigManager= StgConfigManager.getInstance();
        configManager = StgConfigManager.getInstance();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public SceneDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater comes from the parent's context, and inflate is called with attachToRoot
        // false because RecyclerView adds the row view itself.
        inflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = inflater.inflate(R.layout.scene_device_item, viewGroup, false);
        return new SceneDeviceAdapter.ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull SceneDeviceAdapter.ViewHolder viewHolder, int i) {

        DeviceConfig.DeviceStatus config=sceneList.get(i);
        // The icon resource id is looked up by the device name, the same string shown as the label
        // below.
        viewHolder.btn_scene_icon.setImageResource(stgConfigManager.getSceneDrawable(config.getName()));
        viewHolder.tv_scene_name.setText(config.getName());
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets taps. getLayoutPosition is also read then, so the index reflects where the row is
        // now rather than where it was when bound.
        viewHolder.btn_scene_item.setOnClickListener(v ->{
            if (clickListener != null) {
                clickListener.onItemClick(v, viewHolder.getLayoutPosition());
            }
        });
       // Both branches set the selected state because holders are reused: a row that was "on"
       // would otherwise keep its selected look when rebound to a device in any other state.
       if(config.getState().equals("on")){
           viewHolder.btn_scene_item.setSelected(true);
       }else {
           viewHolder.btn_scene_item.setSelected(false);
       }
    }

    @Override
    public int getItemCount() {
        return sceneList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_scene_name;
        private ImageView btn_scene_icon;
        private RelativeLayout btn_scene_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_scene_name = (TextView) itemView.findViewById(R.id.tv_scene_name);
            btn_scene_icon=(ImageView)itemView.findViewById(R.id.btn_scene_icon);
            btn_scene_item=(RelativeLayout)itemView.findViewById(R.id.btn_scene_item);
        }

    }

}
