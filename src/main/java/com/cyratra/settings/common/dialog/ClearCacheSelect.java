/*
 * Shows a progress dialog that cannot be closed by touching outside it and that runs on a fixed
 * timer. Four seconds after show, the spinner is hidden and the tip text appears; one second later
 * the dialog closes itself. The timer is a chain of delayed messages on the handler, and dismiss
 * clears any that are still pending.
 */
package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;

/**
 * description: 模态框，提示框，清理缓存等操作
 */

public class ClearCacheSelect extends Dialog {


    /**
     * Message 0 swaps the progress bar for the tip and schedules message 1. Message 1 dismisses
     * the dialog, so the whole run takes 4000 + 1000 = 5000 ms.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //隐藏进度，显示提示
                    progressBar.setVisibility(View.INVISIBLE);
                    tipsMsg.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1:
                    ClearCacheSelect.this.dismiss();
                    break;
            }
        }
    };

    ProgressBar progressBar;
    TextView title;
    TextView tipsMsg;

    public ClearCacheSelect(Context context, int themeResId) {
        super(context, themeResId);
    }


    public ClearCacheSelect(Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_clear_cache_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        //显示加载状态
        progressBar.setVisibility(View.VISIBLE);
        tipsMsg.setVisibility(View.INVISIBLE);


    }

    @Override
    public void show() {
        super.show();
        handler.sendEmptyMessageDelayed(0, 4000);//4秒后显示提示，再过1秒关闭Dialog
    }


    @Override
    public void dismiss() {
        // Removing every message keeps a late message 0 or 1 from touching views or dismissing
        // again after the dialog is gone.
        super.dismiss();
        //安全移除所有消息
        handler.removeCallbacksAndMessages(null);
    }
}
