/*
 * File names added to the server base URL to fetch the main, welcome and per-folder config files.
 */
package com.cyratra.music.modelplay.net;

public class NetServerConfig {
   public static final String NET_CONFIG_NAME="modelMusic.config";
   public static final String WELCOME_MUSIC_CONFIG="welcome.config";
   public static final String MUSIC_FOLDER_CONFIG_SUFFIX=".config";
}
