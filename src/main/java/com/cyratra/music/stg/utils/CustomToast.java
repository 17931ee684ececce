/*
 * Shows a centred toast with a custom failure layout and a message set on each call. The layout,
 * its text view and the Toast are built once by field initialisers for the single instance. Every
 * showFailure call therefore rewrites the text on the same view and shows the same Toast again.
 */
package com.cyratra.music.stg.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

public class CustomToast {
    private Context mContext = MusicApplication.getInstance();
    private LayoutInflater inflater = LayoutInflater.from(mContext);
    private View rootView = inflater.inflate(R.layout.huateng_connect_failure, null);
    private TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_msg);
    private Toast mToast = new Toast(mContext);
    private static final CustomToast instance = new CustomToast();

    private CustomToast() {
    }

    public static CustomToast getInstance() {
        return instance;
    }

    public void showFailure(String msg) {
        tvStatus.setText(msg);
        // The same inflated root view is attached on every call, so the text set just above is
        // what appears.
        mToast.setView(rootView);
        // Zero x and y offsets keep the toast in the middle of the screen.
        mToast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
        mToast.show();
    }


}
