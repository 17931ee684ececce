/*
 * Shows SmartSceneMusicItem entries as rows, each using the item's own icon resource and name, and
 * highlights one selected row. The selected index is kept only in checkedPosition and changes only
 * through setCheckedPosition, which rebinds every row. Item clicks are passed to an optional
 * listener with the row position and do not change the highlight themselves. The caller owns the
 * list and the choice of which row counts as selected.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartSceneMusicItem;
import com.cyratra.util.UITools;

import java.util.List;

public class SmartSceneMusicMainItemAdapter extends RecyclerView.Adapter<SmartSceneMusicMainItemAdapter.ViewHolder> {
    private LayoutInflater inflater = null;
    private List<SmartSceneMusicItem> musicItemList;
    private OnItemClickListener itemClickListener = null;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int checkedPosition = -1;
    public SmartSceneMusicMainItemAdapter(List<SmartSceneMusicItem> itemList) {
        this.musicItemList = itemList;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    /**
     * A full rebind redraws both the previously selected row and the new one; any value outside
     * 0..size-1 clears the highlight.
     */
    public void setCheckedPosition(int posComponent){
        checkedPosition = posComponent;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SmartSceneMusicMainItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is only
        // used to resolve layout params.
        View rootVIew = inflater.inflate(R.layout.smart_scene_music_item1,viewGroup,false);
        return new ViewHolder(rootVIew);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartSceneMusicMainItemAdapter.ViewHolder viewHolder, final int position) {
        SmartSceneMusicItem musicItem = musicItemList.get(position);

        // The item supplies a drawable resource id, so each row's icon follows its data rather
        // than its position.
        viewHolder.musicItemIcon.setImageResource(musicItem.getItemICon());
        viewHolder.tv_music_item_name.setText(musicItem.getItemName());
        // Both branches set the check visibility and the text color, so a recycled row never keeps
        // the previous row's highlight.
        if(position == checkedPosition){
            viewHolder.musicItemChecked.setVisibility(android.view.View.VISIBLE);
            viewHolder.tv_music_item_name.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
        }else{
            viewHolder.musicItemChecked.setVisibility(android.view.View.GONE);
            viewHolder.tv_music_item_name.setTextColor(UITools.getResources().getColor(R.color.white));
        }
        // Replaced on every bind; the listener receives the view and position from this bind and
        // decides whether to call setCheckedPosition.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the live list size, so the caller must notify after changing the list.
        return musicItemList.size();
    }

    /**
     * Caches the name, icon and check views once per inflated row.
     */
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

    public interface OnItemClickListener{
        void onItemClick(View view, int index);
    }
}
