/*
 * Maps CustomScene objects to rows of the CUSTOM_SCENE table for greenDAO (custom light scenes: address, DALI codes, colour temperature, music and alarm).
 */
package com.cyratra.music.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_SCENE".
 */
public class CustomSceneDao extends AbstractDao<CustomScene, Long> {

    public static final String TABLENAME = "CUSTOM_SCENE";

    /**
     * Properties of entity CustomScene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SceneId = new Property(1, String.class, "sceneId", false, "SCENE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property SrcAddress = new Property(4, String.class, "srcAddress", false, "SRC_ADDRESS");
        public final static Property DaliAddress = new Property(5, String.class, "daliAddress", false, "DALI_ADDRESS");
        public final static Property DaliControlCode = new Property(6, String.class, "daliControlCode", false, "DALI_CONTROL_CODE");
        public final static Property CtControlLow = new Property(7, String.class, "ctControlLow", false, "CT_CONTROL_LOW");
        public final static Property CtControlHeight = new Property(8, String.class, "ctControlHeight", false, "CT_CONTROL_HEIGHT");
        public final static Property ItemType = new Property(9, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property IsCheck = new Property(10, boolean.class, "isCheck", false, "IS_CHECK");
        public final static Property IsControlCT = new Property(11, boolean.class, "isControlCT", false, "IS_CONTROL_CT");
        public final static Property SceneType = new Property(12, String.class, "sceneType", false, "SCENE_TYPE");
        public final static Property MusicSource = new Property(13, int.class, "musicSource", false, "MUSIC_SOURCE");
        public final static Property MusicName = new Property(14, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property MusicPath = new Property(15, String.class, "musicPath", false, "MUSIC_PATH");
        public final static Property Hour = new Property(16, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(17, int.class, "minute", false, "MINUTE");
        public final static Property DaysOfWeek = new Property(18, int.class, "daysOfWeek", false, "DAYS_OF_WEEK");
        public final static Property Time = new Property(19, long.class, "time", false, "TIME");
        public final static Property AlarmEnabled = new Property(20, boolean.class, "alarmEnabled", false, "ALARM_ENABLED");
    }

    public CustomSceneDao(DaoConfig config) {
        super(config);
    }
    
    public CustomSceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_SCENE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"SCENE_ID\" TEXT ," + // // 1: sceneId
                "\"NAME\" TEXT ," + // // 2: name
                "\"ICON\" TEXT ," + // // 3: icon
                "\"SRC_ADDRESS\" TEXT ," + // // 4: srcAddress
                "\"DALI_ADDRESS\" TEXT ," + // // 5: daliAddress
                "\"DALI_CONTROL_CODE\" TEXT ," + // // 6: daliControlCode
                "\"CT_CONTROL_LOW\" TEXT ," + // // 7: ctControlLow
                "\"CT_CONTROL_HEIGHT\" TEXT ," + // // 8: ctControlHeight
                "\"ITEM_TYPE\" TEXT ," + // // 9: itemType
                "\"IS_CHECK\" INTEGER NOT NULL ," + // // 10: isCheck
                "\"IS_CONTROL_CT\" INTEGER NOT NULL ," + // // 11: isControlCT
                "\"SCENE_TYPE\" TEXT ," + // // 12: sceneType
                "\"MUSIC_SOURCE\" INTEGER NOT NULL ," + // // 13: musicSource
                "\"MUSIC_NAME\" TEXT ," + // // 14: musicName
                "\"MUSIC_PATH\" TEXT ," + // // 15: musicPath
                "\"HOUR\" INTEGER NOT NULL ," + // // 16: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // // 17: minute
                "\"DAYS_OF_WEEK\" INTEGER NOT NULL ," + // // 18: daysOfWeek
                "\"TIME\" INTEGER NOT NULL ," + // // 19: time
                "\"ALARM_ENABLED\" INTEGER NOT NULL );"); // 20: alarmEnabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_SCENE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomScene entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(2, sceneId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String srcAddress = entity.getSrcAddress();
        if (srcAddress != null) {
            stmt.bindString(5, srcAddress);
        }

        String daliAddress = entity.getDaliAddress();
        if (daliAddress != null) {
            stmt.bindString(6, daliAddress);
        }

        String daliControlCode = entity.getDaliControlCode();
        if (daliControlCode != null) {
            stmt.bindString(7, daliControlCode);
        }

        String ctControlLow = entity.getCtControlLow();
        if (ctControlLow != null) {
            stmt.bindString(8, ctControlLow);
        }

        String ctControlHeight = entity.getCtControlHeight();
        if (ctControlHeight != null) {
            stmt.bindString(9, ctControlHeight);
        }

        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(10, itemType);
        }
        stmt.bindLong(11, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsControlCT() ? 1L: 0L);

        String sceneType = entity.getSceneType();
        if (sceneType != null) {
            stmt.bindString(13, sceneType);
        }
        stmt.bindLong(14, entity.getMusicSource());

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(15, musicName);
        }

        String musicPath = entity.getMusicPath();
        if (musicPath != null) {
            stmt.bindString(16, musicPath);
        }
        stmt.bindLong(17, entity.getHour());
        stmt.bindLong(18, entity.getMinute());
        stmt.bindLong(19, entity.getDaysOfWeek());
        stmt.bindLong(20, entity.getTime());
        stmt.bindLong(21, entity.getAlarmEnabled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomScene entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(2, sceneId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String srcAddress = entity.getSrcAddress();
        if (srcAddress != null) {
            stmt.bindString(5, srcAddress);
        }

        String daliAddress = entity.getDaliAddress();
        if (daliAddress != null) {
            stmt.bindString(6, daliAddress);
        }

        String daliControlCode = entity.getDaliControlCode();
        if (daliControlCode != null) {
            stmt.bindString(7, daliControlCode);
        }

        String ctControlLow = entity.getCtControlLow();
        if (ctControlLow != null) {
            stmt.bindString(8, ctControlLow);
        }

        String ctControlHeight = entity.getCtControlHeight();
        if (ctControlHeight != null) {
            stmt.bindString(9, ctControlHeight);
        }

        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(10, itemType);
        }
        stmt.bindLong(11, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsControlCT() ? 1L: 0L);

        String sceneType = entity.getSceneType();
        if (sceneType != null) {
            stmt.bindString(13, sceneType);
        }
        stmt.bindLong(14, entity.getMusicSource());

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(15, musicName);
        }

        String musicPath = entity.getMusicPath();
        if (musicPath != null) {
            stmt.bindString(16, musicPath);
        }
        stmt.bindLong(17, entity.getHour());
        stmt.bindLong(18, entity.getMinute());
        stmt.bindLong(19, entity.getDaysOfWeek());
        stmt.bindLong(20, entity.getTime());
        stmt.bindLong(21, entity.getAlarmEnabled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CustomScene readEntity(Cursor cursor, int offset) {
        CustomScene entity = new CustomScene( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.getShort(offset + 10) != 0,
            cursor.getShort(offset + 11) != 0,
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.getInt(offset + 16),
            cursor.getInt(offset + 17),
            cursor.getInt(offset + 18),
            cursor.getLong(offset + 19),
            cursor.getShort(offset + 20) != 0 //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomScene entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSceneId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSrcAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDaliAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDaliControlCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCtControlLow(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCtControlHeight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsCheck(cursor.getShort(offset + 10) != 0);
        entity.setIsControlCT(cursor.getShort(offset + 11) != 0);
        entity.setSceneType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMusicSource(cursor.getInt(offset + 13));
        entity.setMusicName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMusicPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHour(cursor.getInt(offset + 16));
        entity.setMinute(cursor.getInt(offset + 17));
        entity.setDaysOfWeek(cursor.getInt(offset + 18));
        entity.setTime(cursor.getLong(offset + 19));
        entity.setAlarmEnabled(cursor.getShort(offset + 20) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CustomScene entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomScene entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomScene entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
