/*
 * Lists search index labels in a RecyclerView, one text row per string; the array's length becomes
 * the item count, and setArrayIndexs replaces the array and refreshes all rows.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

public class SingerSearchIndexAdapter extends RecyclerViewBaseAdapter {

    private String[] ArrayIndexs;
    private Context mContext;

    public SingerSearchIndexAdapter(Context context, String[] indexs) {
        this.mContext = context;
        this.ArrayIndexs = indexs;
        setItemCount(ArrayIndexs.length);
    }

    /**
     * 改变数据
     *
     * @param indexs
     */
    public void setArrayIndexs(String[] indexs) {
        this.ArrayIndexs = indexs;
        // Updating the count before notifyDataSetChanged keeps bound positions within the new
        // array; passing null throws at the length read.
        setItemCount(ArrayIndexs.length);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.singer_search_index_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private TextView tv_index;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // Position maps straight to the array index, e.g. row 2 shows ArrayIndexs[2].
            tv_index.setText(ArrayIndexs[position]);
        }
    }
}
