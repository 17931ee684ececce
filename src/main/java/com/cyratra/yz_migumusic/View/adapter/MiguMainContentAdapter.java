/*
 * Shows a fixed list of rows, each pairing a title from item with an image resource from itemarray
 * at the same position, and reports row clicks with the row's position to an OnItemClickListener.
 * The item array sets the row count, so itemarray needs at least as many entries.
 */
package com.cyratra.yz_migumusic.View.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;

public class MiguMainContentAdapter extends RecyclerView.Adapter<MiguMainContentAdapter.ViewHolder> {

    private static final String TAG = "MiguMainContentAdapter";

    private Context mContext;

    private OnItemClickListener OnItemClick;

    private String[] item;

    /**
     * Drawable resource ids, read by the same index as item.
     */
    private int[] itemarray;

    /**
     * Holds the position of the row bound most recently, not a selected row.
     */
    private int currtentPosition = -1;

    public MiguMainContentAdapter(String[] item, int[] itemarray, Context context) {

        if (item != null) {
            this.item = item;
        }

        if (itemarray != null) {
            this.itemarray = itemarray;
        }

        if (context != null) {
            this.mContext = context;
        }

    }


    public void setOnItemClickLisener(OnItemClickListener onItemClickLisener) {

        this.OnItemClick = onItemClickLisener;
    }


    @Override
    public int getItemCount() {
        return item.length;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated without a parent view group, so the layout root's width and height attributes
        // are not turned into layout parameters here.
        View view = View.inflate(mContext, R.layout.main_adapter_item, null);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        currtentPosition = position;
        holder.setDate(currtentPosition);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The listener must be set with setOnItemClickLisener before a row is clicked; the
                // position passed is the one captured at bind time.
                OnItemClick.OnItemClick(v, position);
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item;   //  文本

        private ImageView item_icon;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_item = itemView.findViewById(R.id.tv_title);

            item_icon = itemView.findViewById(R.id.item_icon);

        }


        public void setDate(int currtentPosition) {

            tv_item.setText(item[currtentPosition]);

            item_icon.setImageResource(itemarray[currtentPosition]);

        }

    }

}
