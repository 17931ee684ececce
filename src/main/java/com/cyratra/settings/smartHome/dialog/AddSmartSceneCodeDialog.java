/*
 * Dialog for entering a scene control or trigger code, either typed in or filled from the serial
 * port. Each time it is shown it registers itself with DataHandleManager as the read callback. While the
 * checkbox is ticked, each message read from the port is posted to a main-looper Handler, which
 * replaces the field text with that message. OK passes a non-empty code to the listener and closes
 * the dialog, and dismiss always removes the read callback again.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.rs485settings.ISerialPortManager;

/**
 * 功能描述 : 写入情景指令弹窗
 */
public class AddSmartSceneCodeDialog extends Dialog implements ISerialPortManager.onReadResultCallback{

    AppCompatEditText inputCode;
    TextView tv_title;
    CheckBox check_read;
    private Unbinder bind;
    private static final int READ_RESULT = 0;
    private String mTitle,mReadTitle;
    private OnInputCodeListener listener;
    private ISerialPortManager serialPortManager;
    /**
     * Because the handler is bound to the main looper, the EditText is only changed on the UI
     * thread, whatever thread calls onReadMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == READ_RESULT) {
                String code = (String) msg.obj;
                // Each message replaces the whole field and puts the cursor at its end. For
                // example, reading "A1B2" gives a length of 4 and selection 4.
                inputCode.setText(code);
                int length = code.length();
                inputCode.setSelection(length);
            }
        }
    };

    @Override
    public void onReadMessage(String message) {
        // Messages are dropped until the views are bound and while the checkbox is unticked.
        if (check_read != null && check_read.isChecked()) {
            mHandler.obtainMessage(READ_RESULT, message).sendToTarget();
        }
    }

    @Override
    public void onWriteFinish() {

    }

    public interface OnInputCodeListener{
        void onInputCode(String code);
    }

    public AddSmartSceneCodeDialog(Context context) {
        this(context, R.style.dialog);
    }

    public AddSmartSceneCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must be called before the dialog is first shown, because init copies both texts into the
     * views only once.
     */
    public void setTitle(String title,String mReadTitle){
        this.mTitle = title;
        this.mReadTitle = mReadTitle;
    }
    public void setOnInputCodeListener(OnInputCodeListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_scene_code);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init(){
       serialPortManager = DataHandleManager.getInstance();
       tv_title.setText(mTitle);
       check_read.setText(mReadTitle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        serialPortManager.setReadResultCallback(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                handleInputCode();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void handleInputCode(){
        // The code is passed on as typed, without trimming.
        String code = inputCode.getText().toString();
        if (TextUtils.isEmpty(code)){
            UITools.showToast(getContext(), "控制码或触发码不能为空");
        }else{
            if (listener != null){
                listener.onInputCode(code);
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes this dialog as the read callback, so that port messages no longer reach it after
        // it closes.
        serialPortManager.removeReadResultCallback(this);
    }
}
