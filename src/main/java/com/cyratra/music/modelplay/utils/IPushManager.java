/*
 * Declares push operations over folder type F and music type M: pushing a message, pushing model
 * folders, and pushing a folder's music, with or without explicit lists. The sendMessage overloads
 * take an action, a play action and a client, plus either an IP message or a port.
 */
package com.cyratra.music.modelplay.utils;

import com.cyratra.music.bean.music.Music;

import java.util.List;

public interface IPushManager<F, M extends Music> {

    void pushMessage();

    void pushModelFolder();

    void pushModelFolder(List<F> folderList);

    void pushMolderMusic(String folderName);

    void pushMolderMusic(String folderName, List<M> musicList);

    void sendMessage(String message,
                     int playAction);

    void sendMessage(String samrt_action,
                     int playAction,
                     String clinet,
                     String IPMessage);

    void sendMessage(String samrt_action,
                     int playAction,
                     String clinet,
                     int port);


}
