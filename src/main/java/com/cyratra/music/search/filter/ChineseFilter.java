/*
 * Filters two song lists of a MusicListData by a typed keyword on the Filter worker thread, then
 * delivers at most five matches to a weakly held callback on the UI thread. performFiltering
 * gathers matches from the SD list and then the local list using matchRule. matchRule accepts an
 * exact name, a case-insensitive substring, or a substring of the name's pinyin initials.
 * publishResults trims the list before handing it over.
 */
package com.cyratra.music.search.filter;

import android.text.TextUtils;
import android.widget.Filter;

import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.utils.PinyinUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChineseFilter extends Filter {
    MusicListData musicListData;

    /**
     * Held weakly so a pending filter does not keep the receiver alive; if it has been collected,
     * publishResults drops the results.
     */
    WeakReference<ChineseFilterCallBack> mCallBack;

    public interface ChineseFilterCallBack{
        void onResult(List<Music> musicList);
    }

    public ChineseFilter(ChineseFilterCallBack callback, MusicListData musicListData) {
        mCallBack = new WeakReference<>(callback);
        this.musicListData = musicListData;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults result = new FilterResults();
        List<Music> filterMusic = new ArrayList<>();
        //如果过滤条件为空
        if (TextUtils.isEmpty(constraint)) {
            //搜索框为空的时候,推荐列表展示前五条
            if (musicListData.getSdMusiclist().size() > 0){
                // Each list contributes up to its first five songs, so
                // the combined list can hold up to ten before publishResults trims it.
                filterMusic.addAll(musicListData.getSdMusiclist().subList(0,Math.min(5, musicListData.getSdMusiclist().size())));
            }
            if (musicListData.getLocalMusicList().size() > 0){
                filterMusic.addAll(musicListData.getLocalMusicList().subList(0,Math.min(5, musicListData.getLocalMusicList().size()))) ;
            }
        } else {
            //在原始资源列表中模糊匹配输入的字符,并去推荐列表中展示,
            for (Music item : musicListData.getSdMusiclist()) {
                // The pinyin list is rebuilt for every song on each filter pass, and SD matches
                // always come before local matches in the result order.
                if (matchRule(constraint.toString(), item.getMusic_name(), PinyinUtil.getPinYinList(item.getMusic_name()))) {
                    filterMusic.add(item);
                }
            }
            for (Music item : musicListData.getLocalMusicList()) {
                if (matchRule(constraint.toString(), item.getMusic_name(), PinyinUtil.getPinYinList(item.getMusic_name()))) {
                    filterMusic.add(item);
                }
            }
        }
        result.values = filterMusic;
        result.count = filterMusic.size();
        return result;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (mCallBack != null) {
            ChineseFilterCallBack callBack = mCallBack.get();
            //回调对象可能已被回收
            if (callBack == null) {
                return;
            }
            List<Music> musics = (List<Music>) results.values;
            // Caps the delivered list at five; for example, twelve matches yield only the first
            // five, all from the SD list when it matched at least five.
            if (results.count > 5) {
                callBack.onResult(musics.subList(0, 5));
            } else {
                callBack.onResult(musics);
            }
        }
    }

    /**
     * 模糊匹配
     *
     * @param keyword       关键字
     * @param originalValue 原始值
     * @param pinyinList    原始值的拼音列表
     * @return 是否匹配
     */
    boolean matchRule(String keyword, String originalValue, List<String> pinyinList) {

        //完全匹配
        if (originalValue != null && originalValue.contentEquals(keyword)) {
            return true;
        }

        //包含关键字(忽略大小写)
        if (originalValue != null && originalValue.toLowerCase().contains(keyword.toLowerCase())) {
            return true;
        }

        //将拼音列表的首字母拼音拼接成字符串
        if (pinyinList == null || pinyinList.isEmpty())
            return false;
        // Stays null until a non-empty syllable is seen, so a list of only empty strings never
        // matches; for example, syllables zhou, jie, lun build zjl, and keyword JL matches after
        // lowercasing.
        StringBuilder sb = null;
        for (String value : pinyinList) {
            //获得首字符拼音
            if (!TextUtils.isEmpty(value))
                if (sb == null) {
                    sb = new StringBuilder(value.substring(0, 1));
                } else {
                    sb.append(value.substring(0, 1));
                }
        }

        //是否包含拼音首字母字符串(忽略大小写)
        return sb != null && sb.toString().toLowerCase().contains(keyword.toLowerCase());

    }
}
