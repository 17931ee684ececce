/*
 * Creates, drops and versions the SQLite tables for favorites, alarms, scenes and scene music
 * through greenDAO, and hands out sessions. The constructor registers each DAO class into
 * daoConfigMap, and newSession passes that map to DaoSession. OpenHelper builds the tables on
 * first open, while DevOpenHelper rebuilds them on any version change.
 */
package com.cyratra.music.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyratra.music.scenemusic.entity.SceneDao;
import com.cyratra.music.scenemusic.entity.SceneMusicDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import com.cyratra.music.huateng.bean.HuatengAlarmDao;
import com.cyratra.music.huateng.bean.SceneModeMusicDao;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends an existing database through onUpgrade; with DevOpenHelper, that
     * deletes all stored rows.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE; when ifNotExists is true, a table that already
        // exists is left as it is.
        MusicFavoriteDao.createTable(db, ifNotExists);
        YZAlarmDao.createTable(db, ifNotExists);
        SceneDao.createTable(db, ifNotExists);
        SceneMusicDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        AccessTokenDao.createTable(db, ifNotExists);
        ApplianceDao.createTable(db, ifNotExists);
        ApplianceTypeDao.createTable(db, ifNotExists);
        HotelPadDao.createTable(db, ifNotExists);
        IotFloorDao.createTable(db, ifNotExists);
        IotZoneDao.createTable(db, ifNotExists);
        SmartSceneDao.createTable(db, ifNotExists);
        SmartSceneAlarmDao.createTable(db, ifNotExists);
        SmartSceneDeviceDao.createTable(db, ifNotExists);
        CustomSceneDao.createTable(db, ifNotExists);
        CustomFreshAirDao.createTable(db, ifNotExists);
        CustomHeatingDao.createTable(db, ifNotExists);
        CustomAirConditionDao.createTable(db, ifNotExists);
        OtherDeviceDao.createTable(db, ifNotExists);
        HuatengAlarmDao.createTable(db, ifNotExists);
        SceneModeMusicDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MusicFavoriteDao.dropTable(db, ifExists);
        YZAlarmDao.dropTable(db, ifExists);
        SceneDao.dropTable(db, ifExists);
        SceneMusicDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        AccessTokenDao.dropTable(db, ifExists);
        ApplianceDao.dropTable(db, ifExists);
        ApplianceTypeDao.dropTable(db, ifExists);
        HotelPadDao.dropTable(db, ifExists);
        IotFloorDao.dropTable(db, ifExists);
        IotZoneDao.dropTable(db, ifExists);
        SmartSceneDao.dropTable(db, ifExists);
        SmartSceneAlarmDao.dropTable(db, ifExists);
        SmartSceneDeviceDao.dropTable(db, ifExists);
        CustomSceneDao.dropTable(db, ifExists);
        CustomFreshAirDao.dropTable(db, ifExists);
        CustomHeatingDao.dropTable(db, ifExists);
        CustomAirConditionDao.dropTable(db, ifExists);
        OtherDeviceDao.dropTable(db, ifExists);
        HuatengAlarmDao.dropTable(db, ifExists);
        SceneModeMusicDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // This uses DevOpenHelper, so opening a database with an older schema version wipes every
        // table first.
        Database db = (new DaoMaster.DevOpenHelper(context, name)).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO that DaoSession uses must be registered here, otherwise its config lookup there
     * finds nothing.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MusicFavoriteDao.class);
        registerDaoClass(YZAlarmDao.class);
        registerDaoClass(SceneDao.class);
        registerDaoClass(SceneMusicDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(AccessTokenDao.class);
        registerDaoClass(ApplianceDao.class);
        registerDaoClass(ApplianceTypeDao.class);
        registerDaoClass(HotelPadDao.class);
        registerDaoClass(IotFloorDao.class);
        registerDaoClass(IotZoneDao.class);
        registerDaoClass(SmartSceneDao.class);
        registerDaoClass(SmartSceneAlarmDao.class);
        registerDaoClass(SmartSceneDeviceDao.class);
        registerDaoClass(CustomSceneDao.class);
        registerDaoClass(CustomFreshAirDao.class);
        registerDaoClass(CustomHeatingDao.class);
        registerDaoClass(CustomAirConditionDao.class);
        registerDaoClass(OtherDeviceDao.class);
        registerDaoClass(HuatengAlarmDao.class);
        registerDaoClass(SceneModeMusicDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key for the life of this session, so repeated loads of
        // one key return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs on a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so that absent tables do not fail, then recreates the
            // current schema; all earlier rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
