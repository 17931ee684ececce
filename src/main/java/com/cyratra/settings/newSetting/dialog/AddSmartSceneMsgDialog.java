/*
 * The settings screens' name for the smart-home AddSmartSceneMsgDialog: the same dialog as
 * com.cyratra.settings.smartHome.dialog.AddSmartSceneMsgDialog, whose listener types it passes on.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;

public class AddSmartSceneMsgDialog extends com.cyratra.settings.smartHome.dialog.AddSmartSceneMsgDialog {

    public AddSmartSceneMsgDialog(Context context) {
        super(context);
    }
}
