package com.cyratra.settings.Interface;

/**
 * Description：播放模式切换回调
 */

public interface SettingsPlayModeCallback {
    /**
     * 播放模式改变回调
     * @param mPlayModePosition 点击时的position
     */
    void onPlayModeChanged(int mPlayModePosition);
}
