/*
 * Displays a list of update notes with Cancel and Submit buttons. It reports which button was
 * pressed to an onClickListener and does not close itself. The notes array must be given through
 * setArray before the dialog is first shown, because the adapter is built from it once, in
 * onCreate.
 */
package com.cyratra.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.adapter.UpdateMessageAdapter;

public class UpdateMessageDialog extends Dialog {
    private Context mContext = null;
    private TextView btn_cancel = null;
    private TextView btn_submit = null;
    private onClickListener mlistener = null;
    private RecyclerView messageList = null;
    private UpdateMessageAdapter messageAdapter = null;
    private String[] updateItem = null;


    public UpdateMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * 设置监听
     * @param l
     */
    public void setOnClickstener(onClickListener l) {
        mlistener = l;
    }

    /**
     * Dialog点击监听
     */
    public interface onClickListener {
        /**
         * isSubmit is true for the submit button and false for cancel; view is the pressed button.
         */
        void onClicks(View view,boolean isSubmit);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_message_dialog);
        init();

    }

    public void setArray(String[] array) {
        // Read only in init(), so calling this after the dialog is created does not change the
        // list.
        updateItem = array;
    }

    //初始化视图
    private void init() {
        btn_cancel = (TextView) findViewById(R.id.cancel);
        btn_submit = (TextView) findViewById(R.id.submit);
        messageList = (RecyclerView) findViewById(R.id.message_list);
        // Both buttons share one listener, which tells them apart by view id.
        btn_cancel.setOnClickListener(onClickListener);
        btn_submit.setOnClickListener(onClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        messageList.setLayoutManager(manager);
        messageAdapter = new UpdateMessageAdapter(mContext,updateItem);
        messageList.setAdapter(messageAdapter);
    }

    //View.onClickListener监听
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    // With no listener set, a click does nothing, and either way the dialog stays
                    // open.
                    if (mlistener != null) {
                        mlistener.onClicks(v,false);
                    }
                    break;
                case R.id.submit:
                    if (mlistener != null) {
                        mlistener.onClicks(v,true);
                    }
                    break;
            }
        }
    };

    /**
     * Drops the callback and the adapter field but does not dismiss the dialog; the RecyclerView
     * still holds the adapter it was given.
     */
    public void release() {
        mlistener = null;
        messageAdapter = null;
    }
}
