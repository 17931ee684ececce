/*
 * Shows a cache-cleaning progress dialog that closes itself. On creation it starts a 5 s timer and
 * asks YZMusicUtil to clean the cache. When the timer fires, the spinner is swapped for the
 * finished view and a 3 s timer starts. That second timer deletes a log file and dismisses the
 * dialog. Both timers are runnables on mHandler, and delete() removes any that are still pending,
 * so closing early stops the chain.
 */
package com.cyratra.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyratra.music.R;
import com.cyratra.music.util.YZMusicUtil;

import java.io.File;

public class CacheClearDialog extends Dialog{
    private static final String TAG = "com.cyratra.settings.dialog.CacheClearDialog";
    private Context mContext = null;
    /**
     * Time the spinner stays visible before the finished view appears: 5000 ms.
     */
    private static final int cache_clean_time = 1000*5;

    private YZMusicUtil yzUtil = null;
    private static final int cache_clenan_finish = 1000*3;  // 清理完成后显示的时长，单位为ms
    /**
     * The runnables posted here run on the looper of the thread that built the dialog.
     */
    private Handler mHandler = new Handler();
    //清理中的动画View
    private ProgressBar mCache_Clean = null;
    private RelativeLayout mCache_Clean_finish = null;    //清理完成

    private File file = null;

    public CacheClearDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cache_dialog);
        yzUtil = YZMusicUtil.getInstance(mContext);
        initView();
    }

    private void initView() {
        mCache_Clean = (ProgressBar) findViewById(R.id.cache_clean);
        mCache_Clean_finish = (RelativeLayout)findViewById(R.id.cache_clean_finish);
        // The delay is measured from this point, not from the end of cleanXMLYCache.
        startCacheClean();
        yzUtil.cleanXMLYCache();
    }


    //开始清理功能
    private void startCacheClean() {
        mHandler.postDelayed(runnable,cache_clean_time);

    }

    //动画放完后切换为完成
    private void showCleanFinish() {
        mCache_Clean.setVisibility(View.GONE);
        mCache_Clean_finish.setVisibility(View.VISIBLE);
        // Chains the second timer, so automatic dismissal comes about 5000 + 3000 = 8000 ms after
        // onCreate.
        checkToHide();
    }
    //用户主动消失
    public void dialogDismiss() {
        // delete() cancels both pending runnables first, so neither showCleanFinish nor free fires
        // after a manual dismissal.
        delete();
        dismiss();
    }
    //check cleaning user show
    private void checkToHide() {
        mHandler.postDelayed(checkRunable,cache_clenan_finish);
    }

    //消失Handler
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // free() is the only sender of 0x123 in this class.
            if (msg.what == 0x123){
                CacheClearDialog.this.dismiss();
            }
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showCleanFinish();
        }
    };
    private Runnable checkRunable = new Runnable() {
        @Override
        public void run() {
            free();
        }
    };

    public void free() {
        delete();
        handler.sendEmptyMessage(0x123);
    }

    private void delete() {
        // Deletes a fixed log path on external storage; a missing file is simply skipped.
        file = new File("/storage/emulated/0/Music/yzmusic/error.log");
        if (file.exists()){
            file.delete();
        }
        file = null;
        if (mHandler != null){
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacks(checkRunable);
        }
        // The dialog cannot run its cleaning step again after this, because yzUtil is now null.
        mContext = null;
        yzUtil = null;
    }
}
