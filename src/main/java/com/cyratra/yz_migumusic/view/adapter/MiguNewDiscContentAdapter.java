/*
 * Shows new-album entries in a RecyclerView. The adapter holds only album ids, and each row loads
 * its album by id when it is bound. Each bind starts an asynchronous MusicRequest lookup with the
 * fixed arguments 1 and 20. On success the callback loads the row's cover through Glide, sets its
 * name and adds a click handler that passes the loaded AlbumMusicResult to the listener.
 * setAlbumBean supplies the ids and redraws the list. Rows stay unchanged until a lookup succeeds,
 * and failed lookups change nothing.
 */
package com.cyratra.yz_migumusic.view.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：新碟上架内容
 */
public class MiguNewDiscContentAdapter extends RecyclerView.Adapter<MiguNewDiscContentAdapter.MyViewHolder> {
    private static final String TAG = "MiguSongListContentAdapter";
    private AnimationDrawable drawable;
    private Context mContent;
    private PlayMusic playMusic;

    private SongListContentListener listener;
    /**
     * Album ids in display order, one row per id; setAlbumBean replaces the whole list.
     */
    private List<String> playlistIds;
    private Map<Integer, MiguSheetMusicInfo> musicInfoMap;
    private MiguNewDiscBean albumBean;
    private MusicOptionDefault musicOptionDefault;
    private MusicRequest musicRequest;

    public MiguNewDiscContentAdapter(Context context, SongListContentListener songListContentListener) {
        drawable = null;
        mContent = context;
        playlistIds = new ArrayList<>();
        musicInfoMap = new HashMap<>();
        listener = songListContentListener;
        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(context);
    }

    @Override
    public MiguNewDiscContentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_show_content, parent, false);
        return new MiguNewDiscContentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MiguNewDiscContentAdapter.MyViewHolder holder, final int position) {
        if (playlistIds == null || playlistIds.size() < position) {
            return;
        }

        // Every bind, including a row scrolled back into view, sends a new request; nothing from
        // earlier results is cached.
        String id = playlistIds.get(position);
        holder.itemView.setTag(id);
        musicRequest.getAlbumMusicByAlbumId(id, 1, 20, new MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AlbumMusicResult albumMusicResult) {
                // The holder is captured at bind time, so the result is written only while that
                // holder is still bound to the same album id.
                if (holder != null && holder.itemView != null && id.equals(holder.itemView.getTag())) {
                    // normal_album shows until the cover loads, and centerCrop fills the image
                    // view.
                    GlideApp.with(holder.itemView.getContext()).load(albumMusicResult.getAlbumPicDir()).
                            centerCrop().placeholder(R.mipmap.normal_album).
                            into(holder.songListImage);
                    holder.songListName.setText(albumMusicResult.getAlbumName());
                    // The click handler is set only after a successful lookup, so this bind adds
                    // none while the request is pending or after it fails.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClickSongListContentListener(position, albumMusicResult);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public int getItemCount() {
        return playlistIds.size();
    }

    /**
     * The bean is stored, but only its getSongIds() list decides the rows; that list is used
     * directly, not copied.
     */
    public void setAlbumBean(MiguNewDiscBean albumBean) {
        this.albumBean = albumBean;
        this.playlistIds = albumBean.getSongIds();
        notifyDataSetChanged();
    }


    // item 点击事件
    public interface SongListContentListener {
        void onClickSongListContentListener(int index, AlbumMusicResult albumMusicResult);
    }

    /**
     * Views from migu_show_content, the same row layout MiguListAdapter inflates.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView songListImage;
        ImageView playIcon;
        TextView songListName;

        public MyViewHolder(View itemView) {
            super(itemView);
            songListImage = itemView.findViewById(R.id.radio_album_image);
            playIcon = itemView.findViewById(R.id.radio_play_image);
            songListName = itemView.findViewById(R.id.tv_album_title);
        }
    }


}
