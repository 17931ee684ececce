/*
 * Parses LRC lyric text into the lines the lyric views show: every [mm:ss.xx] time tag with the text
 * after it becomes one LrcContent (time in milliseconds), sorted by time.
 */
package com.cyratra.music.lrcUtils;

import com.cyratra.launcher.LrcProcess.LrcContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcProcess {
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    private List<LrcContent> lrcList = new ArrayList<>();

    public void readNetworkLrc(String lrc) {
        lrcList = new ArrayList<>();
        if (lrc == null) {
            return;
        }
        for (String line : lrc.split("\\r?\\n")) {
            Matcher m = TAG.matcher(line);
            List<Integer> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                int ms = m.group(3) == null ? 0 : Integer.parseInt((m.group(3) + "00").substring(0, 3));
                times.add((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 1000 + ms);
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (int t : times) {
                LrcContent c = new LrcContent();
                c.setLrcTime(t);
                c.setLrcStr(text);
                lrcList.add(c);
            }
        }
        Collections.sort(lrcList, new Comparator<LrcContent>() {
            @Override
            public int compare(LrcContent a, LrcContent b) {
                return a.getLrcTime() - b.getLrcTime();
            }
        });
    }

    public List<LrcContent> getLrcList() {
        return lrcList;
    }
}
