/*
 * Keeps the list of songs tied to each scene in the SceneModeMusic table. Songs come in as ready
 * rows, as a scene plus a local song, or through handleMusicPath, which files a song under one of
 * four fixed scene ids depending on which music folder its path lies in. getSceneMusicList reads
 * one scene's rows and deletes those whose file is gone, so reading also prunes the table. The
 * singleton opens the shared DaoManager session when the class is first used.
 */
package com.cyratra.music.huateng.db;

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

public class HuatengSceneMusicDataBaseHelper {

    /**
     * Built eagerly, so the field initialisers and constructor run at class load and need
     * MusicApplication.getInstance() to be ready by then.
     */
    private final static HuatengSceneMusicDataBaseHelper instance = new HuatengSceneMusicDataBaseHelper();
    private SceneModeMusicDao modeMusicDao;
    /**
     * modeMusic and mFile are scratch fields overwritten on every call, so the only state kept
     * between calls is the DAO, and concurrent callers share them.
     */
    private SceneModeMusic modeMusic;
    private File mFile = null;
    private static String TAG = "HuatengSceneMusicDataBaseHelper";
    private  Context mContext = MusicApplication.getInstance();
    private DaoManager daoManager = DaoManager.getInstance(mContext);

    private HuatengSceneMusicDataBaseHelper() {

        modeMusicDao = daoManager.getDaoSession().getSceneModeMusicDao();

    }

    public static HuatengSceneMusicDataBaseHelper getInstance(){
        return instance;
    }

    public  void addSceneMusic(SceneModeMusic modeMusic){
        if (modeMusic != null){
            modeMusicDao.insert(modeMusic);
        }
    }

    /**
     * Only LocalMusic is stored, because the row needs a file path; null arguments and other Music
     * types are ignored without notice. No duplicate check is made here, unlike handleMusicPath.
     */
    public void addSceneMusic(SceneModeEntry sceneModeEntry, Music music){
        if (sceneModeEntry != null && music != null && music instanceof LocalMusic) {
            LocalMusic localMusic = (LocalMusic) music;
            modeMusic = new SceneModeMusic();
            modeMusic.setName(localMusic.getMusic_name());
            modeMusic.setArtist(localMusic.getArtist());
            modeMusic.setPath(localMusic.getPath());
            modeMusic.setSceneId(sceneModeEntry.getSceneId());
            modeMusic.setMusicId(music.getMusic_id());
            modeMusicDao.insert(modeMusic);
        }
    }

    /**
     * The match uses contains, so files in subfolders of a scene folder also count, while a path
     * outside all four folders adds nothing. The branches give scene ids scene_100 to scene_103 in
     * the order the folders are checked. Music is cast to LocalMusic, so any other type throws
     * ClassCastException when the path matches.
     */
    public void handleMusicPath(String path, Music music) {
        if (path.contains("/storage/emulated/0/Music/浪漫")) {
            LocalMusic localMusic = (LocalMusic) music;
            modeMusic = new SceneModeMusic();
            modeMusic.setName(localMusic.getMusic_name());
            modeMusic.setArtist(localMusic.getArtist());
            modeMusic.setPath(localMusic.getPath());
            modeMusic.setSceneId("scene_100");
            modeMusic.setMusicId(music.getMusic_id());
            // Rows are deduplicated by file path, so scanning the same folder again adds no second
            // row; the row is built before this check even when it is then thrown away.
            if (!musicPathExist(path)){
                modeMusicDao.insert(modeMusic);
            }
        } else if (path.contains("/storage/emulated/0/Music/氛围")) {
            LocalMusic localMusic = (LocalMusic) music;
            modeMusic = new SceneModeMusic();
            modeMusic.setName(localMusic.getMusic_name());
            modeMusic.setArtist(localMusic.getArtist());
            modeMusic.setPath(localMusic.getPath());
            modeMusic.setSceneId("scene_101");
            modeMusic.setMusicId(music.getMusic_id());
            if (!musicPathExist(path)){
                modeMusicDao.insert(modeMusic);
            }
        } else if (path.contains("/storage/emulated/0/Music/睡眠")) {
            LocalMusic localMusic = (LocalMusic) music;
            modeMusic = new SceneModeMusic();
            modeMusic.setName(localMusic.getMusic_name());
            modeMusic.setArtist(localMusic.getArtist());
            modeMusic.setPath(localMusic.getPath());
            modeMusic.setSceneId("scene_102");
            modeMusic.setMusicId(music.getMusic_id());
            if (!musicPathExist(path)){
                modeMusicDao.insert(modeMusic);
            }
        } else if (path.contains("/storage/emulated/0/Music/淋浴")) {
            LocalMusic localMusic = (LocalMusic) music;
            modeMusic = new SceneModeMusic();
            modeMusic.setName(localMusic.getMusic_name());
            modeMusic.setArtist(localMusic.getArtist());
            modeMusic.setPath(localMusic.getPath());
            modeMusic.setSceneId("scene_103");
            modeMusic.setMusicId(music.getMusic_id());
            if (!musicPathExist(path)){
                modeMusicDao.insert(modeMusic);
            }
        }
    }

    private boolean musicPathExist(String path){
        // Compares the stored path for exact equality, so the same file written as a different
        // path string counts as new.
        List<SceneModeMusic> sceneModeMusics = modeMusicDao.queryBuilder().where(SceneModeMusicDao.Properties.Path.eq(path)).list();
        if (sceneModeMusics != null && sceneModeMusics.size() >0 ){
            return true;
        } else {
            return false;
        }
    }


    public void deleteSceneMusic(SceneModeMusic modeMusic){
            // Deletes by the entity's key, so callers should pass rows loaded from this table.
            modeMusicDao.delete(modeMusic);
    }

    public List<SceneModeMusic> getSceneMusicList(String sceneId){
        List<SceneModeMusic> list = modeMusicDao.queryBuilder().where(SceneModeMusicDao.Properties.SceneId.eq(sceneId)).list();
        // An explicit iterator lets rows be removed from the list while walking it without a
        // ConcurrentModificationException.
        Iterator<SceneModeMusic> iterator = list.iterator();
        while (iterator.hasNext()) {
            SceneModeMusic tempModeMusic = iterator.next();
            mFile = new File(tempModeMusic.getPath());
            // 文件已不存在的歌曲从数据库和列表中移除
            if (!mFile.exists()){
                deleteSceneMusic(tempModeMusic);
                iterator.remove();
            }
        }
        return list;
    }

}
