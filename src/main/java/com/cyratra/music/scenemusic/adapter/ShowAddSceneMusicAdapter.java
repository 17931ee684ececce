/*
 * Lists the candidate songs for a scene, each with a checkbox, name, artist, album and mm:ss
 * duration. Checkbox changes and row taps pass the position and the new checked state to a weakly
 * held listener. The adapter never changes a SceneMusic's selection itself. setMusicList swaps the
 * data without redrawing.
 */
package com.cyratra.music.scenemusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShowAddSceneMusicAdapter extends RecyclerView.Adapter<ShowAddSceneMusicAdapter.MyViewHodler> {

    private static final String TAG = "ShowAddSceneMusicAdapter";
    private Context mContext;

    private List<SceneMusic> musicList;

    private WeakReference<ShowAddSceneMusicListener> listenerWeakReference;

    /**
     * Starts with an empty list, so getItemCount is 0 until setMusicList is called.
     */
    public ShowAddSceneMusicAdapter(Context context) {
        mContext = context;
        musicList = new ArrayList<>();
    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_scene_music_adapter, parent, false);
        return new MyViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHodler holder, final int position) {

        LogUtil.logd(this, TAG, "当前数据的长度为     :" + musicList.size());
        final SceneMusic sceneMusic = musicList.get(position);

        // The checkbox is reset from the song's isSelected on every bind, because recycled rows
        // keep the previous row's state; the previous row's listener is taken off first, so the
        // reset is not reported for that row's position.
        holder.pitchOn.setOnCheckedChangeListener(null);
        if (sceneMusic.getIsSelected()) {
            holder.pitchOn.setChecked(true);
        } else {
            holder.pitchOn.setChecked(false);
        }

        holder.musicName.setText(sceneMusic.getMusic_name());
        holder.musicSinger.setText(sceneMusic.getArtist());

        // 时长格式化为 mm:ss
        String duration = (sceneMusic.getDuration() / 60000 < 10 ? "0" + sceneMusic.getDuration() / 60000 : sceneMusic.getDuration() / 60000) +
                ":" +
                (sceneMusic.getDuration() % 60000 / 1000 < 10 ? "0" + sceneMusic.getDuration() % 60000 / 1000 : (sceneMusic.getDuration() % 60000 / 1000));

        holder.musicTime.setText(duration);
        holder.musicAlbum.setText(sceneMusic.getAlbum());

        // setChecked with the state the box already has triggers no new callback, so this does not
        // loop.
        holder.pitchOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: pitchOn isChecked = " + isChecked);
                listenerWeakReference.get().onShowAddSceneMusicListener(buttonView, position, isChecked);
                holder.pitchOn.setChecked(isChecked);
            }
        });

        // Tapping the row flips the box. The new state is reported, and then setChecked changes
        // the box, which also fires the checkbox listener. The listener therefore gets the same
        // position and state twice and must tolerate repeats.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.pitchOn.isChecked()) {
                    listenerWeakReference.get().onShowAddSceneMusicListener(v, position, false);
                    holder.pitchOn.setChecked(false);
                } else {
                    listenerWeakReference.get().onShowAddSceneMusicListener(v, position, true);
                    holder.pitchOn.setChecked(true);
                }

            }
        });
    }

    @Override
    public int getItemCount() {

        LogUtil.logd(this, TAG, "当前数据的长度为:  getItemCount:" + musicList.size());
        return musicList.size();
    }

    class MyViewHodler extends RecyclerView.ViewHolder {

        CheckBox pitchOn;
        TextView musicName;
        TextView musicSinger;
        TextView musicAlbum;
        TextView musicTime;

        public MyViewHodler(View itemView) {
            super(itemView);
            pitchOn = (CheckBox) itemView.findViewById(R.id.pitch_on_box);
            musicName = (TextView) itemView.findViewById(R.id.scene_music_name);
            musicSinger = (TextView) itemView.findViewById(R.id.scene_music_singer);
            musicAlbum = (TextView) itemView.findViewById(R.id.scene_music_album);
            musicTime = (TextView) itemView.findViewById(R.id.scene_music_time);
        }
    }

    /**
     * Stores the list reference without calling notifyDataSetChanged, so the caller must trigger
     * the redraw.
     */
    public void setMusicList(List<SceneMusic> musicList) {
        this.musicList = musicList;
        LogUtil.logd(this, TAG, "当前数据的长度为:" + musicList.size());
    }

    public void setShowAddSceneMusicListener(ShowAddSceneMusicListener listener) {

        // Weakly held, so the caller must keep its own reference to the listener for as long as
        // rows can be tapped.
        this.listenerWeakReference = new WeakReference<ShowAddSceneMusicListener>(listener);

    }

    public interface ShowAddSceneMusicListener {

        void onShowAddSceneMusicListener(View view, int pos, boolean isChoose);
    }

}
