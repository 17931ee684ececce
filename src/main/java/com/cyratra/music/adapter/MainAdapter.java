/*
 * Feeds a RecyclerView with a fixed menu of rows. Each row pairs a title from the supplied string
 * array with the icon at the same index in a built-in table of three images. Binding fills a row's
 * views through its holder and attaches a click handler. That handler reports the view and its
 * position to the listener registered with setOnItemClickLisener.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder>{

    private String[] item;
    private Context mContext;
    private int currtentPosition = -1;
    private OnItemClickListener OnItemClick;
    /**
     * Indexed by the same position as item, so item may hold at most three entries.
     */
    private int[] itemarray = {R.mipmap.migu_music_icon,R.mipmap.ting_icon,R.mipmap.qingting_icon};

    public void setOnItemClickLisener(OnItemClickListener listener){
        this.OnItemClick = listener;
    }

    public MainAdapter(String[] item,Context mContext){
        this.item = item;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return item.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext,R.layout.main_adapter_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holds whatever position was bound last and is overwritten on every bind.
        currtentPosition = position;
        holder.setDate(currtentPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a listener must be registered before rows can be
                // tapped.
                OnItemClick.OnItemClick(v,position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_item;
        private ImageView item_icon;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_title);
            item_icon = (ImageView) itemView.findViewById(R.id.item_icon);
        }

        public void setDate(int position){
            tv_item.setText(item[position]);
            item_icon.setImageResource(itemarray[position]);
        }
    }
}
