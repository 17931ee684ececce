/*
 * Edits a scene's tip message through a single ClearEditText. init binds the view and fills the
 * box from the item's scene, confirm writes the box text back to that same scene, and release
 * unbinds. init must run before confirm, because confirm reads the item stored by init.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;
import com.cyratra.smartui.view.ClearEditText;

public class TipsEditView implements SceneEditView {
    private Unbinder unbinder;
    private EditSceneItem item;
    private SmartScene mScene;
    ClearEditText editText;

    @Override
    public int layout() {
        return R.layout.smart_scene_edit_nick;
    }

    @Override
    public void init(View rootView, EditSceneItem item) {
        unbinder = ButterKnife.bind(this,rootView);
        editText.setHint(R.string.smart_scene_tips_hint);
        this.item = item;
        // mScene is assigned inside the condition, so it stays unset when item is null, and the
        // box is only filled when the tip is non-empty.
        if (item!=null&&!TextUtils.isEmpty((mScene=item.getScene()).getTipMsg())) {
            editText.setText(mScene.getTipMsg());
        }
    }

    @Override
    public String getTitle() {
        return "场景提示语";
    }

    @Override
    public void confirm() {
        mScene = item.getScene();
        if (editText.getText()!=null){
            mScene.setTipMsg(editText.getText().toString());
        }
    }

    @Override
    public void release() {
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
