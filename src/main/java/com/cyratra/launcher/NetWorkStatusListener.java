/*
 * Callback with one method for when the network becomes available and one for when it is lost.
 */
package com.cyratra.launcher;

public interface NetWorkStatusListener {
    void OnNetWorkAvailable();
    void OnNetWorkUnAvailable();
}
