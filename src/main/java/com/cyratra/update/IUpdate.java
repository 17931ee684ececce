/*
 * Contract for checking, starting and releasing an update.
 */
package com.cyratra.update;

public interface IUpdate {
    void checkUpdate();
    void startUpdate();
    void release();
}
