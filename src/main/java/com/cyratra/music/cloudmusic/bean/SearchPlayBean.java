package com.cyratra.music.cloudmusic.bean;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SearchPlayBean extends com.cyratra.search.bean.SearchPlayBean {
}
