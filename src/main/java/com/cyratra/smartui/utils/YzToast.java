/*
 * One shared Toast with a custom layout, built once by init from the Application. success and
 * other set the message text, centre the toast and return the instance, so the caller chains
 * show(). init must run before either static method, or instance is null. Every call reuses the
 * same view and Toast, so a new message replaces the text of a toast that is still showing.
 */
package com.cyratra.smartui.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratra.music.R;

/**
 * 提供两种Toast通知，一种为其他信息通知，一种为success提示信息
 *
 */
public class YzToast {
    private static YzToast instance;
    private final TextView textView;
    private LayoutInflater mInfater;
    private Toast mToast;
    private Application mApp;
    private final View mView;
    private final Drawable.ConstantState mTextBackground;

    private YzToast(Application app) {
        this.mApp = app;
        this.mInfater = (LayoutInflater) app.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mToast = new Toast(mApp);
        // Inflated without a parent, so layout params from the root of the XML are not applied.
        this.mView = mInfater.inflate(R.layout.smart_toast_layout,null);
        Drawable bg = mView.findViewById(R.id.mToastText).getBackground();
        this.mTextBackground = bg == null ? null : bg.getConstantState();
        textView = new TextView(mApp);
    }

    public static void init(Application mApp) {
        instance = new YzToast(mApp);
    }

    public static YzToast success(String info) {
        TextView mTextView = (TextView) instance.mView.findViewById(R.id.mToastText);
        mTextView.setBackgroundDrawable(instance.mTextBackground == null ? null : instance.mTextBackground.newDrawable());
        mTextView.setText(info);
        instance.mToast.setView(instance.mView);
        instance.mToast.setGravity(Gravity.CENTER,0,0);
        return instance;
    }

    public static YzToast other(String info) {
        TextView mTextView = (TextView) instance.mView.findViewById(R.id.mToastText);
        // The gray background set here stays on the shared text view until success restores the
        // layout background.
        mTextView.setBackgroundColor(Color.GRAY);
        mTextView.setText(info);
        instance.mToast.setView(instance.mView);
        instance.mToast.setGravity(Gravity.CENTER,0,0);
        return instance;
    }

    public void show() {
        mToast.show();
    }

}
