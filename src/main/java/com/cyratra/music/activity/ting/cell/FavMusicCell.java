/*
 * Shows a favourite track as a numbered row and highlights it when it is the track held by
 * MusicPlayStatus. At bind time it reads the current track from that singleton. It then chooses
 * between two color selectors and between showing the index or a playing or paused icon. The
 * status is read only while binding, so a row changes when the adapter rebinds it, not when
 * playback changes.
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

public class FavMusicCell extends RVBaseCell<Music> {
    public static final int TYPE=1;

    public FavMusicCell(Music data) {
        super(data);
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

        // Having no current track and having a different id both lead to the plain style. Only an
        // id match gets the highlight.
        MusicPlayStatus status = MusicPlayStatus.getInstance();
        Music music = status.getMusic();
        cell_index.setText(String.valueOf(position + 1));
        cell_name.setText(mData.getMusic_name());
        cell_artist.setText(mData.getArtist());

        // Every branch sets the colors and both visibilities, because a recycled holder may still
        // carry the highlight of the row it showed before.
        if(music==null){
            ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.fav_color_selector2);
            cell_name.setTextColor(colorStateList);
            cell_artist.setTextColor(colorStateList);
            cell_index.setTextColor(colorStateList);
            iv_selected.setVisibility(View.INVISIBLE);
            cell_index.setVisibility(View.VISIBLE);
        }else {
            if(music.getMusic_id()== mData.getMusic_id()){
                // fav_color_selector1 marks the current track; the other branches use
                // fav_color_selector2.
                ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.fav_color_selector1);
                cell_name.setTextColor(colorStateList);
                cell_artist.setTextColor(colorStateList);
                cell_index.setTextColor(colorStateList);
                // The icon follows the live play flag: fav_item_playing while playing,
                // fav_item_pause otherwise.
                if(status.ispPlaying()){
                    iv_selected.setBackgroundResource(R.mipmap.fav_item_playing);
                }else {
                    iv_selected.setBackgroundResource(R.mipmap.fav_item_pause);
                }
                iv_selected.setVisibility(View.VISIBLE);
                // The icon takes the index's place. INVISIBLE rather than GONE keeps the index's
                // space, so the name and artist columns stay aligned.
                cell_index.setVisibility(View.INVISIBLE);
            }else{
                ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.fav_color_selector2);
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
