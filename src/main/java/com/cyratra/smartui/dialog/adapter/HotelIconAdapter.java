/*
 * Displays a list of Icon entries as images and highlights the one most recently tapped.
 * clickPosition tracks the highlighted row, and -1 means none. A tap notifies the optional
 * listener first, then moves the highlight and redraws every row. release resets the value without
 * redrawing, so the old highlight stays on screen until rows are bound again.
 */
package com.cyratra.smartui.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyratra.hotelpad.entry.Icon;
import com.cyratra.music.R;
import com.cyratra.smartui.utils.ResUtil;

import java.util.List;

public class HotelIconAdapter extends RecyclerView.Adapter<HotelIconAdapter.ViewHolder> {

    private List<Icon> iconList;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    /**
     * Position of the highlighted row. While it is -1 no position matches, so every row uses the
     * normal background.
     */
    private int clickPosition = -1;

    public HotelIconAdapter(List<Icon> iconList) {
        this.iconList = iconList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        // The whole list is redrawn because both the old and the new highlighted rows need a new
        // background.
        notifyDataSetChanged();
    }

    public void release() {
        this.clickPosition = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.hotel_icon_item, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Icon icon = iconList.get(i);
        if (icon != null) {
            // For a null entry the recycled holder keeps whatever image it last showed, but its
            // background is still set below.
            viewHolder.iconImage.setImageResource(ResUtil.getImageResId(icon.getResId()));
        }
        if (clickPosition == i) {
            viewHolder.icon_item_group.setBackgroundResource(R.drawable.hotel_icon_item_click_bg);
        } else {
            viewHolder.icon_item_group.setBackgroundResource(R.drawable.hotel_icon_item_normal_bg);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at tap time instead of using i, because i may be stale if
                // rows moved after binding.
                clickListener.onItemClick(v, viewHolder.getLayoutPosition());
            }
            setClickPosition(viewHolder.getLayoutPosition());
        });
    }

    @Override
    public int getItemCount() {
        return iconList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconImage;
        private RelativeLayout icon_item_group;

        public ViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.icon_image);
            icon_item_group = (RelativeLayout) itemView.findViewById(R.id.icon_item_group);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
