/*
 * Renders one scene in the scene list, choosing its title, text color, cover and edit/delete
 * button visibility from the scene's type. The cell wraps the Scene given to the constructor,
 * which is read back as mData. onCreateViewHolder only inflates an empty row, and onBindViewHolder
 * fills it in. Type 0 shows the user's own scene name with the first color selector. Types 1 to 3
 * hide the editing controls and use the second selector, and type 3 takes its name and cover from
 * resource arrays.
 */
package com.cyratra.music.scene.cell;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.util.UITools;

/**
 * @Package: com.cyratra.music.scene.cell
 * @Description: 场景音乐---场景列表 场景item
 */

public class SceneCell extends RVBaseCell<Scene> {

    /**
     * Value returned by getItemType; every SceneCell instance reports this same value whatever its
     * scene type.
     */
    public static final int TYPE = 1;

    public SceneCell(Scene data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获得Item的视图，里面啥实质内容没有，待后续组装
        View scene_cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_cell, null);
        // The row is inflated with no parent, so the root's layout_* attributes from the XML are
        // not applied to it.
        return new RVBaseViewHolder(scene_cell);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // 最终显示的View
        TextView textView = holder.getTextView(R.id.scene_cell_title);
        ImageView imageView = holder.getImageView(R.id.scene_cell_cover);
        // The scene type picks one of four branches. Any other value falls to default and leaves
        // every view untouched.
        int scene_type = mData.getScene_type();
        ColorStateList colorStateList = null;
        Button button_edit = null;
        Button button_delete = null;
        String[] default_scene_names = null;
        TypedArray default_scene_cover = null;
        // 按照场景类型　显示相关的名称　和　相关的图片
        switch (scene_type) {
            // Only this branch leaves the edit and delete buttons as they are and sets no cover
            // image, so a custom scene keeps whatever the layout gives those views.
            case 0:// 自定义场景
                // 设置字体选择器
                colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector1);
                textView.setTextColor(colorStateList);
                // 设置名称为自定义的场景名称
                textView.setText(mData.getScene_name());
                break;
            // Built-in download scene: the title comes from a fixed string resource rather than
            // the scene's stored name, and the download cover is set as the background.
            case 1:// 最新下载
                // 隐藏掉编辑和删除按钮
                button_edit = holder.getButton(R.id.scene_edit);
                button_delete = holder.getButton(R.id.scene_delete);
                button_edit.setVisibility(View.GONE);
                button_delete.setVisibility(View.GONE);
                // 设置字体选择器
                colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2);
                textView.setTextColor(colorStateList);
                // 设置名称为最新下载的名称
                textView.setText(R.string.scene_down);
                // 设置图片
                imageView.setBackgroundResource(R.mipmap.scene_download);
                break;
            // Same button hiding and colors as type 1, but the title is the scene's stored name
            // and the cover is the music image.
            case 2:// 最新音乐
                // 隐藏掉编辑和删除按钮
                button_edit = holder.getButton(R.id.scene_edit);
                button_delete = holder.getButton(R.id.scene_delete);
                button_edit.setVisibility(View.GONE);
                button_delete.setVisibility(View.GONE);
                // 设置字体选择器
                colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2);
                textView.setTextColor(colorStateList);
                // 设置名称为场景名称
                textView.setText(mData.getScene_name());
                // 设置图片最新音乐的图片
                imageView.setBackgroundResource(R.mipmap.scene_music);
                break;
            // Network scene: net_scene_pos indexes both default_scene_name and net_scene_cover, so
            // it must be valid in both arrays. For example, pos 2 shows the third name and the
            // third cover.
            case 3:// 网络场景
                // 隐藏掉编辑和删除按钮
                button_edit = holder.getButton(R.id.scene_edit);
                button_delete = holder.getButton(R.id.scene_delete);
                button_edit.setVisibility(View.GONE);
                button_delete.setVisibility(View.GONE);
                // 设置字体选择器
                colorStateList = MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2);
                textView.setTextColor(colorStateList);
                // 设置名称和图片为网络场景
                int net_scene_pos = mData.getNet_scene_pos();
                default_scene_names = UITools.getStringArray(R.array.default_scene_name);
                default_scene_cover = UITools.getResources().obtainTypedArray(R.array.net_scene_cover);
                textView.setText(default_scene_names[net_scene_pos]);
                // getResourceId returns the default 0 when the entry holds no resource id, and
                // setBackgroundResource(0) clears the background.
                imageView.setBackgroundResource(default_scene_cover.getResourceId(net_scene_pos, 0));
                default_scene_cover.recycle();
                break;
            default:
                break;
        }
    }
}
