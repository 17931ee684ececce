package com.cyratra.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉字转拼音（小写、无声调）：整句拼音给唤醒词用，逐字拼音列表给拼音首字母搜索用
 */
public class PinyinUtil {

    private static String toPinyin(String text) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text).trim();
    }

    /** 音节之间用空格隔开，例如 "你好小乐" → "ni hao xiao le" */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        return toPinyin(text);
    }

    /** 每个字一项：汉字给出拼音，其他字符原样 */
    public static List<String> getPinYinList(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            list.add(Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN ? toPinyin(ch) : ch);
            i += Character.charCount(cp);
        }
        return list;
    }
}
