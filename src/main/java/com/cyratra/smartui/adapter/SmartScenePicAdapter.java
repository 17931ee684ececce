/*
 * Shows a grid or list of StorageDrawable images, using each one's normal drawable, and overlays a
 * check mark on at most one of them. The selected index is held only in checkedPosition and is set
 * from outside with setCheckedPosition. A tap only reports the position to an optional listener,
 * which can then move the check.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratra.music.R;
import com.cyratra.smartui.drawable.StorageDrawable;

import java.util.List;

public class SmartScenePicAdapter extends RecyclerView.Adapter<SmartScenePicAdapter.ViewHolder> {
    private LayoutInflater inflater = null;
    private List<StorageDrawable> drawables;
    private OnItemClickListener clickListener = null;
    /**
     * -1 matches no position, so no image is checked at first.
     */
    private int checkedPosition = -1;
    public SmartScenePicAdapter(List<StorageDrawable> vpdrawable) {
        this.drawables = vpdrawable;
    }
    public void setOnItemClickListener(OnItemClickListener l){
        clickListener = l;
    }
    /**
     * Rebinds all items so both the old and the new checked images redraw; -1 clears the check.
     */
    public void setCheckedPosition(int index){
        checkedPosition = index;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SmartScenePicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = inflater.inflate(R.layout.smart_scene_pic_item,viewGroup,false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartScenePicAdapter.ViewHolder viewHolder, final int position) {
        StorageDrawable drawable = drawables.get(position);
        // Always shows the normal drawable; the selection is marked only by the check overlay, not
        // by changing the image.
        viewHolder.scene_type_icon.setImageDrawable(drawable.getNormal());
        // Both branches set the overlay's visibility, so recycled holders do not carry a stale
        // check.
        if(checkedPosition == position){
            viewHolder.scene_type_check.setVisibility(android.view.View.VISIBLE);
        }else{
            viewHolder.scene_type_check.setVisibility(android.view.View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped view and its bound position; with no listener set, the tap
                // does nothing.
                if(clickListener != null){
                    clickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list size, so changes to the list need a notify call from the
        // caller.
        return drawables.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView scene_type_icon,scene_type_check;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            scene_type_icon = (ImageView)itemView.findViewById(R.id.scene_type_icon);
            scene_type_check = (ImageView)itemView.findViewById(R.id.scene_type_check);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int index);
    }
}
