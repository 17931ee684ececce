/*
 * Shows the settings rows of a SmartScene edit screen. Each EditSceneItem's type decides whether
 * the right-hand SwitchCompat acts as a text label (0), a switch (1) or an arrow (2). Its key ties
 * the switch to the scene's timer or cycle setting. Row clicks and toggles go to an
 * OnClickListener supplied by the caller. A scene must be set before binding, because convert
 * reads it for type 0 rows and for the timer and cycle keys.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;

public class EditSceneAdapter extends BaseQuickAdapter<EditSceneItem, BaseViewHolder> {

    private OnClickListener clickListener;
    private SmartScene mScene;

    public void setScene(SmartScene scene) {
        this.mScene = scene;
    }

    public EditSceneAdapter(SmartScene scene) {
        super(R.layout.smart_scene_edit_item);
        this.mScene = scene;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditSceneItem item) {

        // Listeners and text are cleared first because rows are recycled. Removing the checked
        // listener before the setChecked calls below keeps the displayed state from firing
        // onChecked.
        helper.getView(R.id.scene_edit_item).setOnClickListener(null);

        helper.setOnCheckedChangeListener(R.id.scene_edit_right, null);

        helper.setText(R.id.scene_edit_title, item.getTitle());
        helper.setText(R.id.scene_edit_right, "");

        // Resetting the background removes the arrow that a type 2 row may have left on this
        // recycled view.
        helper.setBackgroundRes(R.id.scene_edit_right, 0);

        if (item.getType() == 0) {
            // Appending an empty string turns a null name into the text "null" instead of
            // throwing.
            helper.setText(R.id.scene_edit_right, mScene.getName() + "");
        }

        switch (item.getKey()) {
            case "timer":
                // The timer row shows as on whenever the scene has an alarm; the cycle row follows
                // isCycle.
                helper.setChecked(R.id.scene_edit_right, mScene.getAlarm() != null);
                break;
            case "cycle":
                helper.setChecked(R.id.scene_edit_right, mScene.isCycle());
                break;
            default:
                break;
        }

        selectRightType(helper, item);

        // Rows that are not editable, or any row when no listener is set, get no handlers. For a
        // switch row, toggles are always reported, but the row click is attached only if the
        // switch is on at bind time.
        if (clickListener != null && item.isEdit()) {

            if (item.getType() == 1) {
                SwitchCompat switchButton = helper.getView(R.id.scene_edit_right);
                helper.setOnCheckedChangeListener(R.id.scene_edit_right, (buttonView, isChecked) -> clickListener.onChecked(item, isChecked));
                if (!switchButton.isChecked()) return;
            }

            helper.getView(R.id.scene_edit_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the item's isDetail flag so the listener can tell detail rows from
                    // plain ones.
                    clickListener.onClick(item, item.isDetail());
                }
            });
        }
    }

    /**
     * Type 1 gets the themed thumb and track. Type 2 drops both and shows the arrow image as the
     * background. Any other type drops both, so only the text remains.
     */
    private void selectRightType(BaseViewHolder helper, EditSceneItem item) {
        SwitchCompat switchButton = helper.getView(R.id.scene_edit_right);
        if (item.getType() == 1) {
            switchButton.setThumbResource(R.drawable.setting_switch_thumb_on);
            switchButton.setTrackResource(R.drawable.setting_switch);
        } else if (item.getType() == 2) {
            switchButton.setBackgroundResource(R.mipmap.right_arrow);
            switchButton.setThumbDrawable(null);
            switchButton.setTrackDrawable(null);
        } else {
            switchButton.setThumbDrawable(null);
            switchButton.setTrackDrawable(null);
        }
    }

    public interface OnClickListener {

        void onClick(EditSceneItem item, boolean isDetail);

        void onChecked(EditSceneItem item, boolean ischecked);
    }
}
