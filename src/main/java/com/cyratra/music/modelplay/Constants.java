/*
 * Holds fixed strings: the welcome track name, the TF card config file name and mount path, and an
 * update command.
 */
package com.cyratra.music.modelplay;

/**
 * 常量
 */
public class Constants {
    public static final String Welcome_Music_Name = "welcome";
    public static final String TFCARD_CONFIG_NAME = "modelMusic.config";
    public static final String TFCARD_PATH = "/storage/extsd/";
    public static final String CMD ="updateMusic";
}
