/*
 * Renders one track row in a scene's detail list, showing its number, name and artist. When the
 * track matches what MusicOption reports as current, the row gets highlighted colors and a play or
 * pause icon in place of the number. The current track is read anew on every bind, so a row only
 * reflects playback changes when it is bound again.
 */
package com.cyratra.music.scene.cell;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.music.Music;

/**Package: com.cyratra.music.scene.cell
 * Description: 场景音乐---场景详情 音乐item
 */
public class SceneNormalMusicCell extends RVBaseCell<Music> {

    public static final int TYPE = 1;

    public SceneNormalMusicCell(Music data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View scene_music_list_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_music_list_item, parent, false);
        return new RVBaseViewHolder(scene_music_list_item);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // 获得相关的TextView 和 ImageView
        TextView cell_index = holder.getTextView(R.id.cell_index);
        TextView cell_name = holder.getTextView(R.id.cell_name);
        TextView cell_artist = holder.getTextView(R.id.cell_artist);
        ImageView cell_selected = holder.getImageView(R.id.cell_selected);
        // 获得播放状态的工具类
        MusicOption.PlayStatus playStatus = MusicOption.getInstance(MusicApplication.getInstance()).getPlayStatus();
        // 设置序号、Music的名称　和　艺术家的名称
        cell_index.setText(String.valueOf(position+1));
        // The index text set just above is 1-based, so position 0 shows 1 and position 4 shows 5.
        cell_name.setText(mData.getMusic_name());
        cell_artist.setText(mData.getArtist());
        // 判断当前播放的是否为该音乐
        String status_name = playStatus.getName();
        String status_artist = playStatus.getArtist();
        // A row counts as current only when none of the four strings is null and both name and
        // artist match exactly with case-sensitive equals. The same name by a different artist is
        // not highlighted; any other row is shown as not current, so a reused view drops any
        // highlight from an earlier bind.
        if(status_name!=null && mData.getMusic_name()!=null && status_artist!=null && mData.getArtist()!=null
                && status_name.equals(mData.getMusic_name()) && status_artist.equals(mData.getArtist())){
            // 设置Text的颜色
            ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2);
            cell_name.setTextColor(colorStateList);
            cell_artist.setTextColor(colorStateList);
            cell_index.setTextColor(colorStateList);
            // 设置播放的图片
            if(playStatus.getPlaying()==true){
                cell_selected.setBackgroundResource(R.mipmap.scene_item_playing);
            }
            else {
                cell_selected.setBackgroundResource(R.mipmap.scene_item_pause);
            }
            cell_selected.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the number's space in the layout while the icon is
            // shown.
            cell_index.setVisibility(View.INVISIBLE);
        }
        else {
            // Non-matching rows get the first selector and show the number again, undoing any
            // highlight this reused view carried from an earlier bind.
            ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector1);
            cell_name.setTextColor(colorStateList);
            cell_artist.setTextColor(colorStateList);
            cell_index.setTextColor(colorStateList);
            cell_selected.setVisibility(View.INVISIBLE);
            cell_index.setVisibility(View.VISIBLE);
        }

    }
}
