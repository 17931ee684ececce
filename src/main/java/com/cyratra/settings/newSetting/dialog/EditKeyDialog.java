/*
 * The settings screens' name for the smart-home EditKeyDialog: the same dialog as
 * com.cyratra.settings.smartHome.dialog.EditKeyDialog, whose listener types it passes on.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;

public class EditKeyDialog extends com.cyratra.settings.smartHome.dialog.EditKeyDialog {

    public EditKeyDialog(Context context) {
        super(context);
    }
}
