package com.cyratra.music.buddhism.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class BuddhismClassifyBean implements Serializable {
    public List<TBean> t;

    public List<TBean> getT() {
        return t;
    }

    public void setT(List<TBean> t) {
        this.t = t;
    }

    public static class TBean implements Serializable {
        public int id;
        public String sceneName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }
    }
}
