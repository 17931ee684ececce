/*
 * Shows custom scenes with a name and icon and has two modes, switched by setLongClickState. In
 * normal mode a tap goes straight to the click listener. In selection mode, tapping a "normal"
 * scene toggles its checkbox, its isCheck flag and its place in deleteItemList, while tapping the
 * "delete" entry is forwarded to the click listener. Long clicks are always forwarded. The owner
 * reads the selection with getDeleteItemList and resets it with clearDeleteItem.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.smartui.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneAdapter extends RecyclerView.Adapter<CustomSceneAdapter.ViewHolder> {
    /**
     * Selection-mode flag. Its setter does not refresh rows, so checkbox visibility changes only
     * when rows are bound again.
     */
    private  boolean isLongClick = false;
    private  LayoutInflater inflater = null;
    /**
     * Scenes marked in selection mode. getDeleteItemList hands out this same list, so callers see
     * later changes and clearing it affects them too.
     */
    private  List<CustomScene> deleteItemList = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;
    private OnItemLongClickListener itemLongClickListener = null;

    private List<CustomScene> sceneList = null;
    public CustomSceneAdapter(@Nullable List<CustomScene> data) {
        sceneList = data;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    public interface OnItemLongClickListener{
        boolean onItemLongClick(View view,int position);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View root = inflater.inflate(R.layout.custom_scene_item_layout,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    /**
     * The owner must rebind the rows after calling this for the checkboxes to appear or hide.
     */
    public void setLongClickState(boolean isLongClick){
        this.isLongClick = isLongClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CustomScene scene = sceneList.get(i);
        viewHolder.scene_name.setText(scene.getName());
        int scene_icon = ResUtil.getSceneIconId(scene.getIcon());
        viewHolder.scene_icon.setImageResource(scene_icon);
        // Every bind shows the box checked only if the scene is in the delete list; a check only
        // comes from a tap in selection mode.
        viewHolder.check_delete.setChecked(deleteItemList.contains(scene));
        // The checkbox is visible only in selection mode and only for "normal" scenes; INVISIBLE
        // keeps its space in the layout.
        if (isLongClick && scene.getItemType().equals("normal")){  //长按状态
            viewHolder.check_delete.setVisibility(View.VISIBLE);
        }else {  //非长按状态
            viewHolder.check_delete.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener((v)->{
            // The tap handlers capture the bind-time index i and the scene, not a position read at
            // click time.
            if (isLongClick){
                if (scene.getItemType().equals("delete")){
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(v,i);
                    }
                }else {
                    // A second tap on a checked box unchecks it and removes the scene, so one
                    // scene is never added twice through tapping.
                    if (viewHolder.check_delete.isChecked()){   //当checkBox已经被点击是这次操作取消点击
                        if ( scene.getItemType().equals("normal")){
                            viewHolder.check_delete.setChecked(false);
                            scene.setIsCheck(false);
                            deleteItemList.remove(scene);
                        }
                    }else {
                        viewHolder.check_delete.setChecked(true);
                        // Only "normal" scenes change isCheck and the delete list; other types
                        // just show the check.
                        if (scene.getItemType().equals("normal")){
                            scene.setIsCheck(true);
                            deleteItemList.add(scene);
                        }

                    }
                }

            }else {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v,i);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener((v)->{
            if (itemLongClickListener!=null){
                itemLongClickListener.onItemLongClick(v,i);
            }
            // Returns false whatever the listener returns, so the long press is never marked as
            // consumed.
            return false;
        });
    }
    public List<CustomScene> getDeleteItemList(){
        return deleteItemList;
    }
    public void clearDeleteItem(){
        deleteItemList.clear();
    }
    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener clickListener){
        this.itemLongClickListener = clickListener;
    }
    @Override
    public int getItemCount() {
        return sceneList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView scene_icon;
        private TextView scene_name;
        private CheckBox check_delete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            scene_icon = itemView.findViewById(R.id.scene_icon);
            scene_name = itemView.findViewById(R.id.scene_name);
            check_delete = itemView.findViewById(R.id.check_delete);

        }
    }
}
