/*
 * Shows smart scenes in a list where an entry can be an "add" tile instead of a real scene.
 * getItemViewType picks the layout for each entry from the scene's type string, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder either fills a scene row or wires the add
 * tile. All taps go to one OnItemClickListener: onItemClick carries a tag, "smartAdd" or
 * "smartScene", to tell the two kinds apart, and onItemDelete carries the scene to remove. The
 * list is held by reference, so the caller changes it and then notifies this adapter.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.utils.ResUtil;

import java.util.List;

public class SmartSceneManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; they only need to differ from each other.
     */
    private static final int ITEM_TYPE_SCENE = 10;
    private static final int ITEM_TYPE_ADD = 11;

    private List<SmartScene> sceneList;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;

    public SmartSceneManagerAdapter(List<SmartScene> list){
        sceneList = list;
    }

    /**
     * Callers tell the add tile from a scene tap by the tag argument, not by position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view, String tag);
        void onItemDelete(int position, SmartScene smartScene);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // Any view type other than the add code falls through to the scene layout.
        switch (viewType){
            case ITEM_TYPE_ADD:
                View itemAdd = inflater.inflate(R.layout.smart_scene_item_add, viewGroup,false);
                return new SmartSceneAddViewHolder(itemAdd);
            default:
                View itemScene = inflater.inflate(R.layout.smart_scene_item, viewGroup,false);
                return new SmartSceneItemViewHolder(itemScene);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The branch goes by holder class, which follows the view type, so it always agrees with
        // getItemViewType for the same position.
        if(viewHolder instanceof SmartSceneAddViewHolder){
            SmartSceneAddViewHolder addViewHolder = (SmartSceneAddViewHolder) viewHolder;
            addViewHolder.btnAddScene.setOnClickListener((View v) ->{
                if(clickListener != null){
                    // The add tile's position is read when it is tapped; the add entry's scene
                    // fields are never read.
                    clickListener.onItemClick(viewHolder.getAdapterPosition(), v, "smartAdd");
                }
            });
        }else{
            // Only scene rows reach this branch, so get(i) is the scene this row shows.
            SmartScene smartScene = sceneList.get(i);
            SmartSceneItemViewHolder itemViewHolder = (SmartSceneItemViewHolder) viewHolder;
            itemViewHolder.smartSceneIcon.setImageResource(ResUtil.getImageResId(smartScene.getIcon()));
            itemViewHolder.tvSmartSceneName.setText(smartScene.getName());
            itemViewHolder.btnDelete.setOnClickListener((View v) ->{
                if(clickListener != null){
                    // Delete and open pass the index the row was bound with, not a position read
                    // at tap time, and the scene captured at that bind. If items move without a
                    // rebind, i can differ from the row's current place, while smartScene still
                    // names the scene the row shows.
                    clickListener.onItemDelete(i, smartScene);
                }
            });
            itemViewHolder.btnSmartScene.setOnClickListener((View v) ->{
                if(clickListener != null){
                    clickListener.onItemClick(i, v, "smartScene");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return sceneList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose type equals "smartAdd" becomes the add tile; a null type does not throw,
        // because the constant is the receiver of equals.
        SmartScene scene = sceneList.get(position);
        if("smartAdd".equals(scene.getType())){
            return ITEM_TYPE_ADD;
        }
        return ITEM_TYPE_SCENE;
    }

    public class SmartSceneItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView smartSceneIcon;
        private TextView tvSmartSceneName;
        private ImageButton btnDelete;
        private RelativeLayout btnSmartScene;
        public SmartSceneItemViewHolder(View itemView) {
            super(itemView);
            smartSceneIcon = (ImageView) itemView.findViewById(R.id.smart_scene_icon);
            tvSmartSceneName = (TextView) itemView.findViewById(R.id.tv_scene_name);
            btnDelete = (ImageButton) itemView.findViewById(R.id.delete_scene);
            btnSmartScene = (RelativeLayout) itemView.findViewById(R.id.btn_smart_scene);
        }
    }

    public class SmartSceneAddViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btnAddScene;
        public SmartSceneAddViewHolder(View itemView) {
            super(itemView);
            btnAddScene = (RelativeLayout) itemView.findViewById(R.id.btn_add_zone_item);
        }
    }

}
