/*
 * Stand-in for the SweetAlert dialog as the project uses it (cn.pedant.SweetAlert.SweetAlertDialog, version 1.3
 * with the project's auto additions; the 1.3 AAR on Central lacks setAutoError/setAutoDissmiss/AutoListener): a
 * dialog with a progress wheel or a success/error mark, a title and a content text. setAutoError(ms) calls the
 * AutoListener's onError when no changeAlertType came within ms; setAutoDissmiss(ms) closes the dialog after ms.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface AutoListener {
        void onError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int alertType;
    private String titleText;
    private String contentText;
    private AutoListener autoListener;
    private ProgressBar progressView;
    private TextView markView;
    private TextView titleView;
    private TextView contentView;
    private final Runnable autoError = () -> {
        if (isShowing() && autoListener != null) {
            autoListener.onError();
        }
    };
    private final Runnable autoDismiss = () -> {
        if (isShowing()) {
            dismiss();
        }
    };

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 30, 40, 30);
        root.setBackgroundColor(Color.WHITE);
        progressView = new ProgressBar(getContext());
        markView = new TextView(getContext());
        markView.setTextSize(40);
        titleView = new TextView(getContext());
        titleView.setTextSize(20);
        titleView.setTextColor(Color.DKGRAY);
        contentView = new TextView(getContext());
        contentView.setTextColor(Color.GRAY);
        root.addView(progressView);
        root.addView(markView);
        root.addView(titleView);
        root.addView(contentView);
        setContentView(root);
        setTitleText(titleText);
        setContentText(contentText);
        showType();
    }

    private void showType() {
        if (progressView == null) {
            return;
        }
        progressView.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        String mark = alertType == SUCCESS_TYPE ? "\u2714" : alertType == ERROR_TYPE ? "\u2716" : alertType == WARNING_TYPE ? "!" : "";
        markView.setText(mark);
        markView.setTextColor(alertType == SUCCESS_TYPE ? Color.rgb(0xA5, 0xDC, 0x86) : Color.rgb(0xF2, 0x74, 0x74));
        markView.setVisibility(mark.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public int getAlerType() {
        return alertType;
    }

    /** Shows the new kind (e.g. a finished progress becomes success or error); a pending auto error is dropped. */
    public void changeAlertType(int alertType) {
        handler.removeCallbacks(autoError);
        this.alertType = alertType;
        showType();
    }

    public String getTitleText() {
        return titleText;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        if (contentView != null) {
            contentView.setText(text);
            contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setAutoListener(AutoListener listener) {
        autoListener = listener;
        return this;
    }

    /** After timeout ms without a changeAlertType the AutoListener's onError is called. */
    public SweetAlertDialog setAutoError(long timeout) {
        handler.removeCallbacks(autoError);
        handler.postDelayed(autoError, timeout);
        return this;
    }

    /** Closes the dialog after delay ms. */
    public SweetAlertDialog setAutoDissmiss(long delay) {
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, delay);
        return this;
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(autoError);
        handler.removeCallbacks(autoDismiss);
        super.dismiss();
    }
}
