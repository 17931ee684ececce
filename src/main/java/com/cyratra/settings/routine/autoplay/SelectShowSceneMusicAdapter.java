/*
 * Shows a scene's music as numbered rows with name, artist, album and an mm:ss duration. Row
 * clicks pass the row's position and its Music to a weakly held listener. Every bind resets the
 * row to show the number rather than the play animation and applies the off_white_on_gold color.
 * setI0sPlayAnim and setCurrPlayMusicId store their value and rebind all rows through
 * notifyDataSetChanged.
 */
package com.cyratra.settings.routine.autoplay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectShowSceneMusicAdapter extends RecyclerView.Adapter<SelectShowSceneMusicAdapter.MyViewHolder> {

    private static final String TAG = "ShowSceneMusicAdapter";
    private Context mContext;
    private List<SceneMusic> musicList;
    private boolean isPlayAnim = false;
    private int currPlayMusicId = 0;
    private Scene scene;
    private AreaManager areaManager;

    public SelectShowSceneMusicAdapter(Context ctx, Scene scene, List<SceneMusic> musicList) {
        this.mContext = ctx;
        this.scene = scene;
        this.musicList = musicList;
        areaManager = AreaManager.getInstance();
    }

    /**
     * Holds the six views of an item_scene_music row, looked up once for each created row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView count;
        ImageView playAnim;
        TextView name;
        TextView singer;
        TextView album;
        TextView time;

        public MyViewHolder(View view) {
            super(view);
            count = view.findViewById(R.id.local_music_count);
            playAnim = view.findViewById(R.id.ocal_music_play_on);
            name = view.findViewById(R.id.local_music_name);
            singer = view.findViewById(R.id.local_music_singer);
            album = view.findViewById(R.id.local_music_album);
            time = view.findViewById(R.id.local_music_time);
        }
    }

    /**
     * Stays null until setShowSceneMusicListener is called, and clicks before then are ignored.
     */
    private WeakReference<ShowSceneMusicListener> mWeakReferenceListener = null;

    public interface ShowSceneMusicListener {
        void onShowSceneMusicListener(View view, int position, Music music);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_scene_music, viewGroup, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Row numbers are 1-based, so position 0 shows 1.
        int pos = position + 1;
        myViewHolder.count.setText(pos + "");
        // The list items are SceneMusic entries, used here through their Music type.
        final Music music = musicList.get(position);
        myViewHolder.name.setText(music.getMusic_name());
        myViewHolder.singer.setText(music.getArtist());
        myViewHolder.album.setText(music.getAlbum());
        // Duration is in milliseconds. Minutes are duration / 60000 and seconds are the remainder
        // / 1000, and each is left-padded with a zero when below 10. For example, 185000 gives 3
        // and 5, shown as 03:05. Minutes above 99 keep all their digits.
        String time = new StringBuilder()
                .append(music.getDuration() / 60000 < 10 ? "0" + (music.getDuration() / 60000) : (music.getDuration() / 60000))
                .append(":")
                .append(((music.getDuration() % 60000) / 1000) < 10 ? "0" + ((music.getDuration() % 60000) / 1000) : ((music.getDuration() % 60000) / 1000))
                .toString();
        myViewHolder.time.setText(time);

        // Rows are recycled, so visibility and colors are set on every bind rather than only when
        // the row is created.
        myViewHolder.count.setVisibility(View.VISIBLE);
        myViewHolder.playAnim.setVisibility(View.GONE);

        //文字颜色
        myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
        myViewHolder.singer.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
        myViewHolder.album.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
        myViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ShowSceneMusicListener listener = mWeakReferenceListener != null ? mWeakReferenceListener.get() : null;
                if (listener != null) {
                    // position is the bind-time value captured by this listener.
                    listener.onShowSceneMusicListener(arg0, position, music);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public void setI0sPlayAnim(boolean b) {
        LogUtil.logd(this, TAG, "setI0sPlayAnim    " + b);
        isPlayAnim = b;
        notifyDataSetChanged();
    }

    public void setCurrPlayMusicId(int musicId) {
        this.currPlayMusicId = musicId;
        LogUtil.logd(this, TAG, "setCurrPlayMusicId   " + musicId);
        notifyDataSetChanged();
    }


    public void setShowSceneMusicListener(ShowSceneMusicListener mListener) {
        // Only the first listener is kept, and later calls leave it unchanged.
        if (mWeakReferenceListener == null) {
            mWeakReferenceListener = new WeakReference<>(mListener);
        }
    }

}
