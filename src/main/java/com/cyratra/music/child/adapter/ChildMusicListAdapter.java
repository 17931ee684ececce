/*
 * Lists tracks as numbered rows with title, artist, album and a mm:ss duration. When area 1 has
 * control, the row whose id matches the track in the shared MusicPlayStatusDefault is highlighted:
 * the number is swapped for an animated icon and its text is recoloured. getItemCount refreshes
 * the playing flag from that shared status, and RecyclerView calls it during layout, so each
 * relayout picks up the current play state before rows are bound. Row taps go to one listener held
 * through a weak reference.
 */
package com.cyratra.music.child.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 儿童歌曲歌曲展示页面的adapter
 */

public class ChildMusicListAdapter extends RecyclerView.Adapter<ChildMusicListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Decides whether the highlighted row's animation runs; set by setI0sPlayAnim and also
     * refreshed from the play status in getItemCount.
     */
    private boolean isPlayAnim = false;
    private int currPlayMusicId = 0;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager;
    /**
     * Owned by the adapter and refilled only through setChildMusicList.
     */
    private List<Music> musicList;

    private WeakReference<ChildMusicClickListener> mWeakReferenceListener = null;

    public ChildMusicListAdapter(Context context) {
        this.mContext = context;
        musicList = new ArrayList<>();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager = AreaManager.getInstance();
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView count;
        ImageView playAnim;
        TextView name;
        TextView singer;
        TextView album;
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            count = (TextView) itemView.findViewById(R.id.local_music_count);
            playAnim = (ImageView) itemView.findViewById(R.id.ocal_music_play_on);
            name = (TextView) itemView.findViewById(R.id.local_music_name);
            singer = (TextView) itemView.findViewById(R.id.local_music_singer);
            album = (TextView) itemView.findViewById(R.id.local_music_album);
            time = (TextView) itemView.findViewById(R.id.local_music_time);
        }
    }

    @Override
    public ChildMusicListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scene_music, viewGroup, false);
        ChildMusicListAdapter.MyViewHolder viewHolder = new ChildMusicListAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChildMusicListAdapter.MyViewHolder myViewHolder, final int position) {
        // Row numbers start at 1 for position 0.
        myViewHolder.count.setText("" + (position + 1));

        final Music music = musicList.get(position);
        myViewHolder.name.setText(music.getMusic_name());
        myViewHolder.singer.setText(music.getArtist());
        myViewHolder.album.setText(music.getAlbum());

        String singleMusicTime;
        // Duration is in milliseconds. Minutes are duration / 60000 and seconds are the remainder
        // / 1000, each padded to two digits when under 10. For example, 185000 ms gives 3 and 5,
        // shown as "03:05"; 100 minutes or more print three digits, such as "100:00".
        singleMusicTime = (music.getDuration() / 60000 < 10 ? "0" + music.getDuration() / 60000 : music.getDuration() / 60000)
                + ":" + (music.getDuration() % 60000 / 1000 < 10 ? "0" + music.getDuration() % 60000 / 1000 : music.getDuration() % 60000 / 1000);
        myViewHolder.time.setText(singleMusicTime);

        // Highlighting is shown only when area 1 has control; otherwise every row is shown with
        // its number and normal colours.
        if (areaManager.isArea1Control() && musicPlayStatusDefault.getMusic() != null
                && music.getMusic_id() == musicPlayStatusDefault.getMusic().getMusic_id()) {
            myViewHolder.count.setVisibility(View.GONE);
            myViewHolder.playAnim.setVisibility(View.VISIBLE);
            myViewHolder.playAnim.setImageResource(R.drawable.xmly_play_iamge_anim);
            myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            myViewHolder.singer.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            myViewHolder.album.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            myViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));

            // The cast requires the drawable resource set just above to be an animation list.
            AnimationDrawable animationDrawable = (AnimationDrawable) myViewHolder.playAnim.getDrawable();
            // A paused track keeps its icon but the animation is stopped.
            if (isPlayAnim) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        } else {
            myViewHolder.count.setVisibility(View.VISIBLE);
            myViewHolder.playAnim.setVisibility(View.GONE);
            myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
            myViewHolder.singer.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
            myViewHolder.album.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
            myViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWeakReferenceListener != null) {
                    // The position and track are captured when the row is bound. A listener must
                    // have been registered, and it must still be held elsewhere, because only a
                    // weak reference is kept.
                    mWeakReferenceListener.get().onChildMusicClickListener(v, position, music);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (areaManager.isArea1Control()) {
            // Reset first so that no track counts as current while the status holds no music.
            currPlayMusicId = 0;
            if (musicPlayStatusDefault.getMusic() != null) {
                currPlayMusicId = musicPlayStatusDefault.getMusic().getMusic_id();
                LogUtil.logd(this, "TAG_zero", "当前播放的musicId为:" + musicPlayStatusDefault.getMusic().getMusic_id());
                // When area 1 has control and a track exists, this overwrites any value given to
                // setI0sPlayAnim with the shared play state.
                isPlayAnim = musicPlayStatusDefault.getMusicPlayState();
            }
        }
        LogUtil.logd(this, "TAG_zero", "当前的显示数据的长度为:" + musicList.size());
        return musicList.size();
    }

    public void setChildMusicList(List<Music> childMusicList) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show until this is called again.
        musicList.clear();
        musicList.addAll(childMusicList);
        notifyDataSetChanged();

    }

    public void setI0sPlayAnim(boolean isPlayAnim) {
        this.isPlayAnim = isPlayAnim;
        // Rebinds every row so the highlighted row's animation starts or stops at once.
        notifyDataSetChanged();
    }

    public void setCurrPlayMusicId(int currPlayMusicId) {
        this.currPlayMusicId = currPlayMusicId;
        notifyDataSetChanged();
    }

    public void setShowSceneMusicListener(ChildMusicClickListener listener) {
        // Only the first listener is kept; later calls are ignored while that reference object
        // exists.
        if (mWeakReferenceListener == null) {
            mWeakReferenceListener = new WeakReference<>(listener);
        }
    }

    public interface ChildMusicClickListener {
        void onChildMusicClickListener(View view, int position, Music music);
    }


}
