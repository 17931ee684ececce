package com.cyratra.settings.settingsUtils;

import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.Interface.SettingsAutoPlayCallback;

/**
 * 设置界面共用的缓存：开机自动播放回调（SettingsActivity 注册，选择音乐的页面回调它）和当前选择的音乐来源
 */
public class cacheUtils {
    private static cacheUtils instance;
    private SettingsAutoPlayCallback settingsAutoPlayCallback;
    private MusicSourceType type;

    public static synchronized cacheUtils getInstance() {
        if (instance == null) {
            instance = new cacheUtils();
        }
        return instance;
    }

    public SettingsAutoPlayCallback getSettingsAutoPlayCallback() {
        return settingsAutoPlayCallback;
    }

    public void setSettingsAutoPlayCallback(SettingsAutoPlayCallback settingsAutoPlayCallback) {
        this.settingsAutoPlayCallback = settingsAutoPlayCallback;
    }

    public MusicSourceType getType() {
        return type;
    }

    public void setType(MusicSourceType type) {
        this.type = type;
    }

    /** 设置界面退出 */
    public void free() {
        settingsAutoPlayCallback = null;
    }
}
