/*
 * Dialog for editing one UDP network setting. setInputInfo stores the current value together with
 * a type code, and the type code is passed back unchanged with the edited value, so one dialog
 * class can serve several fields. Text and title are applied once in init, so the setters must
 * come before the dialog is first shown.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;

/**
 * 功能描述 : 编辑UDP接口信息
 */
public class EditUdpInfoDialog extends Dialog {

    EditText inputNetWorkInfo;
    TextView title;
    private String mInputInfo = "";
    private String mTitle = "";
    /**
     * Type code given by setInputInfo and returned in onSubmit. It stays 0 if setInputInfo was
     * never called.
     */
    private int mType = 0;
    private OnSubmitListener submitListener;
    private Unbinder bind;


    public interface OnSubmitListener{

        /**
         * 提交信息
         * @param name 修改信息
         * @param type 类型
         */
        void onSubmit(String name,int type);
    }

    public EditUdpInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public EditUdpInfoDialog(Context context) {
        this(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_udp_info);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Prefills only when a value was given and puts the cursor at its end. For example, "8080"
        // gives selection 4.
        if (inputNetWorkInfo!=null && !TextUtils.isEmpty(mInputInfo)){
            inputNetWorkInfo.setText(mInputInfo);
            int length = mInputInfo.length();
            inputNetWorkInfo.setSelection(length);
        }
        if (title != null){
            title.setText(mTitle);
        }
    }

    public void setOnSubmitListener(OnSubmitListener listener){
        this.submitListener = listener;
    }

    public void setInputInfo(String info,int type){
        mInputInfo = info;
        mType = type;
    }

    public void setTitle(String title){
        this.mTitle = title;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The trimmed value is passed on even when it is empty, together with the stored
                // type.
                String value =  inputNetWorkInfo.getText().toString().trim();
                if (submitListener!=null)
                submitListener.onSubmit(value,mType);
                dismiss();
                // Both buttons release the view binding right after closing.
                bind.unbind();
                break;
            case R.id.btn_cancel:
                dismiss();
                bind.unbind();
                break;
        }
    }
}
