package com.cyratra.music.cloudmusic.musicinterface;

/** 列表适配器：条目数与选中条目 */
public interface MusicPlayerItemInterface {
    void setItemCount(int count);

    void OnRadioItemChange(int position);
}
