/*
 * Maps IotZone objects to the IOT_ZONE SQLite table through greenDAO, keyed by a Long stored in
 * the _id column. The static createTable and dropTable build the schema. AbstractDao then calls
 * bindValues to fill insert and update statements, readEntity and readKey to turn cursor rows back
 * into objects, and updateKeyAfterInsert to copy a new row id into the entity. Every method shares
 * the same column layout: zoneId is cursor index 0 and bind position 1, and zone is index 1 and
 * position 2.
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
 * DAO for table "IOT_ZONE".
 */
public class IotZoneDao extends AbstractDao<IotZone, Long> {

    public static final String TABLENAME = "IOT_ZONE";

    /**
     * Properties of entity IotZone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that the readers add to their offset and, plus one,
         * the bind position; true marks this as the primary-key column mapped to _id.
         */
        public final static Property ZoneId = new Property(0, Long.class, "zoneId", true, "_id");
        public final static Property Zone = new Property(1, String.class, "zone", false, "ZONE");
    }


    public IotZoneDao(DaoConfig config) {
        super(config);
    }
    
    public IotZoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite choose the key when _id is left NULL on insert; the column
        // order here must stay in step with the offsets used below.
        db.execSQL("CREATE TABLE " + constraint + "\"IOT_ZONE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: zoneId
                "\"ZONE\" TEXT);"); // 1: zone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IOT_ZONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IotZone entity) {
        // Statements are reused and a null field skips its bind call, so without this reset the
        // previous entity's value would stay bound instead of NULL.
        stmt.clearBindings();
 
        Long zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindLong(1, zoneId);
        }
 
        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(2, zone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IotZone entity) {
        stmt.clearBindings();
 
        Long zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindLong(1, zoneId);
        }
 
        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(2, zone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this reader work when the table's columns start part way into a joined
        // row; with offset 3 the key comes from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IotZone readEntity(Cursor cursor, int offset) {
        IotZone entity = new IotZone( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // zoneId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // zone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IotZone entity, int offset) {
        entity.setZoneId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IotZone entity, long rowId) {
        // Receives the row id that SQLite produced, so an entity inserted with a null zoneId
        // leaves the insert holding its real key.
        entity.setZoneId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IotZone entity) {
        if(entity != null) {
            return entity.getZoneId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IotZone entity) {
        return entity.getZoneId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
