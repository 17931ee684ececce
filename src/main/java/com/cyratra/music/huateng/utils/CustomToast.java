/*
 * Shows a centred toast with a custom layout through one shared instance. The constructor inflates
 * the layout and finds its message TextView once with the application context. Each showFailure
 * call only sets the text and shows the same Toast object again, so all calls share one view.
 */
package com.cyratra.music.huateng.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

/**
 * 自定义的Toast
 */

public class CustomToast {
    private LayoutInflater inflater;
    private Context mContext;
    private View rootView;
    private TextView tvStatus;
    private Toast mToast;

    /**
     * The instance is created eagerly, so MusicApplication.getInstance() must already return a
     * context when CustomToast is first loaded.
     */
    private static final CustomToast instance = new CustomToast();

    private CustomToast() {
        mContext = MusicApplication.getInstance();
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.huateng_connect_failure, null);
        tvStatus = (TextView) rootView.findViewById(R.id.tv_msg);
        mToast = new Toast(mContext);
    }

    public static CustomToast getInstance() {
        return instance;
    }

    public void showFailure(String msg) {
        tvStatus.setText(msg);
        // Reattaches the same inflated view each time, so the text just set is what the toast
        // shows.
        mToast.setView(rootView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
