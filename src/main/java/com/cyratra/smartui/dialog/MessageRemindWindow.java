/*
 * Shows a reminder dialog with a single OK button; any call to OnClick closes it.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;

import com.cyratra.music.R;

public class MessageRemindWindow extends AppCompatDialog {

    AppCompatButton btnOk;

    public MessageRemindWindow(Context context) {
        super(context, R.style.SmartUIDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_485_message_remind_window_layout);
        // Fills btnOk from the dialog's own layout; the binding runs in onCreate, so btnOk stays
        // null until the first show.
        ButterKnife.bind(this, MessageRemindWindow.this);
    }

    public void OnClick(View view) {
        dismiss();
    }
}
