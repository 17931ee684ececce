/*
 * Declares reading configuration, copying card music locally, and converting folder entries of
 * type F into music of type M.
 */
package com.cyratra.music.modelplay.utils;

import com.cyratra.music.bean.music.Music;

import java.util.List;

public interface ITFCardMusicHandler<F, M extends Music>  {

    void readConfigInfo();

    void copyTFCardMusicToLocal();

    List<M> folderMusicToModelMusic(List<F> folderList);

}
