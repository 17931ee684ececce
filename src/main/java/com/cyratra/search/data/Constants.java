/*
 * Builds music service request URLs and holds fixed '#'-prefixed command strings. Keywords and ids
 * go into the query text exactly as passed.
 */
package com.cyratra.search.data;

public class Constants {
    /**
     * Offset comes before limit in the arguments but after it in the URL: key "a", offset 20,
     * limit 10 gives limit=10 then offset=20 after type=1.
     */
    public static String getSearchUrl(String key,int offset, int limit) {
        return "http://api.music-service.example/cloud/discover/neteasev3/search/?keyword=" + key + "&type=1&limit=" + limit + "&offset=" + offset;
    }

    public static String getLrcLink(int mid) {
        return "http://api.music-service.example/search2/?token=LRC_TOKEN_PLACEHOLDER&id=" + mid;
    }

    public static String getPlayLink(int mid) {
        return "http://api.music-service.example/search2/?token=PLAY_TOKEN_PLACEHOLDER&id=" + mid;
    }

    public final static String CMD_ENTER_ENGINEER_MODEL = "#enter engineer";
    public final static String CMD_OPEN_SYSTEM_WIFI_DEBUG = "#open wifi debug";

    public final static String CMD_CLOSE_SYSTEM_WIFI_DEBUG = "#close wifi debug";

    public final static String CMD_OPEN_SYSTEM_SETTINGS= "#start system settings";

    public final static String CMD_LOOK_MUSIC_LOG= "#look music log";

    public final static String CMD_OPEN_NET_MUSIC_PLAY_LOG= "#open play music log";

    public final static String CMD_CLOSE_NET_MUSIC_PLAY_LOG= "#close play music log";
}
