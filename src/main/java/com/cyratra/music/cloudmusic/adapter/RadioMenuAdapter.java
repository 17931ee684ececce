/*
 * Shows radio menu labels one per row. The base adapter supplies the row count and forwards
 * clicks, and setRadioItem swaps the labels at run time.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 * Function:电台适配器
 */
public class RadioMenuAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private String[] RadioItem;

    public RadioMenuAdapter(Context mContext, String[] arrayItem) {
        this.mContext = mContext;
        this.RadioItem = arrayItem;
        setItemCount(RadioItem.length);
    }

    public void setRadioItem(String[] radioItem) {
        this.RadioItem = radioItem;
        // The count must be set before notifyDataSetChanged, because the base adapter reports the
        // stored count rather than the array length.
        setItemCount(RadioItem.length);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.radio_menu_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private TextView tv_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
        }

        @Override
        public void setDate(int position) {
            // Relies on position staying below the count that was set from this same array.
            tv_item.setText(RadioItem[position]);
        }
    }
}
