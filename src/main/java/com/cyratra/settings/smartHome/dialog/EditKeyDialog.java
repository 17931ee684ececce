/*
 * Dialog that asks for a key name and passes it to an optional listener. An empty trimmed name
 * shows a toast and keeps the dialog open. A valid name is passed on and the dialog closes.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class EditKeyDialog extends Dialog {

    EditText inputKeyName;
    private OnSubmitListener submitListener;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_key_name);
        bind = ButterKnife.bind(this);
    }

    public EditKeyDialog(Context context) {
        this(context, R.style.dialog);
    }

    public EditKeyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnSubmitListener(OnSubmitListener listener){
        this.submitListener = listener;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String keyName =  inputKeyName.getText().toString().trim();
                if(!TextUtils.isEmpty(keyName)){
                    if (submitListener != null){
                        submitListener.onSubmit(keyName);
                    }
                    dismiss();
                }else{
                    // The toast uses the application context rather than the dialog's own context.
                    UITools.showToast(MusicApplication.getInstance(), "按键名不能为空");
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnSubmitListener{
        void onSubmit(String name);
    }
}
