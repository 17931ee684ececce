/*
 * Keeps per-scene JSON strings in a persistent store reached through SPUtil and mirrors them in an
 * in-memory map keyed by scene name. Writes go to both places; reads try the map first, fall back
 * on the store and cache what they find. One lazily created instance serves every caller.
 */
package com.cyratra.music.scenemusic.entity;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class SceneLocalData {
    private static final String TAG = SceneLocalData.class.getName();
    private static SceneLocalData instance = null;
    private SPUtil spUtil;
    private Map<String, String> sceneDataMap = null;

    private SceneLocalData() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        sceneDataMap = new HashMap<>();
    }

    public static SceneLocalData getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads from building two instances.
        if (instance == null) {
            synchronized (SceneLocalData.class) {
                if (instance == null) {
                    instance = new SceneLocalData();
                }
            }
        }
        return instance;
    }

    public void addLocalData(String sceneName, String jsonData) {
        Log.d(TAG, "addLocalData: sceneName = " + (TextUtils.isEmpty(sceneName) ? "null" : sceneName) +
                "   data = " + (TextUtils.isEmpty(jsonData) ? "null" : jsonData));
        // An empty or null name or data is dropped, so this method never writes an empty entry to
        // either store.
        if (TextUtils.isEmpty(sceneName) || TextUtils.isEmpty(jsonData)) {
            return;
        }
        spUtil.put(sceneName, jsonData);
        sceneDataMap.put(sceneName, jsonData);
    }

    public String getLocalData(String sceneName) {
        String data = sceneDataMap.get(sceneName);
        if (TextUtils.isEmpty(data)) {
            // On a miss the store is read and the result is cached even when empty, so a name with
            // no data rereads the store on every call.
            data = spUtil.getString(sceneName);
            sceneDataMap.put(sceneName, data);
        }
        Log.d(TAG, "getLocalData: sceneName = " + sceneName + "   data = " + data);

        return data;
    }
}
