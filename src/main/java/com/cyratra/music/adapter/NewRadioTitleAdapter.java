/*
 * Supplies one RecyclerView row per title string and highlights the row whose index equals the
 * selected index. The constructor fixes the titles and the item count. setClickIndex changes the
 * highlight and redraws every row, and each ViewHolder reads the array and the index when it is
 * bound.
 */
package com.cyratra.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

/**
 * 跳转到新分类--》电台，标题Title顶部的
 */
public class NewRadioTitleAdapter extends BaseRecyclerViewAdapter {
    private String[] titleArray;
    private LayoutInflater layoutInflater = null;
    /**
     * Static, so one selected index is shared by every instance of this adapter and outlives any
     * single instance; it starts at 0, so the first title is highlighted until setClickIndex is
     * called.
     */
    private static int mClickIndex;

    public NewRadioTitleAdapter(String[] titleArray) {
        this.titleArray = titleArray;
        // The array length becomes the item count, so a null array throws here.
        setItemCount(titleArray.length);
    }

    public void setClickIndex(int mClickIndex) {
        NewRadioTitleAdapter.mClickIndex = mClickIndex;
        notifyDataSetChanged();
    }

    public int getClickIndex() {
        return mClickIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.net_music_radio_title, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }


        @Override
        public void setDate(final int position) {
            super.setDate(position);
            // Text is set only for positions inside the array, while the colour below is applied
            // either way.
            if (titleArray != null && position < titleArray.length) {
                tv_title.setText(titleArray[position]);
            }
            // Both branches set a colour because holders are reused, so a row bound earlier as
            // selected would otherwise keep the selected colour.
            if (mClickIndex == position) {
                tv_title.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
            } else {
                tv_title.setTextColor(UITools.getResources().getColor(R.color.radio_text_default_color));
            }
        }
    }
}
