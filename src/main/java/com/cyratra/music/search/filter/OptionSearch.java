package com.cyratra.music.search.filter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 搜索输入的处理：每次输入变化都交给 optionSearch，输入停下 500 ms 后才把最后的关键字交给监听者，
 * 连续输入只搜索一次。
 */
public class OptionSearch {
    private static final int MSG_SEARCH = 1;
    private static final long SEARCH_DELAY = 500;

    private final Handler handler;
    private IFinishListener listener;

    public OptionSearch(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SEARCH && listener != null) {
                    listener.getKeyword((String) msg.obj);
                }
            }
        };
    }

    public void setListener(IFinishListener listener) {
        this.listener = listener;
    }

    /** 输入的关键字，等输入停下后再搜索 */
    public void optionSearch(String keyword) {
        handler.removeMessages(MSG_SEARCH);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SEARCH, keyword), SEARCH_DELAY);
    }

    public interface IFinishListener {
        /** 输入结束，开始搜索该关键字 */
        void getKeyword(String keyword);
    }
}
