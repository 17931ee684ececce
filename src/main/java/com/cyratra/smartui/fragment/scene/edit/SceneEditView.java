/*
 * Interface for one scene-editing panel: its layout, setup, title, confirm and release calls.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.view.View;

import com.cyratra.smartui.fragment.scene.model.EditSceneItem;

public interface SceneEditView {
    int layout();
    void init(View v, EditSceneItem item);
    String getTitle();
    void confirm();
    void release();
}
