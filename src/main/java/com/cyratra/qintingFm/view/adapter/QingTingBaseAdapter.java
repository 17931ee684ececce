/*
 * RecyclerView adapter for rows that show an icon and a title. The parallel lists given to the
 * constructor fill the rows by position. A row shows a resource icon when no URL list is given,
 * and otherwise loads the image from the URL at that position.
 */
package com.cyratra.qintingFm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;

import java.util.List;

public class QingTingBaseAdapter extends RecyclerViewBaseAdapter {
    List<String> data_tv;
    int[] data_ima;
    Context mContext;
    List<String> imageUrls;


    public QingTingBaseAdapter(Context context, List<String> data, int[] ima, List<String> urls) {
        // The row count comes from data.size() only at construction, so titles added later are not
        // shown until a new adapter is built.
        this.setItemCount(data.size());
        this.data_tv = data;
        this.data_ima = ima;
        this.mContext = context;
        this.imageUrls = urls;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new QingMainViewHoler(LayoutInflater.from(mContext).inflate(R.layout.qingting_main_item_ima_and_tv, parent, false));
    }

    public class QingMainViewHoler extends RecyclerViewBaseAdapter.ViewHolder {

        TextView item_tv;
        ImageView item_ima;


        public QingMainViewHoler(View itemView) {
            super(itemView);

            item_ima = (ImageView) itemView.findViewById(R.id.qingting_main_item_ima);
            item_tv = (TextView) itemView.findViewById(R.id.qingting_main_item_tv);

        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // With no URL list, data_ima must have at least as many entries as data_tv, or a row
            // throws ArrayIndexOutOfBoundsException.
            if (imageUrls == null) {
                item_ima.setImageResource(data_ima[position]);
            } else {
                // Glide shows default_icon while the image loads and also when the load fails.
                GlideApp.with(MusicApplication.getInstance()).load(imageUrls.get(position)).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(item_ima);
            }
            item_tv.setText(data_tv.get(position));
        }
    }
}
