/*
 * Shows app-update download progress and then an install message in the same dialog, switching
 * between the two panels by visibility. Callers set the maximum before the dialog is first shown,
 * then push progress values and text while downloading, then call showInatallDialog.
 */
package com.cyratra.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;

public class UpdateDownloadDialog extends Dialog{
    private Context mContext = null;

    private int mThemeResId = 0;

    private ProgressBar download_progress = null;  //下载进度条

    private LinearLayout download_message = null;
    private RelativeLayout install_message = null;

    private TextView tv_download_progress = null;

    /**
     * Copied to the ProgressBar only in initView, so setMax takes effect only if called before
     * onCreate; otherwise the bar keeps 0.
     */
    private int progressMax = 0;



    public UpdateDownloadDialog(Context context) {
        super(context);
        mContext = context;
    }

    public UpdateDownloadDialog(Context context,int themeResId) {
        super(context, themeResId);
        mContext = context;
        mThemeResId = themeResId;
    }

    public void setMax(int max) {
        progressMax = max;
    }

    public void setProgress(int progress) {

        // Negative values are ignored and the bar keeps its last value.
        if (progress < 0) {
            return ;
        }
        // The bar is null until onCreate, so progress pushed before the first show is dropped, not
        // queued.
        if (download_progress != null) {
            download_progress.setProgress(progress);
        }
    }

    public void setTextProgress(String totalProcress) {
        if (tv_download_progress != null) {
            tv_download_progress.setText(totalProcress);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_downalod_dialog);
        initView();
    }

    private void initView() {
        download_progress = (ProgressBar) findViewById(R.id.download_progress);
        tv_download_progress = (TextView) findViewById(R.id.tv_download_progress);
        download_message = (LinearLayout) findViewById(R.id.download_message);
        install_message = (RelativeLayout) findViewById(R.id.install_message);
        download_progress.setMax(progressMax);
    }

    /**
     * Needs onCreate to have run, since both panels are assigned only in initView.
     */
    public void showInatallDialog() {
        download_message.setVisibility(View.GONE);
        install_message.setVisibility(View.VISIBLE);
    }

    public void showDownloadDialog() {
        install_message.setVisibility(View.GONE);
        download_message.setVisibility(View.VISIBLE);
    }


    /**
     * Clears mContext and closes; the views stay assigned, so later setProgress calls still reach
     * them.
     */
    public void free() {
        mContext = null;
        dismiss();
    }
}
