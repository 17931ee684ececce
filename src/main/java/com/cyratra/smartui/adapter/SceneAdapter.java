/*
 * Binds draggable scene rows. Each row shows the scene's nickname, or its name when the nickname
 * is null, and may take a background built from the scene's pic string. An edit view in the row
 * passes its scene to a listener.
 */
package com.cyratra.smartui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.drawable.StorageDrawable;

import java.util.List;

public class SceneAdapter extends BaseItemDraggableAdapter<SmartScene, BaseViewHolder> {

    public interface OnItemSceneClickListener {
        void onItemSceneClicked(SmartScene scene);
    }

    private OnItemSceneClickListener listener;

    public SceneAdapter() {
        // Uses the default scene row layout and starts with no data.
        this(R.layout.smart_scene_item, null);
    }

    public SceneAdapter(int layoutResId, List<SmartScene> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartScene item) {
        //设置场景名称
        helper.setText(R.id.smart_scene_title,item.getNickName() == null ? item.getName() : item.getNickName());

        View edit = helper.getView(R.id.smart_scene_edit);

        if(!TextUtils.isEmpty(item.getPic())) {
            RelativeLayout itemRoot =helper.getView(R.id.sceneItem);
            StorageDrawable storageDrawable = new StorageDrawable();
            // The pic string holds one or two integers separated by a literal pipe. For example,
            // "12|34" sets 12 as the normal state and 34 as the pressed state, while "12" sets
            // only the normal state. Any part that is not an integer throws NumberFormatException.
            String[] splitText = item.getPic().split("\\|");
            storageDrawable.setNormal(Integer.parseInt(splitText[0]));
            if(splitText.length > 1) {
                storageDrawable.setPress(Integer.parseInt(splitText[1]));
            }
            itemRoot.setBackground(storageDrawable.getStateDrawable());
        }

        // The edit handler is attached only if a listener was already set when the row was bound,
        // so a listener set later reaches only rows bound after that.
        if(edit != null && listener != null) {
            edit.setOnClickListener(v -> listener.onItemSceneClicked(item));
        }
    }

    public void setOnEditSceneListener(OnItemSceneClickListener listener) {
        this.listener = listener;
    }
}
