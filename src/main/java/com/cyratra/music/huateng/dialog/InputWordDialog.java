/*
 * Dialog that asks for a new main wakeup word and hands it to VoiceControlAIDL. Cancel simply
 * closes it. Submit validates the text first and keeps the dialog open with a toast when the check
 * fails.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.remote.VoiceControlAIDL;

public class InputWordDialog extends Dialog implements  View.OnClickListener{

    private Context mContext;
    private AppCompatEditText inputWordText;
    /**
     * Only this constructor stores mContext, which both the toasts and the VoiceControlAIDL call
     * read.
     */
    public InputWordDialog(@NonNull Context context) {
        this(context, R.style.dialog);
        mContext = context;
    }

    public InputWordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input_word);
        AppCompatButton btnCancel = findViewById(R.id.btn_cancel);
        AppCompatButton btnSubmit = findViewById(R.id.btn_submit);
        inputWordText = findViewById(R.id.input_pwd);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel){
            dismiss();
        } else if (view.getId() == R.id.btn_submit){
            String text = inputWordText.getText().toString();
            // Empty input and any length other than exactly 4 are rejected with a toast. For
            // example, "abc" (3 characters) keeps the dialog open, and returning here skips both
            // the update and the dismiss.
            if (TextUtils.isEmpty(text)){
                ToastUtils.showToast(mContext, "唤醒词不能为空");
                return;
            }else if (text.length() != 4){
                ToastUtils.showToast(mContext, "唤醒词的长度为4");
                return;
            }
            // The dialog closes only after the word has been handed over.
            VoiceControlAIDL.getInstance(mContext).setMainWakeupWord(text);
            dismiss();
        }
    }
}
