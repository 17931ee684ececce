/*
 * Maps IotFloor objects to rows of the IOT_FLOOR table for greenDAO: it creates and drops the
 * table, binds entity fields into statements and rebuilds entities from cursor rows. The floor ID
 * is the AUTOINCREMENT _id key, the zone array is stored as one TEXT column through StrArrConvert,
 * and isAdd is stored as a 0 or 1 integer. The column order in Properties, createTable, the bind
 * indexes and the cursor offsets must all agree.
 */
package com.cyratra.music.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyratra.music.bean.convert.StrArrConvert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IOT_FLOOR".
 */
public class IotFloorDao extends AbstractDao<IotFloor, Long> {

    public static final String TABLENAME = "IOT_FLOOR";

    /**
     * Properties of entity IotFloor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor offsets used in readEntity; ZoneInfo is typed String
         * because the array is stored as converted text.
         */
        public final static Property FloorId = new Property(0, Long.class, "floorId", true, "_id");
        public final static Property Floor = new Property(1, String.class, "floor", false, "FLOOR");
        public final static Property ZoneInfo = new Property(2, String.class, "zoneInfo", false, "ZONE_INFO");
        public final static Property IsAdd = new Property(3, boolean.class, "isAdd", false, "IS_ADD");
    }

    private final StrArrConvert zoneInfoConverter = new StrArrConvert();

    public IotFloorDao(DaoConfig config) {
        super(config);
    }

    public IotFloorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IOT_FLOOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: floorId
                "\"FLOOR\" TEXT," + // 1: floor
                "\"ZONE_INFO\" TEXT," + // 2: zoneInfo
                "\"IS_ADD\" INTEGER NOT NULL );"); // 3: isAdd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IOT_FLOOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IotFloor entity) {
        // Clearing first matters because null fields are skipped below: a skipped parameter must
        // be NULL, not left over from the previous entity bound to the same statement. Statement
        // indexes start at 1 while cursor offsets start at 0, so column _id is bind 1 but offset
        // 0.
        stmt.clearBindings();
 
        Long floorId = entity.getFloorId();
        if (floorId != null) {
            stmt.bindLong(1, floorId);
        }
 
        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(2, floor);
        }
 
        String[] zoneInfo = entity.getZoneInfo();
        if (zoneInfo != null) {
            stmt.bindString(3, zoneInfoConverter.convertToDatabaseValue(zoneInfo));
        }
        // isAdd is a primitive and never null, so it is always bound, as 1 for true and 0 for
        // false.
        stmt.bindLong(4, entity.getIsAdd() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IotFloor entity) {
        stmt.clearBindings();
 
        Long floorId = entity.getFloorId();
        if (floorId != null) {
            stmt.bindLong(1, floorId);
        }
 
        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(2, floor);
        }
 
        String[] zoneInfo = entity.getZoneInfo();
        if (zoneInfo != null) {
            stmt.bindString(3, zoneInfoConverter.convertToDatabaseValue(zoneInfo));
        }
        stmt.bindLong(4, entity.getIsAdd() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IotFloor readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so the columns can sit
        // anywhere in a wider row; a NULL ZONE_INFO stays null instead of going through the
        // converter.
        IotFloor entity = new IotFloor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // floorId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // floor
            cursor.isNull(offset + 2) ? null : zoneInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)), // zoneInfo
            cursor.getShort(offset + 3) != 0 // isAdd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IotFloor entity, int offset) {
        entity.setFloorId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZoneInfo(cursor.isNull(offset + 2) ? null : zoneInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        // Any non-zero stored value reads as true, so a stored 1 gives isAdd true and 0 gives
        // false.
        entity.setIsAdd(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IotFloor entity, long rowId) {
        // After an insert with a null floorId, SQLite assigns the row ID, e.g. 7. It is written
        // back into the entity so that later updates and deletes find the row.
        entity.setFloorId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IotFloor entity) {
        if(entity != null) {
            return entity.getFloorId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IotFloor entity) {
        // Expects a non-null entity, unlike getKey, which returns null for one.
        return entity.getFloorId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
