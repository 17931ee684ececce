/*
 * Draws one track row with its one-based number, name and artist, and highlights the row matching
 * the current track in MusicPlayStatus. When both music ids are non-zero and differ, the row is
 * unmatched; otherwise name and artist are compared. The matched row swaps its number for a
 * playing or paused icon and uses the second color selector. Other rows show the number in the
 * first color selector.
 */
package com.cyratra.music.ui.scene.cell;

import android.content.res.ColorStateList;
import android.text.TextUtils;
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
import com.cyratra.music.util.LogUtil;

public class SceneNormalMusicCell extends RVBaseCell<Music> {
    public static final int TYPE = 1; //itemType

    public SceneNormalMusicCell(Music music) {
        super(music);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_item, null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        TextView index = holder.getTextView(R.id.cell_index);
        TextView cell_name = holder.getTextView(R.id.cell_name);
        TextView cell_artist = holder.getTextView(R.id.cell_artist);
        ImageView cell_selected = holder.getImageView(R.id.cell_selected);

        MusicPlayStatus status = MusicPlayStatus.getInstance();
        Music rMusic = status.getMusic();
        // Position 0 is shown as "1".
        index.setText(String.valueOf(position + 1));
        cell_name.setText(mData.getMusic_name());
        cell_artist.setText(mData.getArtist());
        if (rMusic != null) {
            String rName = rMusic.getMusic_name();
            String rArist = rMusic.getArtist();
            int rId = rMusic.getMusic_id();
            int dataId = mData.getMusic_id();
            LogUtil.logd(this, "SceneNormalMusicCell", "id=" + rId + "  id2=" + dataId);
            // Two non-zero ids that differ settle the match at once: rId 5 against dataId 7 is not
            // selected. Equal ids, or an id of 0 on either side, fall through to the text
            // comparison.
            if (rId != 0 && dataId != 0 && rId != dataId) {
                notSelected(index, cell_name, cell_artist, cell_selected);
            } else {
                LogUtil.logd(this, "SceneNormalMusicCell", "pName=" + rName + "  rAtist=" + rArist);
                // If the current track's name or artist is empty, the row is shown as not
                // selected, so a reused holder does not keep an earlier highlight.
                if (!TextUtils.isEmpty(rName) && !TextUtils.isEmpty(rArist)) {
                    if (rName.equals(mData.getMusic_name()) && rArist.equals(mData.getArtist())) {
                        selected(index, cell_name, cell_artist, cell_selected, status);
                    } else {
                        notSelected(index, cell_name, cell_artist, cell_selected);
                    }
                } else {
                    notSelected(index, cell_name, cell_artist, cell_selected);
                }
            }
        } else {
            notSelected(index, cell_name, cell_artist, cell_selected);
        }
    }

    private void selected(TextView index, TextView cell_name, TextView cell_artist, ImageView cell_selected, MusicPlayStatus status) {
        ColorStateList cl = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2);
        cell_name.setTextColor(cl);
        cell_artist.setTextColor(cl);
        index.setTextColor(cl);
        // The icon follows the player's state at bind time and changes only when the row is bound
        // again.
        if (status.ispPlaying()) cell_selected.setBackgroundResource(R.mipmap.scene_item_playing);
        else cell_selected.setBackgroundResource(R.mipmap.scene_item_pause);
        cell_selected.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the number's space, so the row's layout does not shift
        // between the two states.
        index.setVisibility(View.INVISIBLE);
    }

    private void notSelected(TextView index, TextView cell_name, TextView cell_artist, ImageView cell_selected) {
        ColorStateList cl = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector1);
        cell_name.setTextColor(cl);
        cell_artist.setTextColor(cl);
        index.setTextColor(cl);
        cell_selected.setVisibility(View.INVISIBLE);
        index.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
