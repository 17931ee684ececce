/*
 * Connects a HuiDanSmartHomeFragment to its views: finds webView. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.tencent.smtt.sdk.WebView;

public class HuiDanSmartHomeFragment_ViewBinding implements Unbinder {
    private HuiDanSmartHomeFragment target;

    public HuiDanSmartHomeFragment_ViewBinding(final HuiDanSmartHomeFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        HuiDanSmartHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
    }
}
