/*
 * Dialog for editing a scene message. The text given by setMsg before the first show is prefilled
 * in onCreate with the cursor at the end. OK hands the text to the listener, as typed and possibly
 * empty.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;

/**
 * 功能描述 : 添加场景消息弹窗
 */
public class AddSmartSceneMsgDialog extends Dialog {

    AppCompatEditText inputSceneMsg;

    private String saveMsg = "";
    private OnAddSceneMsgListener addSceneMsgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_scene_msg);
        ButterKnife.bind(this);
        // Prefills only when a message was set, so an empty saveMsg leaves the field blank.
        if (inputSceneMsg != null && !TextUtils.isEmpty(saveMsg)){
            inputSceneMsg.setText(saveMsg);
            int index = saveMsg.length();
            inputSceneMsg.setSelection(index);
        }
    }

    public AddSmartSceneMsgDialog(Context context) {
        this(context, R.style.dialog);
    }

    public AddSmartSceneMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnAddSceneMsgListener(OnAddSceneMsgListener listener){
        addSceneMsgListener = listener;
    }

    public interface OnAddSceneMsgListener{
        void onAddSceneMsg(String msg);
    }

    public void setMsg(String msg){
       this.saveMsg = msg;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                handleInputMsg();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * There is no empty check here, so an empty message is passed on too. The dialog closes only
     * when a listener is set, and without one OK does nothing.
     */
    private void handleInputMsg(){
        String msg  = inputSceneMsg.getText().toString();
        if(addSceneMsgListener!=null){
            addSceneMsgListener.onAddSceneMsg(msg);
            dismiss();
        }
    }
}
