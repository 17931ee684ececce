/*
 * Shows one log string per row in a RecyclerView. The row count is taken from the list size once,
 * in the constructor, and nothing here updates it. The list must therefore be non-null, and it
 * should not shrink below that count.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;

import java.util.List;

public class PlayLogAdapter extends RecyclerViewBaseAdapter{

    private List<String> mLogList;
    private Context context;

    public PlayLogAdapter(List<String> mLogList ,Context context) {
        this.context = context;
        this.mLogList = mLogList;
        setItemCount(mLogList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.play_log_item,null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{

        private TextView tv_log;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_log = (TextView)itemView.findViewById(R.id.tv_log);
        }

        /**
         * Each row shows the string at its position in the list passed to the constructor.
         */
        @Override
        public void setDate(int position) {
            super.setDate(position);
            tv_log.setText(mLogList.get(position));
        }
    }
}
