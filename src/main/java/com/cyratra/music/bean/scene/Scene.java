package com.cyratra.music.bean.scene;


import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.query.Query;

@Entity
public class Scene implements Cloneable {
    public  static  final int  SCENE_TYPE_NORMAL=0;         // 不指定歌单和音源，可由用户管理的场景
    public  static  final int  SCENE_TYPE_DIR=1;            // 指定目录
    public  static  final int  SCENE_TYPE_SOURCE=2;         // 指定手机、TF卡、U盘音源
    public  static  final int  SCENE_TYPE_NET=3;            // 指定网络歌单，网络场景


    @Id(autoincrement = true)
    private Long _id;
    private String scene_name = "";
    private int scene_id;
    private int scene_key;
    private int scene_volume;
    private int playMode;
    private String scene_duration1 = "";
    private String scene_duration2 = "";
    private String scene_duration3 = "";
    private String scene_dir = "";
    private int scene_source;
    private String scene_key_word;
    private int scene_state = 0;
    private int scene_type;
    private int net_scene_pos;//场景在场景列表的位置


    @ToMany(referencedJoinProperty = "scene_id")
    private List<SceneMusic> musics;
    @Transient
    private List<SceneMusic> lMusics;
    @Transient
    private List<SceneMusic> uMusics;
    @Transient
    private List<SceneMusic> tMusics;
    @Transient
    private List<SceneMusic> cloudMusics;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 771576310)
    private transient SceneDao myDao;

    @Generated(hash = 82554200)
    public Scene(Long _id, String scene_name, int scene_id, int scene_key,
            int scene_volume, int playMode, String scene_duration1,
            String scene_duration2, String scene_duration3, String scene_dir,
            int scene_source, String scene_key_word, int scene_state,
            int scene_type, int net_scene_pos) {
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

    @Generated(hash = 955771174)
    public Scene() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getScene_name() {
        return this.scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public int getScene_id() {
        return this.scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public int getScene_key() {
        return this.scene_key;
    }

    public void setScene_key(int scene_key) {
        this.scene_key = scene_key;
    }

    public int getScene_volume() {
        return this.scene_volume;
    }

    public void setScene_volume(int scene_volume) {
        this.scene_volume = scene_volume;
    }

    public int getPlayMode() {
        return this.playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public String getScene_duration1() {
        return this.scene_duration1;
    }

    public void setScene_duration1(String scene_duration1) {
        this.scene_duration1 = scene_duration1;
    }

    public String getScene_duration2() {
        return this.scene_duration2;
    }

    public void setScene_duration2(String scene_duration2) {
        this.scene_duration2 = scene_duration2;
    }

    public String getScene_duration3() {
        return this.scene_duration3;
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

    @Override
    public Scene clone() {//返回一个浅复制
        Scene scene = null;
        try {
            scene = (Scene) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return scene;
    }

    public boolean isCreate() {
        return _id == null;
    }

    public void resetAllMusic(){
        resetMusics();
        lMusics = null;
        uMusics = null;
        tMusics = null;
        cloudMusics = null;
    }
    public List<SceneMusic> getFlagMusic(int flag) {
        if(isCreate())
            return null;
        switch (flag) {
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

    public List<SceneMusic> getLocalMusic() {
        if(isCreate())
            return null;
        if (musics == null || lMusics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Query<SceneMusic> query = daoSession.getSceneMusicDao().queryBuilder().where(SceneMusicDao.Properties.Flag.eq(0),
                    SceneMusicDao.Properties.Scene_id.eq(get_id())).
                    orderAsc(SceneMusicDao.Properties.Music_name).build();
            List<SceneMusic> tempMusics = query.list();
            synchronized (this) {
                if (lMusics == null) {
                    lMusics = tempMusics;
                }
            }
        }
        return lMusics;
    }

    public List<SceneMusic> getTFMusic() {
        if(isCreate())
            return null;
        if (musics == null || tMusics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Query<SceneMusic> query = daoSession.getSceneMusicDao().queryBuilder().where(SceneMusicDao.Properties.Flag.eq(1),
                    SceneMusicDao.Properties.Scene_id.eq(get_id())).
                    orderAsc(SceneMusicDao.Properties.Music_name).build();
            List<SceneMusic> tempMusics = query.list();
            synchronized (this) {
                if (tMusics == null) {
                    tMusics = tempMusics;
                }
            }
        }
        return tMusics;
    }
    public List<SceneMusic> getUSBMusic() {
        if(isCreate())
            return null;
        if (musics == null || uMusics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Query<SceneMusic> query = daoSession.getSceneMusicDao().queryBuilder().where(SceneMusicDao.Properties.Flag.eq(2),
                    SceneMusicDao.Properties.Scene_id.eq(get_id())).
                    orderAsc(SceneMusicDao.Properties.Music_name).build();
            List<SceneMusic> tempMusics = query.list();
            synchronized (this) {
                if (uMusics == null) {
                    uMusics = tempMusics;
                }
            }
        }
        return uMusics;
    }

    public List<SceneMusic> getCloudMusic() {
        if(isCreate())
            return null;
        if (musics == null || cloudMusics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Query<SceneMusic> query = daoSession.getSceneMusicDao().queryBuilder().where(SceneMusicDao.Properties.Flag.eq(15),
                    SceneMusicDao.Properties.Scene_id.eq(get_id())).
                    orderAsc(SceneMusicDao.Properties.Music_name).build();
            List<SceneMusic> tempMusics = query.list();
            synchronized (this) {
                if (cloudMusics == null) {
                    cloudMusics = tempMusics;
                }
            }
        }
        return cloudMusics;
    }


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
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1350980393)
    public List<SceneMusic> getMusics() {
        if (musics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SceneMusicDao targetDao = daoSession.getSceneMusicDao();
            List<SceneMusic> musicsNew = targetDao._queryScene_Musics(_id);
            synchronized (this) {
                if (musics == null) {
                    musics = musicsNew;
                }
            }
        }
        return musics;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 1331509003)
    public synchronized void resetMusics() {
        musics = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public int getNet_scene_pos() {
        return net_scene_pos;
    }

    public void setNet_scene_pos(int net_scene_pos) {
        this.net_scene_pos = net_scene_pos;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 293335226)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSceneDao() : null;
    }
}
