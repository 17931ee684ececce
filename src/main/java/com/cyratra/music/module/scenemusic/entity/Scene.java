/*
 * Scene entity persisted through a DAO session. Its songs are loaded lazily from the SceneMusic
 * table, either all at once through getMusics or per source flag through four getters. Each getter
 * caches its own list. A scene with no _id counts as new: its per-flag getters return null without
 * touching the database. The lazy getters and delete, refresh and update need a session attached
 * by __setDaoSession, or they throw DaoException. resetAllMusic drops every cache so the next read
 * queries again.
 */
package com.cyratra.music.module.scenemusic.entity;

import com.cyratra.music.module.alarm.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Scene implements Cloneable{
    /**
     * Type codes stored in scene_type.
     */
    public static final int SCENE_TYPE_NORMAL = 0;      //一般情景
    public static final int SCENE_TYPE_DIR = 1;         //文件夹
    public static final int SCENE_TYPE_SOURCE = 2;      //本地音频文件
    public static final int SCENE_TYPE_NET = 3;         //在线情景

    /**
     * Null until the row is stored. isCreate depends on it.
     */
    private Long _id;


    /**
     * Empty-string defaults keep the name, durations and dir non-null unless the full constructor
     * passes null.
     */
    private String scene_name ="";
    private int scene_id ;
    private int scene_key;
    private int scene_volume;
    private int playMode; // 1顺序播放，2随机播放，3单曲播放
    private String scene_duration1 = "";
    private String scene_duration2 = "";
    private String scene_duration3 = "";
    private String scene_dir = "";      //当SCENE_TYPE类型为1时，查找该路径下的所有音频文件
    private int scene_state = 0;
    private int scene_source;
    private int scene_type;
    private String scene_key_word;

    private int net_scene_pos;

    /**
     * Cache of all songs. In the per-flag getters, a null here triggers a query, but the query
     * result is stored only if that flag's cache is still null. An already cached list is returned
     * even then.
     */
    private List<SceneMusic> musics;
    private List<SceneMusic> lMusics;
    private List<SceneMusic> tMusics;
    private List<SceneMusic> uMusics;
    private List<SceneMusic> cloudMusics;

    /**
     * Transient, so it is skipped by Java serialization. clone still copies it, so a copy stays
     * attached to the same session.
     */
    private transient DaoSession daoSession;
    private transient SceneDao myDao;

    public Scene() {
    }
    /**
     * Parameter order differs from field order: scene_source and scene_key_word come before
     * scene_state and scene_type. Callers must follow this order.
     */
    public Scene(Long _id, String scene_name, int scene_id, int scene_key, int scene_volume, int playMode,
            String scene_duration1, String scene_duration2, String scene_duration3, String scene_dir,
            int scene_source, String scene_key_word, int scene_state, int scene_type, int net_scene_pos) {
        this._id = _id;
        this.scene_name = scene_name;
        this.scene_id = scene_id;
        this.scene_key = scene_key;
        this.scene_volume = scene_volume;
        this.playMode = playMode;
        this.scene_duration1 = scene_duration1;
        this.scene_duration2 = scene_duration2;
        this.scene_duration3 = scene_duration3;
        this.scene_dir = scene_dir;
        this.scene_source = scene_source;
        this.scene_key_word = scene_key_word;
        this.scene_state = scene_state;
        this.scene_type = scene_type;
        this.net_scene_pos = net_scene_pos;
    }
    public Long get_id() {
        return _id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getScene_name() {
        return scene_name;
    }
    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }
    public int getScene_id() {
        return scene_id;
    }
    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }
    public int getScene_key() {
        return scene_key;
    }
    public void setScene_key(int scene_key) {
        this.scene_key = scene_key;
    }
    public int getScene_volume() {
        return scene_volume;
    }
    public void setScene_volume(int scene_volume) {
        this.scene_volume = scene_volume;
    }
    public int getPlayMode() {
        return playMode;
    }
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }
    public String getScene_duration1() {
        return scene_duration1;
    }
    public void setScene_duration1(String scene_duration1) {
        this.scene_duration1 = scene_duration1;
    }
    public String getScene_duration2() {
        return scene_duration2;
    }
    public void setScene_duration2(String scene_duration2) {
        this.scene_duration2 = scene_duration2;
    }
    public String getScene_duration3() {
        return scene_duration3;
    }
    public void setScene_duration3(String scene_duration3) {
        this.scene_duration3 = scene_duration3;
    }
    public int getScene_state() {
        return scene_state;
    }
    public void setScene_state(int scene_state) {
        this.scene_state = scene_state;
    }

    /**
     * Shallow copy. The clone shares every song list and the session. The catch cannot fire,
     * because the class implements Cloneable.
     */
    @Override
    public Scene clone() {
        Scene s = null;
        try {
            s = (Scene)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return s;
    }


    //未存入数据库（没有id）的情景视为新建
    public boolean isCreate(){
        // A scene with an id counts as stored, even if that row has since been deleted.
        return _id == null ? true : false;
    }

    /**
     * After this call, each getter queries the database again on its next use.
     */
    public void resetAllMusic(){
        this.resetMusics();
        lMusics = null;
        tMusics = null;
        uMusics = null;
        cloudMusics = null;
    }

    //按来源标记取音乐：0本地 1TF卡 2USB 15云端
    public List<SceneMusic> getFlagMusic(int flag){
        if(isCreate())
            return null;

        switch (flag){
            case 0:
                return getLocalMusic();
            case 1:
                return getTFMusic();
            case 2:
                return getUSBMusic();
            case 15:
                return getCloudMusic();
        }
        return null;
    }

    /**
     * Queries rows with flag 0 and this scene's id, sorted by music name. The locked check keeps
     * the first list stored if two threads race.
     */
    public List<SceneMusic> getLocalMusic() {
        if(isCreate())
            return null;

        if(musics == null || lMusics == null){
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SceneMusic> l = daoSession.getSceneMusicDao().queryBuilder()
                    .where(SceneMusicDao.Properties.Flag.eq(0), SceneMusicDao.Properties.Scene_id.eq(get_id()))
                    .orderAsc(SceneMusicDao.Properties.Music_name).build().list();
            synchronized (this) {
                if(lMusics == null) {
                    lMusics = l;
                }
            }
        }
        return lMusics;
    }

    /**
     * Same pattern as getLocalMusic, with flag 1 and the tMusics cache.
     */
    public List<SceneMusic> getTFMusic() {
        if(isCreate())
            return null;

        if(musics == null || tMusics == null){
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SceneMusic> l = daoSession.getSceneMusicDao().queryBuilder()
                    .where(SceneMusicDao.Properties.Flag.eq(1), SceneMusicDao.Properties.Scene_id.eq(get_id()))
                    .orderAsc(SceneMusicDao.Properties.Music_name).build().list();
            synchronized (this) {
                if(tMusics == null) {
                    tMusics = l;
                }
            }
        }
        return tMusics;
    }

    /**
     * Same pattern, with flag 2 and the uMusics cache.
     */
    public List<SceneMusic> getUSBMusic() {
        if(isCreate())
            return null;

        if(musics == null || uMusics == null){
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SceneMusic> l = daoSession.getSceneMusicDao().queryBuilder()
                    .where(SceneMusicDao.Properties.Flag.eq(2), SceneMusicDao.Properties.Scene_id.eq(get_id()))
                    .orderAsc(SceneMusicDao.Properties.Music_name).build().list();
            synchronized (this) {
                if(uMusics == null) {
                    uMusics = l;
                }
            }
        }
        return uMusics;
    }

    /**
     * Same pattern, with flag 15 and the cloudMusics cache.
     */
    public List<SceneMusic> getCloudMusic() {
        if(isCreate())
            return null;

        if(musics == null || cloudMusics == null){
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SceneMusic> l = daoSession.getSceneMusicDao().queryBuilder()
                    .where(SceneMusicDao.Properties.Flag.eq(15), SceneMusicDao.Properties.Scene_id.eq(get_id()))
                    .orderAsc(SceneMusicDao.Properties.Music_name).build().list();
            synchronized (this) {
                if(cloudMusics == null) {
                    cloudMusics = l;
                }
            }
        }
        return cloudMusics;
    }

    /**
     * Also decides whether the per-flag getters query again, since they check this field.
     */
    public void setMusics(List<SceneMusic> musics) {
        this.musics = musics;
    }

    public String getScene_dir() {
        return scene_dir;
    }

    public void setScene_dir(String scene_dir) {
        this.scene_dir = scene_dir;
    }

    public int getScene_source() {
        return scene_source;
    }

    public void setScene_source(int scene_source) {
        this.scene_source = scene_source;
    }

    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public String getScene_key_word() {
        return scene_key_word;
    }

    public void setScene_key_word(String scene_key_word) {
        this.scene_key_word = scene_key_word;
    }

    /**
     * Loads every song of this scene, of any flag, through the generated query keyed by _id.
     */
    public List<SceneMusic> getMusics() {
        if (musics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SceneMusic> l = daoSession.getSceneMusicDao()._queryScene_Musics(_id);
            synchronized (this) {
                if (musics == null) {
                    musics = l;
                }
            }
        }
        return musics;
    }

    /**
     * Synchronized to match the lock that getMusics takes when it fills the field.
     */
    public synchronized void resetMusics() {
        musics = null;
    }

    /**
     * Needs an attached session. So do refresh and update below.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Passing null detaches the entity, clearing both the session and the DAO.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSceneDao() : null;
    }

    public int getNet_scene_pos() {
        return net_scene_pos;
    }

    public void setNet_scene_pos(int net_scene_pos) {
        this.net_scene_pos = net_scene_pos;
    }

}
