/*
 * Shows a fixed list of feeling labels, one text per row, and relies on the base adapter for the
 * row count and click forwarding.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 * Function:情感适配器
 */
public class FeelingMenuAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private String[] arrayItem;

    public FeelingMenuAdapter(Context mContext, String[] arrayItem) {
        this.mContext = mContext;
        this.arrayItem = arrayItem;
        // The count is taken once here and there is no setter, so the array must keep its length
        // for the adapter's life. A null array throws NullPointerException.
        setItemCount(arrayItem.length);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.feeling_menu_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private TextView tv__feeling_item_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv__feeling_item_name = itemView.findViewById(R.id.tv_feeling_item_name);
        }

        @Override
        public void setDate(int position) {
            // The base setDate is empty, so this call only keeps the override chain intact.
            super.setDate(position);
            tv__feeling_item_name.setText(arrayItem[position]);
        }
    }
}
