package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class RadioTypeBean implements Serializable {
    public RadioChannelBean radioBean;

    public RadioChannelBean getRadioBean() {
        return radioBean;
    }

    public void setRadioBean(RadioChannelBean radioBean) {
        this.radioBean = radioBean;
    }
}
