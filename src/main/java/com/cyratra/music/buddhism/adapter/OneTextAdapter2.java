/*
 * A single-TextView list adapter that stores no data. Row count, row text and click handling all
 * come from the OneTextClickListener, so the owner keeps the data and must notify the adapter
 * itself when the data changes. The row at selectPosition gets gold text on a grey background, and
 * a tap on any other row is reported by its index.
 */
package com.cyratra.music.buddhism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 * 只有一个TextView的适配器
 */

public class OneTextAdapter2 extends RecyclerView.Adapter<OneTextAdapter2.MyViewHolder> {
    private Context mContext;
    /**
     * Must be non-null before the list is laid out, since getItemCount and every bind call it.
     */
    public OneTextClickListener listener;

    /**
     * -1 means no row is selected.
     */
    private int selectPosition = -1;

    public OneTextAdapter2(Context mContext, OneTextClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.one_text_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int index) {
        // Null or empty text from the listener falls back to the unknow string resource.
        if (!TextUtils.isEmpty(listener.getItemText(index))) {
            myViewHolder.showContent.setText(listener.getItemText(index));
        } else {
            myViewHolder.showContent.setText(R.string.unknow);
        }
        // Text colour and background are both set in each branch, so recycled rows don't keep the
        // other state's look.
        if (index == selectPosition) {
            myViewHolder.showContent.setTextColor(mContext.getResources().getColor(R.color.theme_gold_color));
            myViewHolder.showContent.setBackgroundColor(mContext.getResources().getColor(R.color.a0a0a0));
        } else {
            myViewHolder.showContent.setTextColor(mContext.getResources().getColorStateList(R.color.off_white_on_green));
            myViewHolder.showContent.setBackgroundColor(mContext.getResources().getColor(R.color.c_3c3c3c));
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected is ignored.
                if(index != selectPosition) {
                    listener.onOneTextClickListener(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listener.getItemCount();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView showContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            showContent = (TextView) itemView.findViewById(R.id.one_text);
        }
    }

    public interface OneTextClickListener {
        String getItemText(int index);

        int getItemCount();

        void onOneTextClickListener(int index);
    }
}
