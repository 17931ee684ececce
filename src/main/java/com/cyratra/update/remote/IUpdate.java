/*
 * Operations to check for, start and release an application update.
 */
package com.cyratra.update.remote;

public interface IUpdate
{
    void checkUpdate();

    void startUpdate();

    void release();
}
