/*
 * Displays SceneModeEntry items as scene_mode_item tiles. Each tile has a background image from
 * the entry's icon id, with the entry name below. Tapping anywhere on the tile reports the tapped
 * view and the bind-time position to an optional OnItemClickListener. The adapter keeps no
 * selection state.
 */
package com.cyratra.music.huateng.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.SceneModeEntry;

import java.util.List;

public class SceneModeAdapter extends RecyclerView.Adapter<SceneModeAdapter.ViewHolder> {
    private OnItemClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor. The owner must notify the adapter after changing it,
     * which also refreshes the positions captured by the click handlers.
     */
    private List<SceneModeEntry> sceneModeEntryList;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.sceneModeEntryList.size();
    }

    public SceneModeAdapter(List<SceneModeEntry> list) {
        this.sceneModeEntryList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(this.inflater.inflate(R.layout.scene_mode_item, viewGroup, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        SceneModeEntry sceneModeEntry = this.sceneModeEntryList.get(i);
        // The icon is set as the background of a RelativeLayout rather than as an image, so
        // getIconId must return a resource id usable as a background drawable.
        viewHolder.sceneIcon.setBackgroundResource(sceneModeEntry.getIconId());
        viewHolder.tv_scene_name.setText(sceneModeEntry.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (SceneModeAdapter.this.clickListener != null) {
                    // i is the bind-time position. If items move without this row being rebound,
                    // the reported index no longer matches the list.
                    SceneModeAdapter.this.clickListener.onItemClick(view, i);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout sceneIcon;
        private TextView tv_scene_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.sceneIcon = (RelativeLayout) view.findViewById(R.id.scene_mode_icon);
            this.tv_scene_name = (TextView) view.findViewById(R.id.tv_scene_name);
        }
    }
}
