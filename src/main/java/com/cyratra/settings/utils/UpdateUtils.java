/*
 * Loads the update changelog, either from a URL through OkhttpUtil or from the "update_desc"
 * preference. Either way, the text is split into lines that are stored in the static updataLog and
 * passed to the one registered DescriptionFileListener. Register the listener with
 * setDescriptionFileListener before calling getUpdateLog, or the result is only left in updataLog.
 */
package com.cyratra.settings.utils;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.SPUtil;

import okhttp3.Call;

/**
 * 升级的工具
 */
public class UpdateUtils {
    public static String[] updataLog;//升级的内容
    /**
     * A single slot, so setting a new listener replaces the old one. Passing null stops all
     * callbacks.
     */
    private static DescriptionFileListener mlistener = null;

    /**
     * 设置描述文件请求的监听器
     *
     * @param listener
     */
    public static void setDescriptionFileListener(DescriptionFileListener listener) {
        mlistener = listener;
    }


    /**
     * 获取升级日志文件
     *
     * @param url
     */
    public static void getUpdateLog(String url) {
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (null != mlistener) {
                    mlistener.onFailure(e);
                }
            }

            @Override
            public void onResponse(String response) {
                //不为空
                if (!TextUtils.isEmpty(response)) {
                    // Splits only on CRLF, so "a\r\nb" becomes ["a", "b"], while lines separated
                    // by a bare "\n" stay in one element. An empty response keeps the previous
                    // updataLog, and neither callback fires.
                    String[] str = response.split("\r\n");
                    updataLog = str;
                    if (null != mlistener) {
                        mlistener.onResponse(updataLog);
                    }
                }
            }
        });
    }

    /**
     * 从本地保存的数据中获取升级日志
     *
     */
    public static void getUpdateLog() {
        // Never calls onFailure. If the stored text is empty, the listener hears nothing and
        // updataLog keeps its earlier value.
        String desc = SPUtil.getIntance(MusicApplication.getInstance()).getString("update_desc", "");
        Log.d("UpdateUtils", "获取到的的描述内容：" + desc);
        if (!TextUtils.isEmpty(desc)) {
            String[] str = desc.split("\r\n");
            updataLog = str;
            if (mlistener != null) {
                mlistener.onResponse(updataLog);
            }
        }
    }

    public interface DescriptionFileListener {
        /**
         * 请求成功调用
         *
         * @param logArr
         */
        void onResponse(String[] logArr);

        /**
         * 请求失败调用
         *
         * @param e
         */
        void onFailure(Exception e);
    }
}
