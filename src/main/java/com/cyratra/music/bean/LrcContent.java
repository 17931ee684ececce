package com.cyratra.music.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class LrcContent implements Serializable {
    public String lrcTime;

    public String getLrcTime() {
        return lrcTime;
    }

    public void setLrcTime(String lrcTime) {
        this.lrcTime = lrcTime;
    }
}
