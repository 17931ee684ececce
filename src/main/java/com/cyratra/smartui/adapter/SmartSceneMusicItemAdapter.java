/*
 * Shows a list of Scene entries as rows, each with a name and an icon, and highlights at most one
 * row as selected. The icon comes from a fixed table of nine drawables indexed by row position,
 * not from the Scene itself. Selection is only the checkedPosition index, set from outside through
 * setCheckedPosition. Clicks do not change it. They are passed to the listener, which decides
 * whether to call setCheckedPosition.
 */
package com.cyratra.smartui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.util.UITools;

import java.util.List;

public class SmartSceneMusicItemAdapter extends RecyclerView.Adapter<SmartSceneMusicItemAdapter.ViewHolder> {
    private LayoutInflater inflater;

    private List<Scene> mSceneArray;

    private OnItemClickListener listener = null;
    /**
     * -1 matches no row because adapter positions start at 0, so nothing is highlighted until
     * setCheckedPosition is called.
     */
    private int checkedPosition = -1;

    /**
     * Icons in row order: position 0 shows scene_morning and position 8 shows scene_school,
     * whatever Scene sits at that position.
     */
    private int[] sceneIconID;
    public SmartSceneMusicItemAdapter(List<Scene> scenes) {
        this.mSceneArray = scenes;
        sceneIconID = new int[]{R.mipmap.scene_morning,
                R.mipmap.scene_dinner,
                R.mipmap.scene_study,
                R.mipmap.scene_arder,
                R.mipmap.scene_work,
                R.mipmap.scene_evening,
                R.mipmap.scene_sleep,
                R.mipmap.scene_square_dance,
                R.mipmap.scene_school
        };
    }

    /**
     * Rebinds every row because both the old and the new selected rows must redraw. For example,
     * moving from 2 to 5 hides the check on row 2 and shows it on row 5. Pass -1 to clear the
     * selection.
     */
    public void setCheckedPosition(int index){
        checkedPosition = index;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener l){
        listener = l;
    }
    @NonNull
    @Override
    public SmartSceneMusicItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // Uses the same item layout as SmartSceneMusicMainItemAdapter, so both lists share the
        // view ids looked up in ViewHolder.
        View rootView = inflater.inflate(R.layout.smart_scene_music_item1,viewGroup,false);
        return new ViewHolder(rootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_music_item_name;
        private ImageView musicItemIcon,musicItemChecked;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_music_item_name = (TextView)itemView.findViewById(R.id.tv_music_item_name);
            musicItemIcon = (ImageView)itemView.findViewById(R.id.music_type_icon);
            musicItemChecked =(ImageView) itemView.findViewById(R.id.music_type_check);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SmartSceneMusicItemAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        Scene mScene = mSceneArray.get(position);

        viewHolder.tv_music_item_name.setText(mScene.getScene_name());
        // The icon is chosen by position, so reordering mSceneArray changes names but not icons.
        viewHolder.musicItemIcon.setImageResource(sceneIconID[position]);
        // Selected row: check mark visible and selection text color. Others: check mark hidden and
        // white text. Both branches set both views so recycled holders are reset.
        if(checkedPosition == position){
            viewHolder.musicItemChecked.setVisibility(android.view.View.VISIBLE);
            viewHolder.tv_music_item_name.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
        }else{
            viewHolder.musicItemChecked.setVisibility(android.view.View.GONE);
            viewHolder.tv_music_item_name.setTextColor(UITools.getResources().getColor(R.color.white));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Reports the clicked view and its bound position; highlighting only changes
                    // if the listener calls setCheckedPosition.
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSceneArray.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int index);
    }
}
