/*
 * Confirm-or-cancel prompt for smart-home actions. Each button first reports the click to an
 * optional OnSubmitClickListener and then closes the dialog.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

/**
 * 智能家居提示对话框
 */
public class SmartHomeMessageDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private Unbinder bind;
    /**
     * May stay null, and then the buttons only close the dialog. It must be set before the user
     * presses a button to be called.
     */
    private OnSubmitClickListener clickListener;

    public SmartHomeMessageDialog(Context context) {
        this(context, R.style.dialog);
    }

    public SmartHomeMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smart_home_message);
        bind = ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The listener runs before dismiss, so while it runs the dialog has not yet been
                // dismissed.
                if (null != clickListener) {
                    clickListener.onCancel(view);
                }
                dismiss();
                break;
            case R.id.btn_submit:
                if (null != clickListener) {
                    clickListener.onSubmitClick(view);
                }
                dismiss();
                break;
        }
    }

    /**
     * onSubmitClick receives the confirm button and onCancel the cancel button; exactly one of
     * them is called for each press.
     */
    public interface OnSubmitClickListener {
        void onSubmitClick(View view);

        void onCancel(View view);
    }
}
