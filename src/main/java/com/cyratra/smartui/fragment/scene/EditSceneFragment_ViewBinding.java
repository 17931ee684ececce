/*
 * Connects a EditSceneFragment to its views: finds editSceneView, smartCtrlPageTitle; clicks on back, save go to back, save. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.fragment.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class EditSceneFragment_ViewBinding implements Unbinder {
    private EditSceneFragment target;

    private View view_back;
    private View view_save;

    public EditSceneFragment_ViewBinding(final EditSceneFragment target, View source) {
        this.target = target;

        View view;
        target.editSceneView = Utils.findRequiredViewAsType(source, R.id.edit_scene_view, "field 'editSceneView'", RecyclerView.class);
        target.smartCtrlPageTitle = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'smartCtrlPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        view_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        EditSceneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editSceneView = null;
        target.smartCtrlPageTitle = null;

        view_back.setOnClickListener(null);
        view_back = null;
        view_save.setOnClickListener(null);
        view_save = null;
    }
}
