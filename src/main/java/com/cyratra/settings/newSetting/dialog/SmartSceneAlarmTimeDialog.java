/*
 * The settings screens' name for the smart-scene alarm time dialog: the same dialog as
 * com.cyratra.settings.smartHome.dialog.SmartSceneAlarmTimeDialog, taking this package's
 * SmartSceneAlarmWeekDialog listener.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;

public class SmartSceneAlarmTimeDialog extends com.cyratra.settings.smartHome.dialog.SmartSceneAlarmTimeDialog {

    public SmartSceneAlarmTimeDialog(Context context) {
        super(context);
    }

    public void setOnUpdateAlarmTimeListener(SmartSceneAlarmWeekDialog.OnUpdateAlarmTimeListener listener) {
        super.setOnUpdateAlarmTimeListener(listener == null ? null : listener::onUpdateAlarmTime);
    }
}
