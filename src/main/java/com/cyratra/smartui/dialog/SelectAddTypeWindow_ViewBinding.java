/*
 * Connects a SelectAddTypeWindow to its views: finds title, content. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SelectAddTypeWindow_ViewBinding implements Unbinder {
    private SelectAddTypeWindow target;

    public SelectAddTypeWindow_ViewBinding(final SelectAddTypeWindow target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectAddTypeWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.content = null;
    }
}
