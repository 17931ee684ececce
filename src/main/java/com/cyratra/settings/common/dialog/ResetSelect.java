package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 * description: 恢复出厂设置的确认框，确定后请求系统恢复出厂设置
 */
public class ResetSelect extends Dialog implements View.OnClickListener {

    public ResetSelect(Context context) {
        super(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_reset_dialog);
        ((TextView) findViewById(R.id.reset_title)).setText(R.string.system_reset_title);
        ((TextView) findViewById(R.id.reset_msg)).setText(R.string.system_reset);
        findViewById(R.id.reset_confirm).setOnClickListener(this);
        findViewById(R.id.reset_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_confirm) {
            Intent intent = new Intent("android.intent.action.FACTORY_RESET");
            intent.setPackage("android");
            intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            getContext().sendBroadcast(intent);
        }
        dismiss();
    }
}
