/*
 * Shows the singer screen's letter index in a RecyclerView. The tapped letter is coloured with
 * selected_text_color and the rest are black. setClickPosition records the choice and rebinds
 * every row, and setDate compares each position with it.
 */
package com.cyratra.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.util.UITools;

/**
 * 新分类界面---》按歌手---》字母导航
 */

public class SingerIndexAdapter extends RecyclerViewBaseAdapter {
    private String[] indexArray;
    private LayoutInflater inflater = null;
    /**
     * -1 matches no position, so every letter starts black.
     */
    private int clickPosition =-1;

    public SingerIndexAdapter(String[] indexArray) {
        this.indexArray = indexArray;
        // The array length becomes the item count; a null array throws here.
        setItemCount(indexArray.length);
    }

    public void setClickPosition(int Position){
        this.clickPosition=Position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.singer_index_layout, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private TextView tv_index;

        public ViewHolder(View view) {
            super(view);
            tv_index = (TextView) view.findViewById(R.id.tv_index);
        }

        @Override
        public void setDate(final int position) {
            super.setDate(position);
            // Both branches set the colour because recycled holders would otherwise keep the
            // previous row's colour.
            if (position == clickPosition) {
                tv_index.setTextColor(UITools.getResources().getColor(R.color.selected_text_color));
            } else {
                tv_index.setTextColor(UITools.getResources().getColor(R.color.black));
            }
            tv_index.setText(indexArray[position]);
        }
    }
}
