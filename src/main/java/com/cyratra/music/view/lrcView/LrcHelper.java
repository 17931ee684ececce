package com.cyratra.music.view.lrcView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 LRC 歌词文本："[mm:ss.xx]歌词"，一行可以有多个时间标签；结果按时间排序
 */
public class LrcHelper {
    private static final Pattern TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    public static List<Lrc> parseString(String content) {
        List<Lrc> list = new ArrayList<>();
        if (content == null) {
            return list;
        }
        for (String line : content.split("\\r?\\n")) {
            Matcher m = TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
                if (m.group(3) != null) {
                    String f = m.group(3);
                    ms += f.length() == 1 ? Long.parseLong(f) * 100 : f.length() == 2 ? Long.parseLong(f) * 10 : Long.parseLong(f);
                }
                times.add(ms);
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (Long t : times) {
                list.add(new Lrc(t, text));
            }
        }
        Collections.sort(list, new Comparator<Lrc>() {
            @Override
            public int compare(Lrc a, Lrc b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        return list;
    }
}
