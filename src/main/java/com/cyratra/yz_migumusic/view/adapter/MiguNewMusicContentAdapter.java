/*
 * Shows new songs as rows with cover image, name, singer and length. The row whose music id equals
 * the song the shared PlayMusic instance reports as playing is coloured gold. Covers are loaded by
 * Glide, with a placeholder shown while loading. The list arrives through setMusicInfoList, which
 * does not notify, so the caller must refresh afterwards; because each bind re-reads the playing
 * song, a refresh also moves the highlight. Tapping a row passes its position and the whole list
 * to the listener.
 */
package com.cyratra.yz_migumusic.view.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.LinkedList;

public class MiguNewMusicContentAdapter extends RecyclerView.Adapter<MiguNewMusicContentAdapter.MyViewHolder> {

    private Context mContent;
    private LinkedList<MusicInfo> musicInfoList;
    private MiguNewMusicContentListener listener;
    private PlayMusic playMusic;

    public MiguNewMusicContentAdapter(Context mContent, MiguNewMusicContentListener listener) {
        this.mContent = mContent;
        this.listener = listener;
        playMusic = PlayMusic.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_new_music_content_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null list, a position past its end, or a null entry leaves the row untouched.
        if (musicInfoList != null && musicInfoList.size() > position) {
            final MusicInfo musicInfo = musicInfoList.get(position);
            if (musicInfo != null) {
                // centerCrop scales the cover to fill the icon view and crops the overflow;
                // normal_album is shown until the image arrives.
                GlideApp.with(holder.itemView.getContext()).load(musicInfo.getPicUrl()).centerCrop()
                        .placeholder(R.mipmap.normal_album)
                        .into(holder.musicIconView);

                // Both non-matching paths, no song playing or a different id, set the same
                // off-white colour, so a reused row that was gold is always reset.
                MusicInfo playMusicInfo = playMusic.getPlayingMusic();
                if (playMusicInfo != null) {
                    if (playMusicInfo != null && playMusicInfo.getMusicId().equals(musicInfo.getMusicId())) {
                        holder.musicNameView.setTextColor(mContent.getResources().getColor(R.color.golden));
                        holder.musicSingerView.setTextColor(mContent.getResources().getColor(R.color.golden));
                        holder.musicTimeView.setTextColor(mContent.getResources().getColor(R.color.golden));
                    } else {
                        holder.musicNameView.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                        holder.musicSingerView.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                        holder.musicTimeView.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                    }
                } else {
                    holder.musicNameView.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                    holder.musicSingerView.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                    holder.musicTimeView.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                }

                holder.musicNameView.setText(musicInfo.getMusicName());
                holder.musicSingerView.setText(musicInfo.getSingerName());
                // A length longer than five characters drops its first three, so "00:03:30"
                // displays as "03:30"; a shorter one is shown as is. Otherwise the text is
                // cleared, so a reused row keeps no old length.
                if (!TextUtils.isEmpty(musicInfo.getLength()) && musicInfo.getLength().length() > 5) {
                    holder.musicTimeView.setText(musicInfo.getLength().substring(3));
                } else if (!TextUtils.isEmpty(musicInfo.getLength())) {
                    holder.musicTimeView.setText(musicInfo.getLength());
                } else {
                    holder.musicTimeView.setText("");
                }

                // The listener captures the bind-time position but reads the musicInfoList field
                // when tapped, so it reports whatever list is current at that moment.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickMiguNewMusicContentListener(position, musicInfoList);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until setMusicInfoList is called, so the adapter starts with no rows.
        if (musicInfoList == null) {
            return 0;
        } else {
            return musicInfoList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView musicIconView;
        TextView musicNameView;
        TextView musicSingerView;
        TextView musicTimeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            musicIconView = (ImageView) itemView.findViewById(R.id.music_icon);
            musicNameView = itemView.findViewById(R.id.music_name);
            musicSingerView = itemView.findViewById(R.id.music_singer);
            musicTimeView = itemView.findViewById(R.id.music_time);
        }
    }

    /**
     * Stores the reference without notifying; a refresh is needed afterwards.
     */
    public void setMusicInfoList(LinkedList<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    public interface MiguNewMusicContentListener {
        void onClickMiguNewMusicContentListener(int position, LinkedList<MusicInfo> musicInfoList);
    }

}
