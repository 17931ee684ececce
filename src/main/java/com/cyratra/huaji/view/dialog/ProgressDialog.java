/*
 * Dialog whose entire content is a LoadingView animation, started when the dialog is shown and
 * stopped when it is dismissed, using the dialog style from resources.
 */
package com.cyratra.huaji.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class ProgressDialog extends Dialog implements DialogInterface.OnCancelListener{
    private LoadingView loadingView;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is created here rather than in the constructor, so it exists only once the
        // dialog has been created for the first time.
        loadingView = new LoadingView(getContext());
        setContentView(loadingView);
        setOnCancelListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which on the first show triggers onCreate, so loadingView is
        // already assigned at this point.
        loadingView.startLoading();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnCancelListener(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
