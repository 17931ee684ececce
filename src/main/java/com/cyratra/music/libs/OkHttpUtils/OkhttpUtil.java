package com.cyratra.music.libs.OkHttpUtils;

/**
 * 旧包名下的同一套请求工具（见 music.module.OkHttpUtils.OkhttpUtil）。
 */
public class OkhttpUtil extends com.cyratra.music.module.OkHttpUtils.OkhttpUtil {
}
