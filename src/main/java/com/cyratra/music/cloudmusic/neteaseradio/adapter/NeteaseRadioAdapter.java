/*
 * Shows a list of radio stations, one row per entry with its cover image, name and host nickname,
 * and reports row clicks by position. The list is swapped wholesale through setDjRadiosBeanList,
 * which redraws every row. A click reaches the host only while a RadioListener is registered.
 */
package com.cyratra.music.cloudmusic.neteaseradio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.NetRadioBean;

import java.util.ArrayList;
import java.util.List;

public class NeteaseRadioAdapter extends RecyclerView.Adapter<NeteaseRadioAdapter.MyViewHolder> {
    private static final String TAG = "NeteaseRadioTitleAdapter";
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives;
     * setDjRadiosBeanList replaces it by reference.
     */
    private List<NetRadioBean.DjRadiosBean> djRadiosBeanList;
    private RadioListener radioListener;

    public NeteaseRadioAdapter(Context cxt){
        this.mContext = cxt;
        this.djRadiosBeanList = new ArrayList<NetRadioBean.DjRadiosBean>();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.radio_adapter_layout,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder,  final int i) {
        // Glide shows the normal_icon placeholder until the cover loads, then centre-crops the
        // image to fill the icon view.
        GlideApp.with(myViewHolder.itemView.getContext())
                .load(djRadiosBeanList.get(i).getPicUrl()).
                centerCrop().
                placeholder(R.mipmap.normal_icon).
                into(myViewHolder.icon);
        myViewHolder.name.setText(djRadiosBeanList.get(i).getName());
        // Each entry must carry a non-null dj, since its nickname is read without a check.
        myViewHolder.nickName.setText(djRadiosBeanList.get(i).getDj().getNickname());
        // A new listener is attached on every bind, replacing the one left from the row's previous
        // position; it passes the bound position, not the entry, to the host.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioListener != null){
                    radioListener.radioClicklistener(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return djRadiosBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView name;
        public TextView nickName;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.radio_icon);
            name = itemView.findViewById(R.id.radio_name);
            nickName = itemView.findViewById(R.id.radio_nick_name);
        }
    }

    /**
     * The list must be non-null, because getItemCount reads its size right after the redraw this
     * triggers.
     */
    public void setDjRadiosBeanList(List<NetRadioBean.DjRadiosBean> djRadiosBeanList) {
        this.djRadiosBeanList = djRadiosBeanList;
        notifyDataSetChanged();
    }

    public void setRadioListener(RadioListener radioListener){
        this.radioListener = radioListener;
    }
    /**
     * After this, row clicks are ignored until a listener is set again.
     */
    public void removeRadioListener(){
        this.radioListener = null;
    }
    public interface RadioListener{
        void radioClicklistener(int position);
    }

}
