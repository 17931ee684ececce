package com.cyratra.music.cloudmusic.requestinterface;

/**
 * 云音乐数据请求的回调：请求完成、请求失败、以及带一段文字（提示或地址）的界面更新。
 */
public interface RequestInterfaceCallBack {
    void OnRequestFinish();

    void OnRequestFailure();

    void UpdateView(String str);
}
