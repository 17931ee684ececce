/*
 * Shows playlists as cards while holding only their ids. Each bind asks MusicRequest for that
 * playlist's sheet info, and the callback fills in the cover, name and click action when the
 * answer arrives. A row shows an animated play icon when MusicOptionDefault reports flag 19 and
 * the row's playlist id equals the one PlayMusic is playing from. setAlbumBean loads the ids from
 * a MiguAlbumBean and refreshes; removeAdapter drops the listener and the id list. The failure,
 * start and finish callbacks are empty, so a failed request leaves the row unfilled.
 */
package com.cyratra.yz_migumusic.view.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiguSongListContentAdapter extends RecyclerView.Adapter<MiguSongListContentAdapter.MyViewHolder> {

    private static final String TAG = "MiguSongListContentAdapter";
    private Context mContent;
    private SongListContentListener listener;
    /**
     * Kept by setAlbumBean but not read within this class.
     */
    private MiguAlbumBean albumBean;
    private List<String> playlistIds;
    /**
     * Created empty and not written to within this class.
     */
    private Map<Integer, MiguSheetMusicInfo> musicInfoMap;
    private MusicRequest musicRequest;
    private PlayMusic playMusic;
    private MusicOptionDefault musicOptionDefault;

    /**
     * Animation of the last row found to be playing; each such bind overwrites it.
     */
    private AnimationDrawable drawable = null;

    public MiguSongListContentAdapter(Context context, SongListContentListener listener) {
        this.mContent = context;
        this.listener = listener;
        playlistIds = new ArrayList<>();
        musicInfoMap = new HashMap<>();
        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_show_content, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (playlistIds != null && playlistIds.size() > position) {
            // Only the id is known at bind time; everything the row shows comes from the request.
            final String id = playlistIds.get(position);
            holder.itemView.setTag(id);
            // A request is made on every bind, including each time a row scrolls back into view.
            musicRequest.getMiguSheetMusicInfo(id, "2", new MiguMusicRequest.MiguMusicResultCallback<MiguSheetMusicInfo>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final MiguSheetMusicInfo sheetMusicInfo) {
                    // Nothing is drawn when no listener is set, including after removeAdapter has
                    // cleared it.
                    // A reply for a row that has since been rebound to another playlist is skipped.
                    if (listener != null && id.equals(holder.itemView.getTag())
                            && holder.getLayoutPosition() == position) {
                        MiguAppPlayListItem playListItem = sheetMusicInfo.getPlaylist();
                        GlideApp.with(mContent).load(playListItem.getImage()).centerCrop()
                                .placeholder(R.mipmap.normal_album)
                                .into(holder.songListImage);
                        holder.songListName.setText(playListItem.getPlayListName());
                        Log.d(TAG, "onSuccess: playListItem.getPlayListName() = " + playListItem.getPlayListName());

                        // The icon shows only when all three hold: the flag equals 19, PlayMusic
                        // has a current playlist, and the playlist ids are equal. In every other
                        // case it is hidden, so a reused row shows no old animation.
                        if (musicOptionDefault.getFlag() == 19 && playMusic.getPlayListItem() != null &&
                                sheetMusicInfo.getPlaylist().getPlayListId().equals(playMusic.getPlayListItem().getPlayListId())) {
                            holder.playIcon.setVisibility(View.VISIBLE);
                            // 播放列表动画初始化
                            holder.playIcon.setImageResource(R.drawable.net_radio_play_anim);
                            // The cast requires net_radio_play_anim to be an animation list.
                            drawable = (AnimationDrawable) holder.playIcon.getDrawable();
                            // 播放列表动画播放状态控制
                            if (playMusic.isPlaying()) {
                                drawable.start();
                            } else {
                                drawable.stop();
                            }
                        } else {
                            holder.playIcon.setVisibility(View.GONE);
                        }

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // Passes the already fetched sheet info along with the
                                    // position, so the listener gets the playlist data without
                                    // another request.
                                    listener.onClickSongListContentListener(position, sheetMusicInfo);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailed(String code, String msg) {

                }

                @Override
                public void onFinish() {

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Counts ids, not fetched results, so rows exist before their data arrives.
        return playlistIds.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView songListImage;
        ImageView playIcon;
        TextView songListName;

        public MyViewHolder(View itemView) {
            super(itemView);
            songListImage = (ImageView) itemView.findViewById(R.id.radio_album_image);
            playIcon = itemView.findViewById(R.id.radio_play_image);
            songListName = itemView.findViewById(R.id.tv_album_title);
        }
    }

    public void setAlbumBean(MiguAlbumBean albumBean) {
        this.albumBean = albumBean;
        // Old ids are cleared first so a new album replaces the list rather than extending it.
        if (playlistIds.size() > 0) {
            playlistIds.clear();
        }
        // The ids are copied into this adapter's own list, so later changes to the list the bean
        // returned do not reach the adapter.
        playlistIds.addAll(albumBean.getPlaylistIds());
        notifyDataSetChanged();
    }

    public void removeAdapter() {
        // With the listener cleared, requests still in flight skip drawing, because onSuccess
        // checks it first.
        listener = null;
        playlistIds.clear();
        playlistIds = null;
    }

    public interface SongListContentListener {
        /**
         * Receives the tapped position and the sheet info fetched for that row.
         */
        void onClickSongListContentListener(int position, MiguSheetMusicInfo musicInfo);
    }
}
