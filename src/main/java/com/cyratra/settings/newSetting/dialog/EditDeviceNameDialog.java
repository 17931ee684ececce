/*
 * The settings screens' name for the smart-home EditDeviceNameDialog: the same dialog as
 * com.cyratra.settings.smartHome.dialog.EditDeviceNameDialog, whose listener types it passes on.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;

public class EditDeviceNameDialog extends com.cyratra.settings.smartHome.dialog.EditDeviceNameDialog {

    public EditDeviceNameDialog(Context context) {
        super(context);
    }
}
