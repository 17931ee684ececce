/*
 * Callback a dialog invokes after its confirm button has stored its settings, passing that
 * button's id.
 */
package com.cyratra.settings.show.dialog;

public interface ConfirmListener {
    public abstract void onConfirm(int btnid);
}
