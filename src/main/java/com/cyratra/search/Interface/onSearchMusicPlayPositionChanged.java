package com.cyratra.search.Interface;

/** 搜索结果列表中正在播放的位置变化 */
public interface onSearchMusicPlayPositionChanged {
    void onPositionChanged(int position);
}
