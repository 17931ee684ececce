/*
 * Reads an asset text file organised in bracketed sections into a map from each section name to
 * its key/value entries. A header line such as "[light]" starts a new list stored under "light".
 * Each following line "a#b" becomes an entry with key "a" and value "b" in the current list. A
 * missing file or read error is logged, and whatever was collected so far is returned.
 */
package com.cyratra.smartui;

import com.cyratra.music.SmartApp;
import com.cyratra.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取本地的配置文件。
 *
 */

public class ConfigReader {

    private static final String TAG = ConfigReader.class.getName();

    /**
     * Never returns null; a file that cannot be opened yields an empty map.
     */
    public Map<String, List<ConfigField>> readConfig(String assertFileName) {
        Map<String, List<ConfigField>> configFieldMap = new HashMap<>();
        try (BufferedReader inputStream = new BufferedReader(new InputStreamReader(SmartApp.getInstance().getResources().getAssets().open(assertFileName)))) {
            List<ConfigField> list = null;
            String str = null;
            while ((str = inputStream.readLine()) != null) {
                // Strips the byte order mark, which would otherwise keep the first header line
                // from matching the bracket pattern; replace removes every occurrence on the line,
                // not just the leading or trailing one.
                if (str.startsWith("\uFEFF")) {
                    str = str.replace("\uFEFF", "");
                } else if (str.endsWith("\uFEFF")) {
                    str = str.replace("\uFEFF", "");
                }
                if (str.matches("\\[.*]")) {
                    list = new ArrayList<>();
                    // Takes the text between the opening bracket and the last closing bracket; a
                    // repeated section name replaces the earlier list in the map.
                    String mainKey = str.substring(1, str.lastIndexOf("]"));
                    configFieldMap.put(mainKey, list);
                } else {
                    // An entry line before any header ends reading at once and returns the map as
                    // it is, which is empty at that point.
                    if (list == null) {
                        return configFieldMap;
                    }
                    ConfigField field = new ConfigField();
                    String[] key_value = str.split("#");
                    if (key_value.length < 2) {
                        continue;
                    }
                    field.key = key_value[0];
                    field.value = key_value[1];
                    list.add(field);
                }
            }
            LogUtil.loge(this, TAG, "读取配置文件完成");
            inputStream.close();
        } catch (FileNotFoundException e) {
            LogUtil.loge(this, TAG, "文件不存在");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil.loge(this, TAG, "IO异常");
            e.printStackTrace();
        }
        return configFieldMap;
    }

    public static class ConfigField {
        public String key;
        public String value;
    }

}
