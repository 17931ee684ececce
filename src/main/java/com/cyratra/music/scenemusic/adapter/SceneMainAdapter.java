/*
 * Shows the stored scenes as rows with a name and an icon. Scenes of type 0 get a default icon
 * plus edit and delete buttons. Every other type takes its icon from iconId at the row's position
 * and hides both buttons. Row, edit and delete taps are passed, with the position and its Scene,
 * to one optional listener. setData swaps the list and redraws every row.
 */
package com.cyratra.music.scenemusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class SceneMainAdapter extends RecyclerView.Adapter<SceneMainAdapter.MyViewHolder> {

    /**
     * Indexed by adapter position, so it needs an entry for every position that holds a scene
     * whose type is not 0.
     */
    private int[]             iconId;
    private Context           context;
    private List<Scene> scenes;

    private SceneMainListener sceneMainListener;

    public SceneMainAdapter(Context context, int[] iconId, List<Scene> scenes) {
        this.context = context;
        this.scenes = scenes;
        this.iconId = iconId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.scene_main_adapter, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Both visibility branches are set on every bind, because holders are recycled; a row reused
     * from a custom scene would otherwise keep its buttons showing.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtil.logd(this, "TAG_zero", "场景名称:" + scenes.get(position).getScene_name() + "   场景类型:" + scenes.get(position).getScene_type());
        holder.sceneMainName.setText(scenes.get(position).getScene_name());

        // 非自定义场景显示固定图标，且不可编辑、删除
        if (scenes.get(position).getScene_type() != 0) {
            holder.sceneMainIcon.setImageResource(iconId[position]);
            holder.sceneMainEdit.setVisibility(View.GONE);
            holder.sceneMainDelete.setVisibility(View.GONE);

        } else {
            holder.sceneMainIcon.setImageResource(R.mipmap.scene_default);
            holder.sceneMainEdit.setVisibility(View.VISIBLE);
            holder.sceneMainDelete.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting or removing it later takes effect
                // without rebinding the rows.
                if (sceneMainListener != null) {
                    sceneMainListener.onSceneMainListener(v, position, scenes.get(position));
                }
            }
        });

        holder.sceneMainEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sceneMainListener != null) {
                    sceneMainListener.onSceneEditListener(v, position, scenes.get(position));
                }
            }
        });

        holder.sceneMainDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sceneMainListener != null) {

                    sceneMainListener.onSceneDeleteListener(v, position, scenes.get(position));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView sceneMainIcon;
        ImageView sceneMainEdit;
        TextView  sceneMainName;
        ImageView sceneMainDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            sceneMainIcon = (ImageView) itemView.findViewById(R.id.scene_main_icon);
            sceneMainEdit = (ImageView) itemView.findViewById(R.id.scene_main_edit);
            sceneMainName = (TextView) itemView.findViewById(R.id.scene_main_name);
            sceneMainDelete = (ImageView) itemView.findViewById(R.id.scene_main_delete);
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<Scene> allDate) {

        this.scenes = allDate;
        notifyDataSetChanged();
    }

    public void setSceneMainListener(SceneMainListener sceneMainListener) {
        this.sceneMainListener = sceneMainListener;
    }

    /**
     * After this, taps on rows, edit and delete do nothing.
     */
    public void removeSceneMainListener() {
        sceneMainListener = null;
    }


    public interface SceneMainListener {

        void onSceneMainListener(View v, int position, Scene scene);

        void onLongSceneMainListener(View v, int position, Scene scene);

        void onSceneEditListener(View v, int position, Scene scene);

        void onSceneDeleteListener(View v, int position, Scene scene);

    }

}
