package com.cyratra.music.cloudmusicutlis;

import java.util.Arrays;
import java.util.List;

/**
 * 云音乐服务器地址的设置：系统属性 cyratra.cloud.server（例如 http://127.0.0.1:8090），
 * 发往下列云音乐服务器的请求改发到该地址，路径与参数不变；未设置时发往 DEFAULT（本机 18722 端口）。
 */
public class CloudServer {
    public static final String KEY = "cyratra.cloud.server";
    /** 未设置时发往本机的云音乐服务（与 ximalaya.api.base、migu.api.base 的默认一样在 loopback 上） */
    public static final String DEFAULT = "http://127.0.0.1:18722";

    /** 代码中写明的云音乐服务器 */
    private static final List<String> HOSTS = Arrays.asList(
            "tingapi.ting.baidu.com", "fm.taihe.com", "music.163.com",
            "music-api.example", "radio-api.example", "api.provider.example", "music.provider.example",
            "api.vendor-pay.example", "api.music.example", "api.music-service.example", "music.acme.example",
            "music.example", "api.musiccloud.example");

    public static String url(String url) {
        String base = System.getProperty(KEY, DEFAULT);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int s = url.indexOf("://");
        if (s < 0) {
            return url;
        }
        int e = url.indexOf('/', s + 3);
        String host = url.substring(s + 3, e < 0 ? url.length() : e);
        int colon = host.indexOf(':');
        if (!HOSTS.contains(colon < 0 ? host : host.substring(0, colon))) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (e < 0 ? "/" : url.substring(e));
    }
}
