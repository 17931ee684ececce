package com.cyratra.streamPlayer;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 解析 .m3u / .pls / .ashx 播放列表：读取列表内容，返回其中第一个播放地址，没有时返回 null。
 * 在调用者的线程上同步读取。
 */
public class PlaylistParser {

    public Uri parseUri(Uri uri) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#") || line.startsWith("[")) {
                        continue;
                    }
                    if (line.toLowerCase().startsWith("file") && !line.toLowerCase().startsWith("file:")) {
                        int eq = line.indexOf('=');
                        if (eq > 0) {
                            return Uri.parse(line.substring(eq + 1).trim());
                        }
                        continue;
                    }
                    if (line.contains("://")) {
                        return Uri.parse(line);
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
