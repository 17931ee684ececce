/*
 * Decides from a file's path (and, for cache files, its length) whether it belongs in the music
 * lists: music extensions, MP3 files, and which storage it sits on (internal storage, TF card or
 * USB disk, by the roots Config gives).
 */
package com.cyratra.music.utils;

import com.cyratra.config.Config;

import java.util.Locale;

public class TypeFilter {
    /** 音乐文件后缀 */
    private static final String[] MUSIC_TYPES = {"mp3", "wav", "wma", "aac", "m4a", "flac", "ape", "ogg", "amr", "mid", "midi"};
    /** 短于此时长(毫秒)的文件当作缓存/提示音, 不加入列表 */
    private static final int MIN_MUSIC_DURATION = 10 * 1000;

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return (dot < 0 ? path : path.substring(dot + 1)).toLowerCase(Locale.ROOT);
    }

    public static boolean isMusicType(String type) {
        String t = extension(type);
        for (String musicType : MUSIC_TYPES) {
            if (musicType.equals(t)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMusicFile(String path) {
        return isMusicType(path);
    }

    public static boolean isMP3File(String path) {
        return "mp3".equals(extension(path));
    }

    public static boolean isCacheFile(String path, long duration) {
        return path == null || path.contains("/cache/") || duration < MIN_MUSIC_DURATION;
    }

    public static boolean isDirMusic(String dir, String path) {
        return path != null && dir != null && path.startsWith(dir);
    }

    public static boolean isLocalMusic(String path) {
        return isDirMusic(Config.config.getLocalPath(), path);
    }

    public static boolean isTFMusic(String path) {
        return isDirMusic(Config.config.getTFPath(), path);
    }

    public static boolean isUSBMusic(String path) {
        return isDirMusic(Config.config.getUSBPath(), path);
    }
}
