/*
 * Contract for supplying air conditioner commands as strings: open and close, one getter for each
 * of T16 through T28, cold and hot modes, high, middle and low wind, and auto. Callers get every
 * command through this interface rather than building the text themselves.
 */
package com.cyratra.music.stg.utils;

public interface IAirConditionCommand {
    String openCommand();

    String closeCommand();

    String getT16Command();

    String getT17Command();

    String getT18Command();

    String getT19Command();

    String getT20Command();

    String getT21Command();

    String getT22Command();

    String getT23Command();

    String getT24Command();

    String getT25Command();

    String getT26Command();

    String getT27Command();

    String getT28Command();

    String getColdModeCommand();

    String getHotModeCommand();

    String getHighWindCommand();

    String getMiddleWindCommand();

    String getLowWindCommand();

    String getAutoCommand();
}
