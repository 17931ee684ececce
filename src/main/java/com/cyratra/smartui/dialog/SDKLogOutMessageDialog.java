/*
 * Asks the user to confirm logging out. Cancel dismisses the dialog, while confirm only calls the
 * OnConfirmClickListener and leaves closing to that listener. onCreate sets the layout and binds
 * the views with ButterKnife, keeping the Unbinder in a field.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class SDKLogOutMessageDialog extends Dialog {
    private static final String TAG = SDKLogOutMessageDialog.class.getName() ;
    /**
     * While this is null the confirm button has no effect. SmartAccountFragment sets it back to
     * null in onDestroyView.
     */
    private OnConfirmClickListener clickListener = null ;
    private Unbinder unbinder ;
    TextView resetCancel ;
    TextView resetConfirm ;

    public SDKLogOutMessageDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    public SDKLogOutMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener clickListener ) {
        this.clickListener = clickListener ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_logout_dialog);
        unbinder = ButterKnife.bind(this);
    }


    /**
     * Handles both buttons, and any other view id falls through with no action.
     */
    public void onClick(View v ){
        int id = v.getId();
        switch (id) {
            case R.id.reset_cancel:
                dismiss();
                break;
            // The dialog stays open after confirm, so the listener must dismiss it.
            case R.id.reset_confirm:
                if(clickListener != null ){
                    clickListener.onConfirm();
                }
                break;
        }
    }


    public interface OnConfirmClickListener {
        void onConfirm();
    }
}
