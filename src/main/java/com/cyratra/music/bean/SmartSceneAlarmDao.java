/*
 * Maps SmartSceneAlarm objects to rows of the SMART_SCENE_ALARM table for greenDAO.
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
 * DAO for table "SMART_SCENE_ALARM".
 */
public class SmartSceneAlarmDao extends AbstractDao<SmartSceneAlarm, Long> {

    public static final String TABLENAME = "SMART_SCENE_ALARM";

    /**
     * Properties of entity SmartSceneAlarm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hour = new Property(1, int.class, "hour", false, "HOUR");
        public final static Property Min = new Property(2, int.class, "min", false, "MIN");
        public final static Property Week = new Property(3, String.class, "week", false, "WEEK");
    }

    public SmartSceneAlarmDao(DaoConfig config) {
        super(config);
    }
    
    public SmartSceneAlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMART_SCENE_ALARM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"HOUR\" INTEGER NOT NULL ," + // // 1: hour
                "\"MIN\" INTEGER NOT NULL ," + // // 2: min
                "\"WEEK\" TEXT );"); // 3: week
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMART_SCENE_ALARM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmartSceneAlarm entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getMin());

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(4, week);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmartSceneAlarm entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getMin());

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(4, week);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmartSceneAlarm readEntity(Cursor cursor, int offset) {
        SmartSceneAlarm entity = new SmartSceneAlarm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmartSceneAlarm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setMin(cursor.getInt(offset + 2));
        entity.setWeek(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmartSceneAlarm entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmartSceneAlarm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmartSceneAlarm entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
