/*
 * Operations a platform Bluetooth implementation offers: renaming and re-PINning the adapter,
 * switching it on or off, starting and stopping reading, and controlling playback.
 */
package com.cyratra.module.bt.inter;

public interface BTModuleInter  {

    void changeBTName(String name);

    void changeBTPin(String pin);

    void openBT();

    void closeBT();

    void openOrCloseBt();

    void startRead();

    void stopRead();

    void pause();

    void play();

    void nextBT();

    void preBT();

    void pauseAndPlayBT();
    String getBtPin();

    String getBtName();
}
