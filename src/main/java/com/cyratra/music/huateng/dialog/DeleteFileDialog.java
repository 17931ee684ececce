/*
 * Confirms clearing the control log: the same confirmation panel as DeleteDialog (title line,
 * cancel and submit), whose submit calls the OnDeleteFileListener before the dialog closes.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;

public class DeleteFileDialog extends Dialog {

    private OnDeleteFileListener deleteFileListener;

    public interface OnDeleteFileListener {
        void onDeleteFile();
    }

    public void setOnDeleteFileListener(OnDeleteFileListener listener) {
        deleteFileListener = listener;
    }

    public DeleteFileDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huateng_delete_dialog);
        ((TextView) findViewById(R.id.tv_title)).setText("确定清空日志？");
        findViewById(R.id.btn_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.btn_submit).setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                if (deleteFileListener != null) {
                    deleteFileListener.onDeleteFile();
                }
                dismiss();
                break;
        }
    }
}
