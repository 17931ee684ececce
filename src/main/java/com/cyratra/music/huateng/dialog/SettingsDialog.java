/*
 * Password check shown before settings are opened. The dialog compares the trimmed text of an edit
 * field with ADMIN_PASSWORD and calls OnEnterSettingsListener only when they match. ButterKnife
 * binds the views in onCreate. show clears the field, dismiss also hides the soft keyboard, and
 * release drops the context and the listener.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;

public class SettingsDialog extends Dialog {

    private static final String ADMIN_PASSWORD = "123123";

    private OnEnterSettingsListener settings;

    public void setOnEnterSettingsListener(OnEnterSettingsListener listener){
        settings = listener;
    }

    public interface OnEnterSettingsListener{
        void onEnterSettings();
    }

    private Unbinder unbinder;

    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @BindView(R.id.input_pwd)
    AppCompatEditText inputEdit;

    private Context mContext;

    /**
     * Both constructors store mContext, which dismiss and the toasts both need.
     */
    public SettingsDialog(@NonNull Context context) {
        this(context, R.style.dialog);
        mContext = context;
    }

    public SettingsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_huateng_settings);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        // Requires inputEdit to be bound already, which is true once onCreate has run on the first
        // show.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隱藏鍵盤
        super.dismiss();
    }

    @OnClick({R.id.btn_cancel,R.id.btn_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_submit:
                // Leading and trailing spaces are removed, so input made only of spaces counts as
                // empty and gets the empty-input toast.
                String pwd = inputEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(pwd)){
                    // On a match the dialog closes only if a listener is registered; with none, a
                    // correct entry does nothing and the dialog stays open. A wrong entry keeps
                    // the dialog open with the typed text still in place.
                    if(pwd.equals(ADMIN_PASSWORD)){
                        if(settings!=null){
                            settings.onEnterSettings();
                            dismiss();
                        }
                    }else{
                        Toast.makeText(mContext,"密码不正确",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext,"密码不能为空",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void show() {
        // Before the first show inputEdit is still null because binding happens in onCreate, and
        // the newly inflated field is empty at that point anyway.
        if(inputEdit!=null){
            inputEdit.setText("");
        }
        super.show();
    }

    /**
     * Both dismiss and the toasts read mContext, so this call belongs after the dialog's last use.
     */
    public void release(){
        mContext = null;
        settings = null;
    }

}
