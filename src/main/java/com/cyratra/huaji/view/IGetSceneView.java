/*
 * Delivers the fetched scene list on success, or a failure through onFail.
 */
package com.cyratra.huaji.view;

import com.cyratra.huaji.entity.SceneModeItem;

import java.util.List;

public interface IGetSceneView extends BaseView {
    void onGetSceneSuccess(List<SceneModeItem> list);
}
