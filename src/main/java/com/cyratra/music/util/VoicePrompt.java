/*
 * Holds fixed Chinese voice-prompt fragments and joins them into spoken sentences.
 */
package com.cyratra.music.util;

public class VoicePrompt {

    /**
     * Concatenates the parts in argument order and logs the result. No arguments give an empty
     * string, and a null part appears as the text "null". For example, a percentage prompt is
     * built as splicingString(volumePrompt_2, "30").
     */
    public static String splicingString(String... prompt) {
        String str = "";
        for(String s : prompt) {
            str += s;
        }
        LogUtil.logd(VoicePrompt.class, "拼接后字符串:"+str);
        return str;
    }

    /**
     * Several of these end mid-sentence and need a value appended through splicingString.
     */
    public static final String curVolume = "当前音量";
    public static final String de = "的";
    public static final String volumePrompt_1 = "遵命,声音已经调到";
    public static final String volumePrompt_2 = "好的，声音已经调到百分之";
    public static final String volumePrompt_3 = "好的，声音已经降低";
    public static final String volumePrompt_4 = "好的，声音已经降低百分之";
    public static final String volumePrompt_5 = "音量降低失败，请重试";
    public static final String volumePrompt_6 = "好的，声音已经增加";
    public static final String volumePrompt_7 = "暂不支持用百分比增加音量";


    public static final String volumePrompt_8 = "抱歉，没有搜索到";

    public static final String volumePrompt_9 = "抱歉，由于版权问题播放出错，请听其他歌曲";

    public static final String volumePrompt_10 = "为您播放";
}
