/*
 * Lazily created singleton that builds the request URLs for the full scene list and for the music
 * of one scene.
 */
package com.cyratra.music.buddhism;

public class BuddhismUtils {
    private static final String TAG = BuddhismUtils.class.getName();
    private static BuddhismUtils instance = null;

    private BuddhismUtils() {
    }

    public static BuddhismUtils getInstance() {
        if (instance == null) {
            synchronized (BuddhismUtils.class) {
                if (instance == null) {
                    instance = new BuddhismUtils();
                }
            }
        }
        return instance;
    }


    //获取所有佛学专辑
    public String getAllAlbum() {
        return "https://music-api.example/app/music/foxue/scene";
    }

    //获取指定佛学专辑下面的内容
    public String getAlbum(int sceneId) {
        // The scene id is appended as the sceneId query value.
        return "https://music-api.example/app/music/foxue/music?sceneId=" + sceneId;
    }


}
