/*
 * Lists radio category titles as plain text rows and reports each tap, with the row's index, to a
 * MiguRadioTitleListener that can be replaced or cleared at any time. Each bind sets the text and
 * attaches a fresh click handler.
 */
package com.cyratra.yz_migumusic.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.List;

public class MiguRadioTitleAdapter extends RecyclerView.Adapter<MiguRadioTitleAdapter.MyViewHolder> {
    private static final String TAG = MiguRadioTitleAdapter.class.getName();
    private List<String> titles = null;
    private Context mContext = null;
    private MiguRadioTitleListener titleListener = null;

    public MiguRadioTitleAdapter(List<String> titles, Context context, MiguRadioTitleListener listener) {
        this.mContext = context;
        this.titles = titles;
        titleListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are inflated with the context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.migu_radio_title_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        if (titles != null && titles.size() > i) {
            myViewHolder.title.setText(titles.get(i));
            // The handler captures the index from bind time and looks up titleListener only at tap
            // time, so removeTitleListener also silences rows that are already bound.
            myViewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (titleListener != null) {
                        titleListener.onMiguRadioTitleClick(myViewHolder.title, i);
                    }
                }
            });
        }
    }

    public void setTitleListener(MiguRadioTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * After this call, taps on any row do nothing until a listener is set again.
     */
    public void removeTitleListener() {
        this.titleListener = null;
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, which is stored by reference, so outside changes
        // need a notify call to show.
        return titles.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.migu_radio_title);
        }
    }

    public interface MiguRadioTitleListener {
        void onMiguRadioTitleClick(View view, int index);
    }
}
