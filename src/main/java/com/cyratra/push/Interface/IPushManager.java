/*
 * The upload flow of the local music lists: one list, one list of one source type, or two lists
 * merged.
 */
package com.cyratra.push.Interface;

import com.cyratra.music.bean.music.Music;

import java.util.List;

public interface IPushManager {

    void setUpdate(List<Music> localMusicList);

    void setUpdate(List<Music> upLoadMusic, int type);

    void setUpdateAndMerge(List<Music> list1, List<Music> list2);
}
