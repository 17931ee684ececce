/*
 * Implements the air conditioner command contract. openCommand returns an empty string and every
 * other command method returns null, so callers get no command text from this class. A private
 * helper computes an additive checksum over hex text.
 */
package com.cyratra.music.stg.utils;

public class AirConditionCommandFactory implements IAirConditionCommand {
    @Override
    public String openCommand() {
        return "";
    }

    @Override
    public String closeCommand() {
        return null;
    }

    @Override
    public String getT16Command() {
        return null;
    }

    @Override
    public String getT17Command() {
        return null;
    }

    @Override
    public String getT18Command() {
        return null;
    }

    @Override
    public String getT19Command() {
        return null;
    }

    @Override
    public String getT20Command() {
        return null;
    }

    @Override
    public String getT21Command() {
        return null;
    }

    @Override
    public String getT22Command() {
        return null;
    }

    @Override
    public String getT23Command() {
        return null;
    }

    @Override
    public String getT24Command() {
        return null;
    }

    @Override
    public String getT25Command() {
        return null;
    }

    @Override
    public String getT26Command() {
        return null;
    }

    @Override
    public String getT27Command() {
        return null;
    }

    @Override
    public String getT28Command() {
        return null;
    }

    @Override
    public String getColdModeCommand() {
        return null;
    }

    @Override
    public String getHotModeCommand() {
        return null;
    }

    @Override
    public String getHighWindCommand() {
        return null;
    }

    @Override
    public String getMiddleWindCommand() {
        return null;
    }

    @Override
    public String getLowWindCommand() {
        return null;
    }

    @Override
    public String getAutoCommand() {
        return null;
    }

    /**
     * Adds up the values of a hex string read two characters at a time. Example: "0A1F" gives 0x0A
     * + 0x1F = 10 + 31 = 41. The total is a plain int with no masking to one byte, so long inputs
     * can sum past 255.
     */
    private int calculateCrc(String baseCommand) {
        int crc = 0;
        for (int i = 0; i < baseCommand.length(); ) {
            String str = baseCommand.substring(i, i + 2);
            // Each pair is parsed as base 16, so upper-case and lower-case digits both work.
            int value = Integer.parseInt(str, 16);

            crc += value;

            // The index advances here rather than in the loop header. Each step moves forward by
            // one two-character byte.
            i += 2;
        }
        return crc;
    }
}
