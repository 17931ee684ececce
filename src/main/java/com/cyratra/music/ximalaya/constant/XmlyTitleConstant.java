/*
 * Holds the left-hand title lists for each content category, such as audio books, children, music,
 * history, opera, radio and automobile. Each array is read from a string-array resource through
 * UITools.getStringArray in the class's static initialiser. All of them are therefore loaded
 * together the first time any field is touched, and the set is kept for the life of the process.
 */
package com.cyratra.music.ximalaya.constant;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

/**
 * The arrays are fetched during class initialisation, so the first access to any field must come
 * only once UITools.getStringArray can read resources. If that call throws, the class fails to
 * initialise and no field can be used afterwards. The final modifier fixes only the array
 * references, so a caller that writes into an element changes that title for every other user.
 */
public class XmlyTitleConstant {

    /**
     * 有声读物左边标题
     */
    public static final String[] AUDIO_BOOK_TITLE = UITools.getStringArray(R.array.audio_book_title);
    /**
     * 儿童馆 左边标题
     */
    public static final String[] CHILDREN_TITLE = UITools.getStringArray(R.array.children_title);
    /**
     * 音乐馆 左边标题
     */
    public static final String[] music_title = UITools.getStringArray(R.array.music_title);
    /**
     * 相声评书 左边标题
     */

    public static final String[] comic_dialoguet_title = UITools.getStringArray(R.array.comic_dialoguet_title);


    /**
     * 情感生活 左边标题
     */
    public static final String[] feeling_title = UITools.getStringArray(R.array.feeling_title);

    /**
     * 娱乐八卦 左边标题
     */
    public static final String[] amusement_title = UITools.getStringArray(R.array.amusement_title);
    /**
     * 影视剧馆 左边标题
     */
    public static final String[] television_title = UITools.getStringArray(R.array.television_title);

    /**
     * 历史馆 左边标题
     */
    public static final String[] history_title = UITools.getStringArray(R.array.history_title);
    /**
     * 商业财经   左边标题
     */
    public static final String[] commercial_title = UITools.getStringArray(R.array.commercial_title);
    /**
     * 人文社科   左边标题
     */
    public static final String[] humanity_title = UITools.getStringArray(R.array.humanity_title);
    /**
     * 中小学课程   左边标题
     */
    public static final String[] education_title = UITools.getStringArray(R.array.education_title);
    /**
     * 互联网科技   左边标题
     */
    public static final String[] it_technology_title = UITools.getStringArray(R.array.it_technology_title);


    /**
     * 语言学习   左边标题
     */
    public static final String[] language_title = UITools.getStringArray(R.array.language_title);
    /**
     * 旅游观光   左边标题
     */
    public static final String[] tour_title = UITools.getStringArray(R.array.tour_title);
    /**
     * 健康养身   左边标题
     */
    public static final String[] health_title = UITools.getStringArray(R.array.health_title);
    /**
     * 时尚创意   左边标题
     */
    public static final String[] vogue_title = UITools.getStringArray(R.array.vogue_title);
    /**
     * 头条热点   左边标题
     */
    public static final String[] top_line_title = UITools.getStringArray(R.array.top_line_title);
    /**
     * 二次元   左边标题
     */
    public static final String[] quadratic_element_title = UITools.getStringArray(R.array.quadratic_element_title);

    /**
     * 戏曲馆   左边标题
     */
    public static final String[] opera_title = UITools.getStringArray(R.array.opera_title);
    /**
     * 电台新闻   左边标题
     */
    public static final String[] broadcasting_title = UITools.getStringArray(R.array.broadcasting_title);
    /**
     * 收音机   左边标题
     */
    public static final String[] radio_title = UITools.getStringArray(R.array.radio_title);

    /**
     * 汽车馆   左边标题
     */
    public static final String[] automobile_title = UITools.getStringArray(R.array.automobile_title);
}
