/*
 * Gives empty bodies for three SettingUtils.SettingListener callbacks, so a subclass overrides
 * only the changes it needs to react to.
 */
package com.cyratra.settings.ethernet;

import com.cyratra.music.module.ControlPowerType;
import com.cyratra.settings.settingEnum.WiFIStatusType;
import com.cyratra.settings.utils.SettingUtils;

/**
 * 设置监听
 */

public abstract class SettingChangeListener implements SettingUtils.SettingListener {
    @Override
    public void onAreaLockChange(ControlPowerType type, boolean isLocked) {

    }

    @Override
    public void onAreaNameChange(ControlPowerType type) {

    }

    @Override
    public void onWiFiStatusChange(WiFIStatusType type) {

    }
}
