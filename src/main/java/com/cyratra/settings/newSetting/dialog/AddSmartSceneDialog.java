/*
 * The settings screens' name for the smart-home AddSmartSceneDialog: the same dialog as
 * com.cyratra.settings.smartHome.dialog.AddSmartSceneDialog, whose listener types it passes on.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;

public class AddSmartSceneDialog extends com.cyratra.settings.smartHome.dialog.AddSmartSceneDialog {

    public AddSmartSceneDialog(Context context) {
        super(context);
    }
}
