/*
 * Password prompt that gates deleting control codes and scenes and reports the outcome through
 * onPasswordCheckStatusListener. Submit compares the trimmed input with a fixed code held in the
 * class. A match reports true and closes the dialog, while a mismatch or empty input reports false
 * and keeps it open for another try. Cancel closes the dialog and then calls onCancel, and every
 * dismiss clears the password field.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

/**
 * 描述：用于删除 控制码和场景优化控制流程
 * 只有在输入正确密码之后，才可以删除 控制码和场景
 */

public class DeleteItemDialog extends AppCompatDialog {

    @BindView(R.id.input_password)
    AppCompatEditText inputPasswordEditView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Unbinder bind = null;
    /**
     * Optional; each callback is skipped while it is null.
     */
    private onPasswordCheckStatusListener checkStatusListener = null;
    public DeleteItemDialog(Context context) {
        this(context, R.style.dialog);
    }

    public DeleteItemDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setPasswordCheckStatusListener(onPasswordCheckStatusListener checkStatusListener){
        this.checkStatusListener = checkStatusListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Dismiss runs before onCancel, so the password field is already cleared when the
                // listener is told.
                dismiss();
                if (checkStatusListener != null){
                    checkStatusListener.onCancel();
                }
                break;
            case R.id.btn_submit:
                String inputPassword = inputPasswordEditView.getText().toString().trim();
                if (!TextUtils.isEmpty(inputPassword)){
                    // Exact match after trimming, so surrounding spaces are ignored.
                    if (inputPassword.equals("800518")) {
                        if (checkStatusListener != null) {
                            checkStatusListener.onPasswordStatus(true);
                        }
                        // On success the listener is told before the dialog closes.
                        dismiss();
                    }else {
                        // A wrong entry leaves the dialog open with the typed text still in place.
                        if (checkStatusListener != null) {
                            checkStatusListener.onPasswordStatus(false);
                        }
                    }
                }else {
                    if (checkStatusListener != null) {
                        checkStatusListener.onPasswordStatus(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_item_dialog);
        bind = ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the typed text so the next show starts empty; this relies on the views having
        // been bound in onCreate.
        inputPasswordEditView.setText("");
    }

    /**
     * onPasswordStatus reports the result of each submit, and onCancel reports only the cancel
     * button.
     */
    public interface onPasswordCheckStatusListener{//密码检测结果
        void onPasswordStatus(boolean isPass);
        void onCancel();
    }
}
