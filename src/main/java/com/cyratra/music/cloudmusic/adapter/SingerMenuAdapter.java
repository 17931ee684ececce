/*
 * Shows an array of singer menu labels in a RecyclerView, one text row per string; the row count
 * comes from the array length, and setSingeritem swaps the array and redraws every row.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

public class SingerMenuAdapter extends RecyclerViewBaseAdapter {

    private String[] Singeritem;
    private Context mContext;

    public SingerMenuAdapter(Context context, String[] strings) {
        this.mContext = context;
        Singeritem = strings;
        // The count must match the array, since setDate indexes Singeritem directly; a null array
        // throws here.
        setItemCount(Singeritem.length);
    }

    /**
     * 改变数据
     *
     * @param strings
     */
    public void setSingeritem(String[] strings) {
        this.Singeritem = strings;
        // The count is updated before notifyDataSetChanged so the redraw uses the new length.
        setItemCount(Singeritem.length);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.singer_menu_fragment_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private TextView tv_singer_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_singer_item = (TextView) itemView.findViewById(R.id.tv_singer_item);
        }

        @Override
        public void setDate(int position) {
            tv_singer_item.setText(Singeritem[position]);
        }
    }

}
