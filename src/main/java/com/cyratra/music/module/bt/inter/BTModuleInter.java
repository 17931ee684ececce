/*
 * Declares every Bluetooth operation a terminal can ask of the module: PIN and name, power,
 * playback, and starting or stopping reading.
 */
package com.cyratra.music.module.bt.inter;

/**
 * 模块与终端进行交互的接口，提供了终端可以进行的所有蓝牙操作
 */
public interface BTModuleInter {

    void changeBTPin(String btPin);

    void changeBTName(String btName);


    void openOrCloseBt();

    void pauseAndPlayBT();

    void preBT();

    void nextBT();

    void startRead();

    void stopRead();

    void openBT();

    void closeBT();

    String getBtPin();

    String getBtName();



    void play();

    void pause();

}
