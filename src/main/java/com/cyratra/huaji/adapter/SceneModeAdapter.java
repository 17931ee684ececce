/*
 * Displays SceneModeItem entries as tiles with an icon chosen by scene type and the scene name,
 * forwarding taps to one registered listener. Items only accumulate through addAll, which redraws
 * the whole list; nothing here removes them.
 */
package com.cyratra.huaji.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.huaji.entity.SceneModeItem;
import com.cyratra.music.R;
import com.cyratra.utils.DrawableUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SceneModeAdapter extends RecyclerView.Adapter<SceneModeAdapter.ModeItemView> {

    public interface OnItemClickedListener {
        void onItemClicked(SceneModeItem item, int po);
    }

    /**
     * Backing list in insertion order; duplicates are kept.
     */
    private List<SceneModeItem> itemArray = new ArrayList<>();
    private Context context;
    private SceneModeAdapter.OnItemClickedListener listener;

    public SceneModeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ModeItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.huaji_mode_item, parent, false);
        return new ModeItemView(view);
    }

    public void setOnItemClickedListener(SceneModeAdapter.OnItemClickedListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    @Override
    public void onBindViewHolder(@NonNull ModeItemView holder, int position) {
        // DrawableUtil maps the scene type to an icon; on null the view keeps its current image,
        // which for a recycled holder is the previous item's.
        Drawable drawable = DrawableUtil.getDrawable(context.getResources(), itemArray.get(position).getSceneType());
        if (drawable != null) {
            holder.imgBtn.setImageDrawable(drawable);
        }
        holder.sceneName.setText(itemArray.get(position).getSceneName());
        // Without a listener no click handler is set, so a recycled holder keeps the handler from
        // its earlier binding.
        if (listener == null) return;
        holder.itemView.setOnClickListener(v -> {
            // The lambda captures the position at bind time and looks the item up when tapped.
            listener.onItemClicked(itemArray.get(position), position);
        });
    }


    public static class ModeItemView extends RecyclerView.ViewHolder {
        public final ImageView imgBtn;
        public final TextView sceneName;

        public ModeItemView(@NonNull View itemView) {
            super(itemView);
            imgBtn = (ImageView) itemView.findViewById(R.id.mImgBtn);
            sceneName = (TextView) itemView.findViewById(R.id.scene_name);
        }
    }

    @Override
    public int getItemCount() {
        return itemArray.size();
    }

    public void addAll(Collection<? extends SceneModeItem> sceneList) {
        // Appends rather than replaces, so calling addAll again with the same list doubles the
        // tiles.
        itemArray.addAll(sceneList);
        notifyDataSetChanged();
    }

}
