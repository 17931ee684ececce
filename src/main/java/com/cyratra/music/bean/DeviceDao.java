/*
 * Maps Device objects to rows of the DEVICE table for greenDAO (RS485 devices: name, zone, floor, type, id, action, attributes, control data).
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
 * DAO for table "DEVICE".
 */
public class DeviceDao extends AbstractDao<Device, Long> {

    public static final String TABLENAME = "DEVICE";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Zone = new Property(2, String.class, "zone", false, "ZONE");
        public final static Property Floor = new Property(3, String.class, "floor", false, "FLOOR");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property DeviceId = new Property(5, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Zone_Id = new Property(6, int.class, "zone_Id", false, "ZONE_ID");
        public final static Property Floor_Id = new Property(7, int.class, "floor_Id", false, "FLOOR_ID");
        public final static Property Action = new Property(8, String.class, "action", false, "ACTION");
        public final static Property IsSupportCallback = new Property(9, boolean.class, "isSupportCallback", false, "IS_SUPPORT_CALLBACK");
        public final static Property Attributes = new Property(10, String.class, "attributes", false, "ATTRIBUTES");
        public final static Property ControlData = new Property(11, String.class, "controlData", false, "CONTROL_DATA");
    }

    public DeviceDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"NAME\" TEXT ," + // // 1: name
                "\"ZONE\" TEXT ," + // // 2: zone
                "\"FLOOR\" TEXT ," + // // 3: floor
                "\"TYPE\" TEXT ," + // // 4: type
                "\"DEVICE_ID\" TEXT ," + // // 5: deviceId
                "\"ZONE_ID\" INTEGER NOT NULL ," + // // 6: zone_Id
                "\"FLOOR_ID\" INTEGER NOT NULL ," + // // 7: floor_Id
                "\"ACTION\" TEXT ," + // // 8: action
                "\"IS_SUPPORT_CALLBACK\" INTEGER NOT NULL ," + // // 9: isSupportCallback
                "\"ATTRIBUTES\" TEXT ," + // // 10: attributes
                "\"CONTROL_DATA\" TEXT );"); // 11: controlData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(3, zone);
        }

        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(4, floor);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(6, deviceId);
        }
        stmt.bindLong(7, entity.getZone_Id());
        stmt.bindLong(8, entity.getFloor_Id());

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(9, action);
        }
        stmt.bindLong(10, entity.getIsSupportCallback() ? 1L: 0L);

        String attributes = entity.getAttributes();
        if (attributes != null) {
            stmt.bindString(11, attributes);
        }

        String controlData = entity.getControlData();
        if (controlData != null) {
            stmt.bindString(12, controlData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(3, zone);
        }

        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(4, floor);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(6, deviceId);
        }
        stmt.bindLong(7, entity.getZone_Id());
        stmt.bindLong(8, entity.getFloor_Id());

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(9, action);
        }
        stmt.bindLong(10, entity.getIsSupportCallback() ? 1L: 0L);

        String attributes = entity.getAttributes();
        if (attributes != null) {
            stmt.bindString(11, attributes);
        }

        String controlData = entity.getControlData();
        if (controlData != null) {
            stmt.bindString(12, controlData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        Device entity = new Device( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getShort(offset + 9) != 0,
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFloor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setZone_Id(cursor.getInt(offset + 6));
        entity.setFloor_Id(cursor.getInt(offset + 7));
        entity.setAction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSupportCallback(cursor.getShort(offset + 9) != 0);
        entity.setAttributes(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setControlData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Device entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
