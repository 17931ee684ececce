/*
 * Edits a scene's nickname in a clearable text box. init binds the box and fills it from the scene
 * when a nickname is already set; confirm writes the box's text back to the scene, even an empty
 * one.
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

public class NickEditView implements SceneEditView {


    ClearEditText editText;
    private Unbinder unbinder;
    private EditSceneItem item;
    private SmartScene mScene;

    @Override
    public int layout() {
        return R.layout.smart_scene_edit_nick;
    }

    @Override
    public void init(View v, EditSceneItem item) {
        unbinder = ButterKnife.bind(this,v);
        this.item = item;
        // With a null item nothing is prefilled and mScene stays null.
        if (item != null) {
            mScene = item.getScene();
            if (!TextUtils.isEmpty(mScene.getNickName())) {
                editText.setText(mScene.getNickName());
            }
        }
    }

    @Override
    public String getTitle() {
        return "场景别名";
    }

    @Override
    public void confirm() {
        // confirm reads the scene from item again, so init must have been given a non-null item.
        SmartScene sceneTable = item.getScene();
        if (editText.getText() != null) {
            sceneTable.setNickName(editText.getText().toString());
        }
    }

    @Override
    public void release() {
        if (unbinder != null)
        unbinder.unbind();
    }
}
