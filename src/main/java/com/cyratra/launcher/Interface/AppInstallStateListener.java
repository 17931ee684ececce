/*
 * Callback interface with one method per finished install or uninstall.
 */
package com.cyratra.launcher.Interface;

public interface AppInstallStateListener {
    void onAppInstallComplete();
    void onAppUninstallComplete();
}
