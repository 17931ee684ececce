/*
 * Collects a new name for a linkage and reports it to a listener the caller supplies. onCreate
 * inflates the layout, binds the input and buttons, and hooks dismissal so that every close,
 * whether by cancel, submit or back, ends in onDialogClose. Submit passes non-empty text to
 * onNameChanged before the dialog closes.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class EditLinkageNameDialog extends Dialog {
    @BindView(R.id.input_name)
    AppCompatEditText inputName;

    private OnStatusChangedListener listener;

    public EditLinkageNameDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public EditLinkageNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * onNameChanged fires first with the entered text, and onDialogClose follows from the dismiss
     * listener. Both are skipped while no listener is set.
     */
    public interface OnStatusChangedListener {
        void onDialogClose();

        void onNameChanged(String name);
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_linkage);
        ButterKnife.bind(this);

        // Registered on dismissal rather than on each button, so closes from any path, including
        // cancel and submit, reach the listener.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDialogClose();
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                handleSubmit();
                break;
        }
    }

    private void handleSubmit() {
        String name = inputName.getText().toString();
        // An empty field only shows a toast and keeps the dialog open. The dialog is dismissed
        // only when a listener exists to take the name, so without a listener submit leaves it
        // open.
        if (!TextUtils.isEmpty(name)) {
            if (listener != null) {
                listener.onNameChanged(name);
                dismiss();
            }
        } else {
            UITools.showToast(getContext(), "名字不能为空");
        }
    }
}
