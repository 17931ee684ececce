package com.cyratra.music.yzRadio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class YZRadioClassifyBean implements Serializable {
    public List<TDTO> t;

    public List<TDTO> getT() {
        return t;
    }

    public void setT(List<TDTO> t) {
        this.t = t;
    }

    public static class TDTO implements Serializable {
        public int id;
        public String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
