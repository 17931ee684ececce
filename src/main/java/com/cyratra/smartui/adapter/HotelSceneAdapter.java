/*
 * Lists SceneTable scenes by name. For type 0 scenes it shows a status icon and marks both the
 * icon and the row as selected when executeStatus is 3. Other types hide the icon and clear the
 * selection. Clicks go to an optional listener with the position from bind time.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.hotelpad.entry.SceneTable;
import com.cyratra.music.R;

import java.util.List;

public class HotelSceneAdapter extends RecyclerView.Adapter<HotelSceneAdapter.ViewHolder> {
    private List<SceneTable> sceneTables;
    private LayoutInflater inflater = null;
    private HotelSceneAdapter.OnItemClickListener clickListener = null;

    public HotelSceneAdapter(List<SceneTable> datas) {
        sceneTables = datas;
    }

    public void setOnItemClickListener(HotelSceneAdapter.OnItemClickListener listener) {
        clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.hotel_scene_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        SceneTable sceneTable = sceneTables.get(position);
        // Entries must be non-null, because the name is read without a check.
        viewHolder.tv_scene_name.setText(sceneTable.name);
        // Both branches set visibility and selection on every bind, so recycled holders never
        // carry another scene's state. For example, type 0 with status 3 shows the icon and
        // selects both icon and row, type 0 with status 1 shows the icon unselected, and type 1
        // hides it.
        if (sceneTable.sceneType == 0) {
            viewHolder.scene_auto_status.setVisibility(View.VISIBLE);
            // 执行状态 3 表示场景已启动
            viewHolder.scene_item.setSelected(sceneTable.executeStatus == 3);
            viewHolder.scene_auto_status.setSelected(sceneTable.executeStatus == 3 ? true : false);
        } else {
            viewHolder.scene_auto_status.setVisibility(View.GONE);
            viewHolder.scene_auto_status.setSelected(false);
            viewHolder.scene_item.setSelected(false);
        }

        viewHolder.scene_item.setOnClickListener((v) -> {
            if (clickListener != null) {
                // This is the position captured at bind time, which is only correct while the row
                // has not moved since it was bound.
                clickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sceneTables.size();
    }

    /**
     * Looks up the status icon, name and row container once per holder, so each bind avoids
     * repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView scene_auto_status;
        private TextView tv_scene_name;
        private RelativeLayout scene_item;

        public ViewHolder(View itemView) {
            super(itemView);
            scene_auto_status = (ImageView) itemView.findViewById(R.id.scene_auto_status);
            tv_scene_name = (TextView) itemView.findViewById(R.id.tv_scene_name);
            scene_item = (RelativeLayout) itemView.findViewById(R.id.scene_item);
        }
    }
}
