/*
 * Shows a layout as a plain dialog and returns it, so callers can look up its views.
 */
package com.cyratra.hotelpad.view;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog {
    public static Dialog show(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        dialog.show();
        return dialog;
    }
}
