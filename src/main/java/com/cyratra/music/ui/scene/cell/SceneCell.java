/*
 * Binds one Scene to a cell and styles it by the scene's type. Type 0 shows the scene's own name
 * with edit and delete buttons. Types 1 and 2 show fixed entries, each with its own title and
 * cover. Type 3 takes its name and cover from two resource arrays. Any other type leaves the
 * inflated view untouched.
 */
package com.cyratra.music.ui.scene.cell;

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
import com.cyratra.music.util.UITools;

public class SceneCell extends RVBaseCell<Scene> {
    /**
     * All three cells in this package report item type 1.
     */
    public static final int TYPE = 1; //itemType

    public SceneCell(Scene scene) {
        super(scene);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters from the layout file are
        // dropped.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_cell, null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView sceneTitle = holder.getTextView(R.id.scene_cell_title);
        ImageView sceneCover = holder.getImageView(R.id.scene_cell_cover);
        // Every branch sets the edit and delete buttons' visibility itself, so a reused holder
        // never keeps the buttons of another type.
        switch (mData.getScene_type()) {
            // Type 0 sets only the title color, the name and the buttons; it leaves the cover as
            // it is.
            case 0:
                sceneTitle.setTextColor(MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector1));
                sceneTitle.setText(mData.getScene_name());
                Button scene_edit = holder.getButton(R.id.scene_edit);
                Button scene_delete = holder.getButton(R.id.scene_delete);
                scene_edit.setVisibility(View.VISIBLE);
                scene_delete.setVisibility(View.VISIBLE);
                break;
            case 1:
                Button scene_edit1 = holder.getButton(R.id.scene_edit);
                Button scene_delete1 = holder.getButton(R.id.scene_delete);
                scene_edit1.setVisibility(View.GONE);
                scene_delete1.setVisibility(View.GONE);
                sceneTitle.setTextColor(MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2));
                sceneTitle.setText(R.string.scene_down);
                sceneCover.setBackgroundResource(R.mipmap.scene_download);
                break;
            case 2:
                Button scene_edit2 = holder.getButton(R.id.scene_edit);
                Button scene_delete2 = holder.getButton(R.id.scene_delete);
                scene_edit2.setVisibility(View.GONE);
                scene_delete2.setVisibility(View.GONE);
                sceneTitle.setTextColor(MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2));
                sceneTitle.setText(R.string.music);
                sceneCover.setBackgroundResource(R.mipmap.scene_music);
                break;
            case 3:
                Button scene_edit3 = holder.getButton(R.id.scene_edit);
                Button scene_delete3 = holder.getButton(R.id.scene_delete);
                scene_edit3.setVisibility(View.GONE);
                scene_delete3.setVisibility(View.GONE);
                sceneTitle.setTextColor(MusicApplication.getInstance().getResources().getColorStateList(R.color.scene_color_selector2));
                // getNet_scene_pos indexes both resource arrays, so entry n of default_scene_name
                // pairs with entry n of net_scene_cover. For example, position 2 takes the third
                // name and the third cover. A position past the name array's end throws
                // ArrayIndexOutOfBoundsException. getResourceId returns the default 0 when the
                // entry is not a resource reference.
                int scene_poi = mData.getNet_scene_pos();
                String[] default_name_arr = UITools.getStringArray(R.array.default_scene_name);
                TypedArray defaut_cover_arr = UITools.getResources().obtainTypedArray(R.array.net_scene_cover);
                sceneTitle.setText(default_name_arr[scene_poi]);
                sceneCover.setBackgroundResource(defaut_cover_arr.getResourceId(scene_poi, 0));
                defaut_cover_arr.recycle();
                break;
        }
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
