/*
 * Shows a modal dialog that asks for a gateway login password. onCreate sets the layout, binds the
 * views with ButterKnife and stops a touch outside from closing the dialog. onClick handles cancel
 * and confirm, and passes a non-empty password to the OnDialogConfirmListener. Confirm does not
 * close the dialog, so the listener decides when to dismiss, and every dismiss clears the field.
 * release unbinds the Unbinder created in onCreate, so it needs onCreate to have run first.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class GatewayLoginPwdDialog extends Dialog {

    private Unbinder unbinder ;
    /**
     * Set only by the one-argument constructor. With the themed constructor it stays null, and the
     * empty-password toast then receives null.
     */
    private Context mContext = null ;
    private OnDialogConfirmListener confirmListener = null ;
    EditText pwdEditText ;

    public GatewayLoginPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GatewayLoginPwdDialog(Context context ) {
        this(context ,R.style.MyDialog1);
        this.mContext = context ;
    }

    public void setOnDialogConfirmListener(OnDialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gateway_login_pwd_dialog);
        unbinder = ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }


    public void onClick(View view){
        switch (view.getId()){
            case R.id.gateway_pass_cancel:
                dismiss();
                break;
            // With no listener set, the confirm button does nothing, not even the empty check.
            case R.id.gateway_pass_confirm:
                //输入密码
                if(confirmListener != null ) {
                    String msg = pwdEditText.getText().toString() ;
                    // An empty field shows a toast and leaves the dialog open for another try.
                    if(!TextUtils.isEmpty(msg)) {
                        confirmListener.onDialogConfirm(msg);
                    } else {
                        UITools.showToast(mContext ,"密码不能为空");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the field on dismiss means the next show starts empty. The null check covers a
        // dismiss before onCreate has bound the view.
        if(pwdEditText!=null){
            pwdEditText.setText("");
        }
    }

    /**
     * 资源释放
     */
    public void release() {
        unbinder.unbind();
        mContext = null ;
    }


    public interface OnDialogConfirmListener {
        /**
         * 密码输入框的 密码回调
         * @param pass 密码输入
         */
        void onDialogConfirm(String pass) ;
    }
}
