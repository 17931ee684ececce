/*
 * Lists tracks for multi-select editing, with a checkbox on each row. The selection lives in each
 * Music object's select flag, not in the adapter, so callers read it back through getMusicList.
 * Tapping a row or its checkbox toggles that flag and the box together. checkAllMusic selects
 * every track and reverseMusic inverts every flag; each then refreshes all rows. setMusicList
 * takes the caller's list by reference and redraws.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;

import java.util.ArrayList;
import java.util.List;

public class EditMusicAdapter extends RecyclerView.Adapter<EditMusicAdapter.MyViewHolder> {
    private static final String TAG = EditMusicAdapter.class.getName();
    private Context mContext;

    private List<Music> musicList;


    public EditMusicAdapter(Context context) {
        mContext = context;
        musicList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_scene_music_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Positions past the end of the list are skipped, and that row keeps whatever its recycled
        // views showed.
        if (musicList.size() > i) {
            Music music = musicList.get(i);
            myViewHolder.musicName.setText(music.getMusic_name());
            myViewHolder.musicSinger.setText(music.getArtist());
            // duration in ms shown as mm:ss
            String time = ((music.getDuration() / 60000) < 10 ? ("0" + music.getDuration() / 60000) : music.getDuration() / 60000) + ":"
                    + ((music.getDuration() % 60000 / 1000) < 10 ? ("0" + (music.getDuration() % 60000 / 1000)) : (music.getDuration() % 60000 / 1000));
            // Example: 185000 ms gives 185000 / 60000 = 3, padded to "03", and 185000 % 60000 /
            // 1000 = 5, padded to "05", so the text is "03:05". Minutes are not capped, so 6000000
            // ms gives "100:00".
            myViewHolder.musicTime.setText(time);
            // Local tracks show the value from getAlum as it is. Other tracks show "未知" when the
            // album is null or empty.
            if (music instanceof LocalMusic) {
                LocalMusic localMusic = (LocalMusic) music;
                myViewHolder.musicAlbum.setText(localMusic.getAlum());
            } else {
                myViewHolder.musicAlbum.setText(TextUtils.isEmpty(music.getAlbum()) ? "未知" : music.getAlbum());
            }

            if (music.isSelect()) {
                myViewHolder.pitchOn.setChecked(true);
            } else {
                myViewHolder.pitchOn.setChecked(false);
            }

            // The row and checkbox listeners apply the same toggle, so the box and the flag stay
            // in step whichever one is tapped. Both use the position captured at bind time.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (musicList.get(i).isSelect()) {
                        myViewHolder.pitchOn.setChecked(false);
                        musicList.get(i).setSelect(false);
                    } else {
                        myViewHolder.pitchOn.setChecked(true);
                        musicList.get(i).setSelect(true);
                    }
                }
            });

            // A click already toggles the CheckBox by itself; setChecked then sets it again to
            // match the new flag, so the flag stays the source of truth.
            myViewHolder.pitchOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (musicList.get(i).isSelect()) {
                        myViewHolder.pitchOn.setChecked(false);
                        musicList.get(i).setSelect(false);
                    } else {
                        myViewHolder.pitchOn.setChecked(true);
                        musicList.get(i).setSelect(true);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Returns the live list whose Music objects carry the select flags.
     */
    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
        this.notifyDataSetChanged();
    }

    /**
     * Builds a new list holding the same Music objects, so a list the caller got earlier still
     * sees the flag changes but is no longer the adapter's list. A null or empty list does nothing
     * and skips the refresh.
     */
    public void checkAllMusic() {
        List<Music> allMusicList = new ArrayList<>();

        if (musicList != null && musicList.size() > 0) {
            for (Music music : musicList) {
                music.setSelect(true);
                allMusicList.add(music);
            }
            musicList = allMusicList;
            EditMusicAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Flips every flag. For example, flags [true, false, false] become [false, true, true].
     */
    public void reverseMusic() {
        List<Music> allMusicList = new ArrayList<>();

        if (musicList != null && musicList.size() > 0) {
            for (Music music : musicList) {
                if (music.isSelect()) {
                    music.setSelect(false);
                } else {
                    music.setSelect(true);
                }
                allMusicList.add(music);
            }
            musicList = allMusicList;
            EditMusicAdapter.this.notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox pitchOn;
        TextView musicName, musicSinger, musicTime, musicAlbum;

        public MyViewHolder(View itemView) {
            super(itemView);
            pitchOn = itemView.findViewById(R.id.pitch_on_box);
            musicName = itemView.findViewById(R.id.scene_music_name);
            musicSinger = itemView.findViewById(R.id.scene_music_singer);
            musicAlbum = itemView.findViewById(R.id.scene_music_album);
            musicTime = itemView.findViewById(R.id.scene_music_time);
        }
    }
}
