/*
 * Shows one message with a single button that closes the dialog. The text is copied from showMsg
 * only once, in onCreate, so setMsg must be called before the dialog is first shown; a later call
 * does not update a dialog that has already been created.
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

public class MessageDialog extends Dialog {
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Starts empty, so a dialog shown without setMsg displays blank text.
     */
    private String showMsg = "";

    private Unbinder bind;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public MessageDialog(Context context) {
        this(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_msg);
        bind = ButterKnife.bind(this);
        tv_msg.setText(showMsg);
    }

    /**
     * 设置显示消息
     */
    public void setMsg(String msg) {
        showMsg = msg;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                dismiss();
                break;
        }
    }
}
