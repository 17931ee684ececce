/*
 * Shows smart scenes as RecyclerView rows, each with an icon, a name and a button from the
 * smart_scene_launcher_item layout. The scene list is supplied once at construction and read
 * directly on each bind. A press on a row's button is reported through the optional click
 * listener, together with that holder's current adapter position.
 */
package com.cyratra.launcher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.utils.ResUtil;

import java.util.List;

public class SmartSceneAdapter extends RecyclerView.Adapter<SmartSceneAdapter.ViewHolder> {

    private List<SmartScene> sceneList;

    private OnItemClickListener clickListener;

    private LayoutInflater inflater;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is stored by reference, so later changes to it show up only after the caller
     * notifies the adapter. It must not be null, because getItemCount reads its size directly.
     */
    public SmartSceneAdapter(List<SmartScene> list) {
        this.sceneList = list ;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.smart_scene_launcher_item , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SmartScene scene = sceneList.get(position);
        // ResUtil turns the scene's icon value into a drawable resource id before it is set.
        holder.sceneIcon.setImageResource(ResUtil.getImageResId(scene.getIcon()));
        holder.tvSceneName.setText(scene.getName());

        holder.btnScene.setOnClickListener(v -> {
            if(clickListener != null) {
                // getAdapterPosition is read at click time, so it reflects any moves since this
                // row was bound.
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sceneList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView sceneIcon;
        private ImageButton btnScene;
        private TextView tvSceneName;

        public ViewHolder(View itemView) {
            super(itemView);
            sceneIcon = itemView.findViewById(R.id.smart_scene_icon);
            tvSceneName = itemView.findViewById(R.id.tv_scene_name);
            btnScene = itemView.findViewById(R.id.btn_smart_scene);
        }
    }
}
