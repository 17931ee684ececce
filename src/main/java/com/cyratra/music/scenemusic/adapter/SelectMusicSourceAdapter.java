/*
 * Shows one text row per entry in sourceName and reports the tapped position to the listener given
 * to the constructor. The position is a plain index into sourceName.
 */
package com.cyratra.music.scenemusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

public class SelectMusicSourceAdapter extends RecyclerView.Adapter<SelectMusicSourceAdapter.MyViewHodler> {

    public static final int MY_FOV      = 0;
    public static final int LOCAL_MUSIC = 1;
    public static final int TF_CODE     = 2;
    public static final int CLOUD_MUSIC = 3;

    private Context mContext;

    private String[] sourceName;

    private SelectMusicSourceListener sourceListener;

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.one_textview_layout, parent, false);

        return new MyViewHodler(view);
    }

    /**
     * The listener is fixed here and cannot be changed later; a null listener means taps are
     * ignored.
     */
    public SelectMusicSourceAdapter(Context context, String[] sourceName, SelectMusicSourceListener sourceListener) {

        mContext = context;

        this.sourceName = sourceName;

        this.sourceListener = sourceListener;

    }

    @Override
    public void onBindViewHolder(final MyViewHodler holder, final int position) {

        // Row count is sourceName.length, so every bound position has a name.
        holder.tvName.setText(sourceName[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position captured at bind time is what gets reported.
                if (sourceListener != null) {
                    sourceListener.onSelectMusicSourceListener(view, position);

                }

            }
        });

    }

    @Override
    public int getItemCount() {

        return sourceName.length;
    }

    class MyViewHodler extends RecyclerView.ViewHolder {

        TextView tvName;

        public MyViewHodler(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }

    public interface SelectMusicSourceListener {

        void onSelectMusicSourceListener(View view, int pos);
    }

}
