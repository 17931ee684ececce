/*
 * Lists radio section titles as plain text rows and reports which title was tapped through one
 * strongly held listener, which can be swapped or removed at any time. Each bind installs a click
 * handler on the row's text view that passes that view and the bound position to whichever
 * listener is set when the tap happens.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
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

    public MiguRadioTitleAdapter(List<String> titles, Context context, MiguRadioTitleListener titleListener) {
        this.mContext = context;
        this.titles = titles;
        this.titleListener = titleListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.migu_radio_title_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        if (titles != null && titles.size() >= position) {
            myViewHolder.title.setText(titles.get(position));
            myViewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read at tap time, so a listener set or removed after binding
                    // still takes effect.
                    if (titleListener != null) {
                        // Passes the position captured at bind time, not the holder's current
                        // position.
                        titleListener.onMiguRadioTitleClick(myViewHolder.title, position);
                    }
                }
            });
        }
    }

    public void setTitleListener(MiguRadioTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * After this, taps still run the row handlers but do nothing.
     */
    public void removeTitleListener() {
        this.titleListener = null;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.migu_radio_title);
        }
    }

    public interface MiguRadioTitleListener {
        void onMiguRadioTitleClick(View view, int position);
    }

}
