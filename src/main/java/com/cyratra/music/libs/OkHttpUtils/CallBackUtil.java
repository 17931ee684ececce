package com.cyratra.music.libs.OkHttpUtils;

/**
 * 旧包名下的同一套回调（见 music.module.OkHttpUtils.CallBackUtil）。
 */
public abstract class CallBackUtil<T> extends com.cyratra.music.module.OkHttpUtils.CallBackUtil<T> {

    public static abstract class CallBackString extends com.cyratra.music.module.OkHttpUtils.CallBackUtil.CallBackString {
    }

    public static abstract class CallBackFile extends com.cyratra.music.module.OkHttpUtils.CallBackUtil.CallBackFile {
        public CallBackFile(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }
    }
}
