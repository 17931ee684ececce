/*
 * Renders one selectable track while a scene is edited: its name, its artist and a checkbox. The
 * checkbox state and the text color follow the SceneMusic's selected flag. Binding only reads that
 * flag and never changes it.
 */
package com.cyratra.music.scene.cell;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.SceneMusic;

/**Package: com.cyratra.music.scene.cell
 * Description: 场景音乐---编辑场景  选择音乐Item
 */
public class SelectMusicCell extends RVBaseCell<SceneMusic> {
    public static final int TYPE = 1;
    public SelectMusicCell(SceneMusic data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the root's XML layout params apply,
        // while leaving attachment to the list.
        View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_select_music_list_item, parent, false);
        return new RVBaseViewHolder(child);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // 显示Music的名称
        TextView cell_name = holder.getTextView(R.id.cell_name);
        TextView cell_artist = holder.getTextView(R.id.cell_artist);
        cell_name.setText(mData.getMusic_name());
        cell_artist.setText(mData.getArtist());

        // 设置选择框
        CheckBox checkBox = (CheckBox) holder.getView(R.id.scene_music_checkbox);
        // Both branches set the checkbox and both text colors, so a reused row never keeps a
        // previous item's look. Selected rows use the second selector and unselected rows use the
        // first.
        if(mData.getIsSelected()==true){
            checkBox.setChecked(true);
            ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2);
            cell_name.setTextColor(colorStateList);
            cell_artist.setTextColor(colorStateList);
        }
        else {
            ColorStateList colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector1);
            checkBox.setChecked(false);
            cell_name.setTextColor(colorStateList);
            cell_artist.setTextColor(colorStateList);
        }
    }
}
