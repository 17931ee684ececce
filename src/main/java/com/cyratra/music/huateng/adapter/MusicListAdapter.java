/*
 * Renders a numbered music list of music_list_item rows showing index, title, artist and a
 * formatted duration. Three events leave each row. A tap on the row goes to OnItemClickListener,
 * and taps on the play and favourite icons go to the two methods of OnIconItemClickListener. Each
 * listener is optional and skipped while unset. All three report the adapter position captured
 * when the row was bound, so the owner resolves the Music from its own list.
 */
package com.cyratra.music.huateng.adapter;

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
    private LayoutInflater layoutInflater = null;
    private OnItemClickListener listener = null;
    private OnIconItemClickListener iconItemClickListener = null;
    /**
     * Held by reference from the constructor. The owner must notify the adapter after changing it;
     * that also rebinds rows, which refreshes their captured positions.
     */
    private List<Music> musicList;

    /**
     * Both icon callbacks share one listener object, so setting it enables play and favourite taps
     * together.
     */
    public interface OnIconItemClickListener {
        void onFavouriteClick(View view, int i);

        void onPlayIconClick(View view, int i);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.musicList.size();
    }

    public MusicListAdapter(List<Music> list) {
        this.musicList = list;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(this.layoutInflater.inflate(R.layout.music_list_item, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setOnIconItemClickListener(OnIconItemClickListener onIconItemClickListener) {
        this.iconItemClickListener = onIconItemClickListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        Music music = this.musicList.get(i);
        // One-based label, so position 0 shows "1.".
        viewHolder.tv_index.setText((i + 1) + ".");
        viewHolder.tv_music_name.setText(music.getMusic_name());
        viewHolder.tv_artist_name.setText(music.getArtist());
        // The formatter receives one thousandth of the stored duration; for example, a stored
        // 215000 is passed as 215.
        viewHolder.tv_music_duration.setText(FormatUtil.formatMusicTime(music.getDuration() / 1000));
        // Each handler captures the bind-time i rather than reading getLayoutPosition at click
        // time. If items move without a rebind, the reported index is the old one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (MusicListAdapter.this.listener != null) {
                    MusicListAdapter.this.listener.onItemClick(view, i);
                }
            }
        });
        // Setting a listener makes the icon clickable, so a tap on it is handled here and does not
        // also fire the row listener.
        viewHolder.btn_item_play.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (MusicListAdapter.this.iconItemClickListener != null) {
                    MusicListAdapter.this.iconItemClickListener.onPlayIconClick(view, i);
                }
            }
        });
        viewHolder.btn_item_favourite.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (MusicListAdapter.this.iconItemClickListener != null) {
                    MusicListAdapter.this.iconItemClickListener.onFavouriteClick(view, i);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView btn_item_favourite;
        private ImageView btn_item_play;
        private TextView tv_artist_name;
        private TextView tv_index;
        private TextView tv_music_duration;
        private TextView tv_music_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.tv_index = (TextView) view.findViewById(R.id.tv_index);
            this.tv_music_name = (TextView) view.findViewById(R.id.tv_music_name);
            this.tv_artist_name = (TextView) view.findViewById(R.id.tv_artist_name);
            this.tv_music_duration = (TextView) view.findViewById(R.id.tv_music_duration);
            this.btn_item_favourite = (ImageView) view.findViewById(R.id.btn_item_favourite);
            this.btn_item_play = (ImageView) view.findViewById(R.id.btn_item_play);
        }
    }
}
