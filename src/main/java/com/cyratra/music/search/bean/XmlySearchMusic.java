package com.cyratra.music.search.bean;

import com.cyratra.music.bean.Music;

/**
 * 喜马拉雅搜索结果转换成的歌曲，保留原始的喜马拉雅数据（专辑或声音）。
 */
public class XmlySearchMusic extends Music {
    private Object dataSource;

    public Object getDataSource() {
        return dataSource;
    }

    public void setDataSource(Object dataSource) {
        this.dataSource = dataSource;
    }
}
