/*
 * Dialog that shows upload progress as a bar and a percentage text, and a finished message once
 * setUploadFinish is called.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratra.music.R;

public class UploadFileDialog extends Dialog {

    private static final String TAG = "UploadFileDialog";

    @BindView(R.id.upload_progress)
    ProgressBar progressBar;

    @BindView(R.id.tv_download_progress)
    TextView tv_upload_progress;

    @BindView(R.id.tv_update_status)
    TextView tv_update_status;


    public UploadFileDialog(@NonNull Context context) {
        this(context,R.style.dialog);
    }

    public UploadFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_file);
        ButterKnife.bind(this);

        // The bar runs from 0 to 100, matching the percentage that setProgressBar computes.
        progressBar.setMax(100);
    }


    /**
     * The input is in tenths and is multiplied by 10, so 4 becomes 40%. The null check skips calls
     * made before onCreate has bound the views.
     */
    public void setProgressBar(int progress){
        if (progressBar != null){
            int p = progress * 10;
            Log.d(TAG, "progress:" + p);
            progressBar.setProgress(p);
            tv_upload_progress.setText("已上传 "+p+"%");
        }
    }

    public void setUploadFinish(){
        // This replaces only the status text; dismissing is left to the caller.
        if (tv_update_status != null) tv_update_status.setText("文件已上传完成！");
    }
}
