/*
 * Shows a row of column titles from MiguNewDiscBean items and keeps one highlighted as the
 * selected tab, tracked by the position field. A tap reports the bean and its index to the
 * listener, then moves the highlight there and redraws all rows. setPosition lets the caller move
 * the highlight without a tap. setAlbumBeanList swaps the data without notifying, so the caller
 * must refresh.
 */
package com.cyratra.yz_migumusic.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;

import java.util.ArrayList;
import java.util.List;

public class MiguNewDiscTitleAdapter extends RecyclerView.Adapter<MiguNewDiscTitleAdapter.MyViewHolder> {

    private static final String TAG = "MiguSongListTitleAdapter";
    private Context mContent;
    private MuguSongListListener listener;
    private List<MiguNewDiscBean> newSongBeanList;
    /**
     * Index of the highlighted title; it starts at 0, so the first column is selected before any
     * tap.
     */
    private int position = 0;

    public MiguNewDiscTitleAdapter(Context bindingActivity, MuguSongListListener listener) {
        this.mContent = bindingActivity;
        this.listener = listener;
        newSongBeanList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_item_text_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemTv.setText(newSongBeanList.get(position).getColumnName());
        // The bind-time parameter shadows the field of the same name, so this.position is needed
        // to reach the selected index.
        if (position == this.position) {
            holder.itemTv.setTextColor(mContent.getResources().getColor(R.color.golden));
        } else {
            holder.itemTv.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
        }

        holder.itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is told first, and the highlight moves only when a listener
                    // exists; with a null listener a tap does nothing.
                    listener.onClickSongListListener(newSongBeanList.get(position), position);
                    MiguNewDiscTitleAdapter.this.position = position;
                    // A full refresh redraws both the previously highlighted row and the new one.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newSongBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.migu_item_tv);
        }
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public void setAlbumBeanList(List<MiguNewDiscBean> newSongBeans) {
        // Replaces the list reference without notifying.
        this.newSongBeanList = newSongBeans;
    }

    public interface MuguSongListListener {
        void onClickSongListListener(MiguNewDiscBean albumBean, int position);
    }
}
