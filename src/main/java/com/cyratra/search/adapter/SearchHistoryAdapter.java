/*
 * Shows search history entries as rows with a name and a delete button, and reports delete taps by
 * row position to a registered listener. The list can be swapped through notifyView, which resets
 * the item count before redrawing.
 */
package com.cyratra.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.search.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerViewBaseAdapter {
    private List<SearchHistoryBean> historyList = null;
    private Context mContext = null;
    private OnDeleteClickListener clickListener = null;


    /**
     * The list must be non-null, because its size is read immediately.
     */
    public SearchHistoryAdapter(List<SearchHistoryBean> list,Context context){
        this.historyList = list;
        mContext = context;
        setItemCount(historyList.size());
    }

    /**
     * The item count is set before notifyDataSetChanged so the redraw uses the new size; a null
     * list throws here.
     */
    public void notifyView(List<SearchHistoryBean> list){
        historyList = list;
        setItemCount(historyList.size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.search_history_item,null);
        return new ViewHolder(view);
    }

    /**
     * A null argument is ignored, so once set, the listener can only be replaced, never cleared.
     */
    public void setOnDeleteClickListener(OnDeleteClickListener c){
        if(c != null){
            clickListener = c;
        }
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{
        private TextView tv_history_name;
        private ImageButton btn_clear;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_history_name = itemView.findViewById(R.id.tv_search_name);
            btn_clear = itemView.findViewById(R.id.btn_delete);
        }

        /**
         * Each bind installs a fresh click listener that captures this position, so a delete tap
         * reports the index of the entry shown; tapping delete in the second row sends 1.
         */
        @Override
        public void setDate(final int position) {
            super.setDate(position);
            tv_history_name.setText(historyList.get(position).getName());
            btn_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.onDeleteClick(v,position);
                    }
                }
            });
        }
    }

    public interface OnDeleteClickListener{
        void onDeleteClick(View view,int position);
    }
}
