/*
 * Confirmation dialog that shows text supplied by the caller and calls OnDeleteListener.onDelete
 * when the user confirms. Callers set the text and the listener before showing it. Dismissing
 * clears the text, and the dismiss listener installed in onCreate also drops the listener, so both
 * have to be set again for each use.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;

/*
 * 描述：Dialog for delete
 */

public class DeleteDialog extends Dialog {

    @BindView(R.id.tv_delete)
    TextView tv_delete_desc;
    /**
     * Read in onCreate and also pushed to the view by setDeviceName once the view is bound, so the
     * text appears whether it is set before the first show or before a later one.
     */
    private String mDelete = "";
    private OnDeleteListener deleteListener;

    public DeleteDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        ButterKnife.bind(this);

        tv_delete_desc.setText(mDelete);

        // Clearing the listener here keeps a reused dialog from calling back an earlier caller.
        setOnDismissListener(dialog -> {
            mDelete = "";
            deleteListener = null;
        });
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setDeviceName(String delete) {
        this.mDelete = delete;
        if (tv_delete_desc != null) {
            tv_delete_desc.setText(delete);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mDelete = "";
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                // The listener runs before dismiss, because the dismiss listener installed in
                // onCreate clears it.
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
                dismiss();
                break;
        }

    }

    public interface OnDeleteListener {
        void onDelete();
    }

}
