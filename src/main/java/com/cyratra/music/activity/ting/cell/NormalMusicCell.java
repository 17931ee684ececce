/*
 * Shows a track from a local list as a numbered row and highlights it when its id matches the
 * track held by MusicPlayStatus. Each bind reads that singleton once, sets the name, artist and
 * one-based index, and then chooses the local color selectors and icons. Because the status is
 * read only while binding, a row reflects playback changes only after the adapter rebinds it.
 */
package com.cyratra.music.activity.ting.cell;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatus;

public class NormalMusicCell extends RVBaseCell<Music> {
    public static final int TYPE=1;

    public NormalMusicCell(Music music) {
        super(music);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.music_list_item,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView cell_index = holder.getTextView(R.id.cell_index);
        TextView cell_name=holder.getTextView(R.id.cell_name);
        TextView cell_artist=holder.getTextView(R.id.cell_artist);
        ImageView iv_selected =holder.getImageView(R.id.cell_selected);

        // Current track and play flag are read here on every bind, not watched, so callers must
        // notify the adapter when playback moves.
        MusicPlayStatus status = MusicPlayStatus.getInstance();
        Music music = status.getMusic();
        cell_index.setText(String.valueOf(position + 1));
        cell_name.setText(mData.getMusic_name());
        cell_artist.setText(mData.getArtist());

        // Each branch resets the colors and both views, because a recycled holder may still show
        // another row's highlight.
        if(music==null){
            ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.local_color_selector2);
            cell_name.setTextColor(colorStateList);
            cell_artist.setTextColor(colorStateList);
            cell_index.setTextColor(colorStateList);
            iv_selected.setVisibility(View.INVISIBLE);
            cell_index.setVisibility(View.VISIBLE);
        }else {
            // Rows are matched by music id alone, so two entries sharing an id would both be
            // highlighted.
            if(music.getMusic_id()== mData.getMusic_id()){
                ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.local_color_selector1);
                cell_name.setTextColor(colorStateList);
                cell_artist.setTextColor(colorStateList);
                cell_index.setTextColor(colorStateList);
                // local_item_playing while playing, local_item_pause when the current track is
                // stopped or paused.
                if(status.ispPlaying()){
                    iv_selected.setBackgroundResource(R.mipmap.local_item_playing);
                }else {
                    iv_selected.setBackgroundResource(R.mipmap.local_item_pause);
                }
                iv_selected.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the index's space under the icon, so the columns do not shift
                // between highlighted and plain rows.
                cell_index.setVisibility(View.INVISIBLE);
            }else{
                ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.local_color_selector2);
                cell_name.setTextColor(colorStateList);
                cell_artist.setTextColor(colorStateList);
                cell_index.setTextColor(colorStateList);
                iv_selected.setVisibility(View.INVISIBLE);
                cell_index.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public int getItemType() {
        return TYPE;
    }
}
