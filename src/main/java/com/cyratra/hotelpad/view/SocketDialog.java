/*
 * Confirmation dialog that shows a message with an optional title and button label. The setters
 * only store values. onCreate inflates the layout, applies outside-touch cancelling and copies the
 * stored text into the views, so the setters must be called before the dialog is first shown.
 * Pressing the submit view hands the dialog to OnCloseListener and then dismisses it.
 */
package com.cyratra.hotelpad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;

public class SocketDialog extends Dialog implements View.OnClickListener{
    private OnCloseListener listener;
    private Context mContext;
    private String content;
    private TextView helpTxt;
    private TextView submitTxt;
    private TextView contentTxt;
    private String positiveName;
    private String title;
    private TextView titleTxt;
    private boolean isCanCanOutSide=false;

    public SocketDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SocketDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public SocketDialog(Context context, int themeResId, String content,OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected SocketDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Overloads Dialog's setTitle with a String parameter and only stores the value for initView.
     * It does not call the superclass, so the dialog's own title stays unchanged.
     */
    public SocketDialog  setTitle(String title) {
        this.title = title;
        return this;
    }

    public SocketDialog setCanCanOutSide(boolean canCanOutSide) {
        isCanCanOutSide = canCanOutSide;
        return this;
    }

    public SocketDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_socket);
        // Reads the flag set by setCanCanOutSide; it is false by default, so touches outside do
        // not cancel.
        setCanceledOnTouchOutside(isCanCanOutSide);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(com.rich.player.R.id.title);
        helpTxt = (TextView) findViewById(R.id.help);
        submitTxt = (TextView) findViewById(R.id.submit);

        submitTxt.setOnClickListener(this);
        // Content is null when one of the constructors without a content argument was used.
        contentTxt.setText(content);
        // Empty or null labels keep the texts from the layout.
        if(!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if(!TextUtils.isEmpty(title)) titleTxt.setText(title);
    }

    public interface OnCloseListener{
        void onClick(Dialog dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // Without a listener the click neither notifies nor dismisses, so the dialog stays
            // open.
            if(null != listener){
                listener.onClick(SocketDialog.this);
                dismiss();
            }
        }
    }
}
