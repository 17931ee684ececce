/*
 * A dialog for entering a control or trigger code, either by typing it or by filling it from
 * serial-port reads. onStart registers the dialog as the read callback with DataHandleManager on each show. While
 * check_read is checked, each incoming message is posted to a main-looper Handler that writes it
 * into the edit text. OK passes a non-empty code to the listener and closes the dialog, and
 * dismiss unregisters the callback. setTitle must be called before the first show, because the
 * texts are applied only in init.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.rs485settings.ISerialPortManager;

/**
 * 输入控制码或触发码的弹窗
 */
public class AddSmartSceneCodeDialog extends Dialog implements ISerialPortManager.onReadResultCallback {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null before then.
     */
    @BindView(R.id.et_input_code)
    AppCompatEditText inputCode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.check_read)
    CheckBox check_read;
    private Unbinder bind;
    private String mTitle;
    private String mReadTitle;
    private ISerialPortManager serialPortManager;
    /**
     * The message code for read results sent to mHandler.
     */
    private static final int READ_RESULT = 0x00;

    /**
     * Bound to the main looper, so the edit text is changed only on the UI thread, whichever
     * thread calls onReadMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case READ_RESULT:
                    String result = (String) msg.obj;
                    inputCode.setText(result);
                    // Puts the caret after the last character; for example, a result "A1B2" gives
                    // setSelection(4).
                    int len = result.length();
                    inputCode.setSelection(len);
                    break;
            }
        }
    };

    public AddSmartSceneCodeDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public AddSmartSceneCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    //设置标题
    public void setTitle(String title, String readTitle) {
        this.mTitle = title;
        this.mReadTitle = readTitle;
    }

    private OnInputCodeListener listener;

    public void setOnInputCodeListener(OnInputCodeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_add_scene_code);
        bind = ButterKnife.bind(this);
        init();
    }


    private void init() {
        this.serialPortManager = DataHandleManager.getInstance();
        tv_title.setText(mTitle);
        check_read.setText(mReadTitle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this dialog for serial read results on each show; dismiss removes it.
        this.serialPortManager.setReadResultCallback(this);
    }


    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_ok:
                handleInputCode();
                break;
        }
    }

    //处理用户输入的值
    private void handleInputCode() {
        String code = inputCode.getText().toString();
        // An empty code keeps the dialog open and shows a toast instead.
        if (!TextUtils.isEmpty(code)) {
            if (listener != null) {
                listener.onInputCode(code);
            }
            this.dismiss();
        } else {
            UITools.showToast(getContext(), "控制码或触发码不能为空");
        }
    }

    @Override
    public void dismiss() {
        // Unregisters after the window closes, so later reads no longer reach this dialog.
        super.dismiss();
        this.serialPortManager.removeReadResultCallback(this);
    }

    @Override
    public void onWriteFinish() {

    }

    @Override
    public void onReadMessage(String message) {
        // The null check covers reads that arrive before onCreate binds the views; while the box
        // is unchecked, reads are dropped.
        if(null != check_read && check_read.isChecked()){
            mHandler.obtainMessage(READ_RESULT, message).sendToTarget();
        }
    }

    /**
     * Receives the entered code, which is never empty.
     */
    public interface OnInputCodeListener {
        void onInputCode(String code);
    }

}
