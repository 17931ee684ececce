/*
 * Shows scene modes as tappable tiles, each with an icon resource id and a name taken from a
 * SceneModeEntry. The caller's list is kept by reference and read on every bind, and taps on a
 * tile's button are forwarded to an optional listener with the row index.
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
import com.cyratra.music.huateng.bean.SceneModeEntry;

import java.util.List;

public class SceneModeAdapter extends RecyclerView.Adapter<SceneModeAdapter.ViewHolder> {

    /**
     * Held by reference, so the owner must notify the adapter after changing it.
     */
    private List<SceneModeEntry> sceneModeEntryList = null;
    private LayoutInflater inflater = null;

    private OnItemClickListener clickListener = null;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public SceneModeAdapter(List<SceneModeEntry> sceneModeEntryList) {
        this.sceneModeEntryList = sceneModeEntryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rootView = inflater.inflate(R.layout.scene_mode_item, viewGroup,false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        SceneModeEntry sceneModeEntry = sceneModeEntryList.get(i);
        // getIconId is used directly as a drawable resource id.
        viewHolder.sceneIcon.setImageResource(sceneModeEntry.getIconId());
        viewHolder.tv_scene_name.setText(sceneModeEntry.getName());
        // The listener field is checked when the tap happens, so one set after binding still
        // receives taps.
        viewHolder.btnSceneMusic.setOnClickListener(view -> {

            if (clickListener != null) {
                // The position given is the index i captured when this holder was bound, not a
                // position read at tap time; if rows are inserted or removed without a rebind, it
                // stays at the old value.
                clickListener.onItemClick(view, i);
            }

        });

    }

    @Override
    public int getItemCount() {
        return sceneModeEntryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout btnSceneMusic;
        private ImageView sceneIcon;
        private TextView tv_scene_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnSceneMusic = (RelativeLayout) itemView.findViewById(R.id.btn_scene_music);
            sceneIcon = (ImageView) itemView.findViewById(R.id.scene_music_icon);
            tv_scene_name = (TextView) itemView.findViewById(R.id.tv_scene_name);
        }

    }

}
