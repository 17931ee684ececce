package com.cyratra.download.entry;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class DownloadMessage implements Serializable {
    public String name;
    public String url;
    public String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
