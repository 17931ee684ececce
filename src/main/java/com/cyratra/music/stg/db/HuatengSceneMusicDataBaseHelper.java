/*
 * Keeps the songs attached to each scene in the SceneModeMusic table. Rows are added either
 * ready-made or by copying name, artist, path and id from a LocalMusic into a new row tagged with
 * the scene's id. getSceneMusicList loads a scene's rows and removes those whose file is missing,
 * from the table and from the returned list. The instance is built eagerly, and its field setup
 * needs MusicApplication to exist.
 */
package com.cyratra.music.stg.db;

import android.content.Context;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.huateng.bean.SceneModeEntry;
import com.cyratra.music.huateng.bean.SceneModeMusic;
import com.cyratra.music.huateng.bean.SceneModeMusicDao;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * @Description:  音乐场景数据帮助类
 */
public class HuatengSceneMusicDataBaseHelper {

    private static String TAG = "HuatengSceneMusicDataBaseHelper";

    private static final HuatengSceneMusicDataBaseHelper instance = new HuatengSceneMusicDataBaseHelper();
    private Context mContext = MusicApplication.getInstance();
    private File mFile = null;
    private DaoManager daoManager = DaoManager.getInstance(mContext);
    private SceneModeMusicDao modeMusicDao = daoManager.getDaoSession().getSceneModeMusicDao();
    private SceneModeMusic modeMusic;

    public static HuatengSceneMusicDataBaseHelper getInstance() {
        return instance;
    }

    private HuatengSceneMusicDataBaseHelper() {

    }

    public void addSceneMusic(SceneModeMusic music) {
        if (music != null) {
            modeMusicDao.insert(music);
        }
    }

    public void addSceneMusic(SceneModeEntry entry, Music music) {
        // Only LocalMusic is accepted, since the path comes from it; other Music types and null
        // arguments are ignored without an error.
        if (entry != null && music != null && music instanceof LocalMusic) {
            LocalMusic localMusic = (LocalMusic) music;
            // No duplicate check is made, so adding the same song to a scene twice stores two
            // rows.
            modeMusic = new SceneModeMusic();
            modeMusic.setName(localMusic.getMusic_name());
            modeMusic.setArtist(localMusic.getArtist());
            modeMusic.setPath(localMusic.getPath());
            modeMusic.setSceneId(entry.getSceneId());
            modeMusic.setMusicId(music.getMusic_id());
            modeMusicDao.insert(modeMusic);
        }
    }

    /**
     * 判断音乐路径是否存在
     */
    private boolean musicPathExist(String path) {
        // Matches on the exact path string; returns true when at least one row has it.
        List<SceneModeMusic> sceneModeMusicList = modeMusicDao.queryBuilder()
                .where(SceneModeMusicDao.Properties.Path.eq(path)).list();
        if (sceneModeMusicList != null && sceneModeMusicList.size() > 0){
            return true;
        }
        return false;
    }

    public void deleteSceneMusic(SceneModeMusic musicEntry) {
        modeMusicDao.delete(musicEntry);
    }

    public List<SceneModeMusic> getSceneMusicList(String sceneID) {

        List<SceneModeMusic> sceneModeMusicList = modeMusicDao.
                queryBuilder().where(SceneModeMusicDao.Properties.SceneId.eq(sceneID)).list();
        // Removal goes through the iterator, which avoids a ConcurrentModificationException. For
        // example, with three rows and one missing file, one row is deleted from the table and two
        // are returned.
        Iterator<SceneModeMusic> it = sceneModeMusicList.iterator();
        while (it.hasNext()) {
            SceneModeMusic sceneModeMusic = it.next();
            mFile = new File(sceneModeMusic.getPath());
            if (!mFile.exists()) {
                this.deleteSceneMusic(sceneModeMusic);
                it.remove();
            }
        }
        return sceneModeMusicList;
    }
}
