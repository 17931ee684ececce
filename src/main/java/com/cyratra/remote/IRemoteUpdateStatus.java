/*
 * Callbacks that report a package's play state, play mode, EQ mode, info text and current flag,
 * each tagged with the source package name.
 */
package com.cyratra.remote;

public interface IRemoteUpdateStatus {

    void updatePlayStatu(String packageName , boolean isPlayOrPause);

    void updatePlayMode(String packageName , int type);

    void updateEQMode(String packageName , int type);

    void updatePlayInfo(String packageName , String info);

    void updateCurrFlag(String packageName , int currFlag);
}
