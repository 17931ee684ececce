/*
 * Connects a SmartSceneFragment to its layout by storing the scene list and refresh views into the
 * fragment's fields. No click listeners are set up here. The lookups fail at once if an id is
 * missing or the view type differs, and unbind clears both fields only once.
 */
package com.cyratra.smartui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartSceneFragment_ViewBinding implements Unbinder {
    private SmartSceneFragment target;

    public SmartSceneFragment_ViewBinding(SmartSceneFragment target, View source) {
        this.target = target;

        target.sceneList = Utils.findRequiredViewAsType(source, R.id.sceneList, "field 'sceneList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target first means a second unbind finds it cleared and throws.
        SmartSceneFragment target = this.target;
        if (target == null) {
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sceneList = null;
        target.mRefresh = null;
    }
}
