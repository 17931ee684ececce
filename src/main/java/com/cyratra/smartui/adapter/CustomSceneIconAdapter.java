/*
 * Shows a row of scene icons, with one position drawn in its "click" image and the rest in their
 * "normal" image. Image names are built from a fixed prefix plus the icon's iconId and turned into
 * resource ids by ResUtil.getImageResId. setClickPosition stores the new highlight and rebinds
 * every row, so the old highlight is cleared. Taps forward the bound position to one listener.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;
import com.cyratra.smartui.bean.CustomSceneIcon;
import com.cyratra.smartui.utils.ResUtil;
import com.cyratra.smartui.view.CustomImageButton;

import java.util.List;

public class CustomSceneIconAdapter extends RecyclerView.Adapter<CustomSceneIconAdapter.ViewHolder> {
    private List<CustomSceneIcon> iconArray;
    private LayoutInflater layoutInflater = null;
    /**
     * -1 leaves every icon in its normal image.
     */
    private int clickPosition = -1;
    private OnItemClickListener onItemClickListener = null;
    public CustomSceneIconAdapter(@Nullable List<CustomSceneIcon> data) {
        iconArray = data;
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.onItemClickListener = clickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View root = layoutInflater.inflate(R.layout.custom_scene_icon_item,viewGroup,false);
        return new ViewHolder(root);
    }

    public void setClickPosition(int position){
        clickPosition = position;
        // A full rebind is needed because both the old and the new highlighted rows must redraw.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CustomSceneIcon customSceneIcon = iconArray.get(i);
        // The button receives the icon id, and then an image resolved from the icon's resId.
        viewHolder.imageButton.attachDrawableResource(customSceneIcon.getIconId());
        int resId = ResUtil.getImageResId(customSceneIcon.getResId());
        viewHolder.imageButton.setImageResource(resId);
        // For the highlighted position, the name "custom_scene__click_" plus the iconId is looked
        // up; every other position uses "custom_scene_normal_" plus the iconId.
        if (i == clickPosition){
            String click = "custom_scene__click_"+customSceneIcon.getIconId();
            int id = ResUtil.getImageResId(click);
            viewHolder.imageButton.setImageResource(id);

        }else {
            String normal = "custom_scene_normal_"+customSceneIcon.getIconId();
            int id = ResUtil.getImageResId(normal);
            viewHolder.imageButton.setImageResource(id);
        }

        viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    // i is the position captured at bind time. setClickPosition rebinds
                    // everything, so it stays current after highlight changes.
                    onItemClickListener.onItemClick(view,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconArray.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomImageButton imageButton;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view id comes from the com.rich.player R class, not the com.cyratra.music R
            // used for the layout.
            imageButton = (CustomImageButton) itemView.findViewById(com.rich.player.R.id.icon);
        }
    }
}
