/*
 * Displays HotelPad entries in a RecyclerView, each row showing a mode name, its music source and
 * its music name. Row clicks go to an optional listener with the row's position. The list is held
 * by reference, so the caller must notify the adapter after changing it.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.HotelPad;

import java.util.List;

public class HotelBindMusicAdapter extends RecyclerView.Adapter<HotelBindMusicAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy. getItemCount reads its size, so it must not be null.
     */
    private List<HotelPad> modeList;
    private LayoutInflater inflater;
    private HotelBindMusicAdapter.OnItemClickListener clickListener;

    public HotelBindMusicAdapter(List<HotelPad> datas) {
        modeList = datas;
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(HotelBindMusicAdapter.OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public HotelBindMusicAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is taken from the parent's context on each create; the field only keeps the
        // most recent one.
        inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.smart_hotel_bind_music_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HotelBindMusicAdapter.ViewHolder viewHolder, final int position) {
        HotelPad mode = modeList.get(position);
        // A null entry leaves the row's texts untouched, so a recycled holder keeps the previous
        // item's values.
        if (mode != null) {
            viewHolder.tv_mode_name.setText(mode.getName());
            viewHolder.tv_source.setText(mode.getMusicSource());
            viewHolder.tv_music_name.setText(mode.getMusicName());
        }

        // The listener is read at click time, so setting it after binding still works.
        // getLayoutPosition reports the row's current place, not the position captured when it was
        // bound.
        viewHolder.mode_item.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, viewHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modeList.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_mode_name;

        private TextView tv_source;

        private TextView tv_music_name;

        private RelativeLayout mode_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mode_name = (TextView) itemView.findViewById(R.id.tv_mode_name);
            tv_source = (TextView) itemView.findViewById(R.id.music_source);
            tv_music_name = (TextView) itemView.findViewById(R.id.music_name);
            mode_item = (RelativeLayout) itemView.findViewById(R.id.mode_item);
        }
    }
}
