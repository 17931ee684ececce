/*
 * Shows the column titles of MiguNewSongBean items as a selectable row, with the selected index in
 * gold and the rest in off-white. Unlike the disc title adapter, setNewMusicBeanList refreshes the
 * view itself. A tap notifies the listener with the bean and its index, then moves the selection
 * and redraws every row.
 */
package com.cyratra.yz_migumusic.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;

import java.util.ArrayList;
import java.util.List;

public class MiguNewMusicTitleAdapter extends RecyclerView.Adapter<MiguNewMusicTitleAdapter.MyViewHolder> {

    private static final String TAG = "MiguNewMusicTitleAdapter";
    private Context mContent;
    private MuguNewMusicListener listener;
    private List<MiguNewSongBean> newMusicBeanList;
    /**
     * Selected index, starting at the first title; within this class only a tap changes it.
     */
    private int position = 0;

    public MiguNewMusicTitleAdapter(Context mContent, MuguNewMusicListener listener) {
        this.mContent = mContent;
        this.listener = listener;
        newMusicBeanList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_item_text_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Read once, so the click listener reports the same bean that was drawn.
        final MiguNewSongBean albumBean = newMusicBeanList.get(position);
        holder.itemTv.setText(albumBean.getColumnName());

        if (position == this.position) {
            holder.itemTv.setTextColor(mContent.getResources().getColor(R.color.golden));
        } else {
            holder.itemTv.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
        }

        holder.itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither reports anything nor moves the highlight.
                if (listener != null) {
                    listener.onClickSongListListener(albumBean, position);
                    MiguNewMusicTitleAdapter.this.position = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newMusicBeanList.size();
    }

    public void setNewMusicBeanList(List<MiguNewSongBean> songLists) {
        this.newMusicBeanList = songLists;
        // Notifies at once, so passing a list needs no separate refresh.
        notifyDataSetChanged();
    }

    public interface MuguNewMusicListener {

        void onClickSongListListener(MiguNewSongBean albumBean, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.migu_item_tv);
        }
    }
}
