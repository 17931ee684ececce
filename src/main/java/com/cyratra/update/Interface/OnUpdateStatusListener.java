/*
 * Two callbacks report whether an update was found or not.
 */
package com.cyratra.update.Interface;

public interface OnUpdateStatusListener {
    void onUpdateAvailable();

    void onNoUpdate();
}
