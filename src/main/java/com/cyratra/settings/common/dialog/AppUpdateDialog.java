/*
 * Shows a themed dialog that lists update notes from a string array, with confirm and cancel
 * buttons. Call setArray before the first show, because onCreate binds the views and builds the
 * list adapter from whatever array is current at that moment. Clicks arrive through onViewClicked:
 * confirm notifies the optional listener, and both buttons close the dialog.
 */
package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyratra.music.R;

public class AppUpdateDialog extends Dialog {

    LinearLayout downloadIng;
    Button updateConfirm;
    Button updateCancel;
    ListView updateMessage;
    private OnUpdateDialogConfirm listener;


    /**
     * Starts as an empty array so init can read its length even when setArray was never called.
     * Replacing the array after onCreate does not change the adapter that is already built.
     */
    private String[] updateItem = new String[0];
    //新特性信息适配器
    private ArrayAdapter mMessageAdapter;

    public AppUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setArray(String[] strings) {
        this.updateItem = strings;
    }

    public void setOnUpdateDialogConfirm(OnUpdateDialogConfirm onUpdateDialogConfirm) {
        this.listener = onUpdateDialogConfirm;
    }

    public AppUpdateDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update_layout);
        // Binding must come before init, because init uses the bound updateMessage list.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mMessageAdapter = new ArrayAdapter(getContext(), R.layout.app_update_msg_item, R.id.tv_name, updateItem);
        Log.d("AppUpdateDialog", "updateItem：" + updateItem.length);
        updateMessage.setAdapter(mMessageAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener is notified before dismiss. A null listener only skips the
            // notification; the dialog still closes.
            case R.id.update_confirm:
                if (listener != null) {
                    listener.onUpdateConfirm();
                }
                dismiss();
                break;
            case R.id.update_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 监听更新按钮被按下的监听器
     */
    public interface OnUpdateDialogConfirm {
        void onUpdateConfirm();
    }

}
