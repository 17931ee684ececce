/*
 * Lists Music entries with a one-based index, title, artist and formatted duration. There are
 * three tap targets: the whole row goes to OnItemClickListener, and the play and favourite icons
 * go to OnIconItemClickListener. The list is held by reference, and each listener is optional, so
 * clicks with no listener set are ignored.
 */
package com.cyratra.music.stg.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.utils.FormatUtil;

import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {

    private List<Music> musicList;
    private LayoutInflater layoutInflater = null;
    private OnItemClickListener listener = null;
    private OnIconItemClickListener iconItemClickListener = null;

    public MusicListAdapter(List<Music> list) {
        this.musicList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.music_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        listener = mItemClickListener;
    }

    /**
     * One callback object serves both icons per row; the caller tells them apart by which method
     * is called.
     */
    public interface OnIconItemClickListener {

        void onPlayIconClick(View view, int pos);

        void onFavouriteClick(View view, int pos);
    }

    public void setOnIconItemClickListener(OnIconItemClickListener iconItemClickListener) {
        this.iconItemClickListener = iconItemClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Music localMusic = musicList.get(i);

        // A one-based index with a trailing dot, e.g. position 2 shows "3.".
        viewHolder.tv_index.setText((i + 1) + ".");
        viewHolder.tv_music_name.setText(localMusic.getMusic_name());
        viewHolder.tv_artist_name.setText(localMusic.getArtist());
        // The stored duration is divided by 1000 with integer division before formatting, so
        // 185000 becomes 185 and any remainder below 1000 is dropped.
        viewHolder.tv_music_duration.setText(FormatUtil.formatMusicTime(localMusic.getDuration() / 1000));

        // These lambdas capture the bind-time index i, so the position reported is the one the row
        // had when last bound.
        viewHolder.itemView.setOnClickListener((View view) -> {
            if (listener != null)
                listener.onItemClick(view, i);
        });

        viewHolder.btn_item_play.setOnClickListener((View view) -> {
            if (iconItemClickListener != null)
                iconItemClickListener.onPlayIconClick(view, i);
        });

        viewHolder.btn_item_favourite.setOnClickListener((View view) -> {
            if (iconItemClickListener != null)
                iconItemClickListener.onFavouriteClick(view, i);
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_index, tv_music_name, tv_artist_name, tv_music_duration;
        private ImageView btn_item_play, btn_item_favourite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_artist_name = (TextView) itemView.findViewById(R.id.tv_artist_name);
            tv_music_duration = (TextView) itemView.findViewById(R.id.tv_music_duration);

            btn_item_favourite = (ImageView) itemView.findViewById(R.id.btn_item_favourite);
            btn_item_play = (ImageView) itemView.findViewById(R.id.btn_item_play);
        }
    }
}
