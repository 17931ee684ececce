/*
 * Maps CustomFreshAir objects to rows of the CUSTOM_FRESH_AIR table for greenDAO (fresh-air units: room, gateway, bus address, on/off and fan speed).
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
 * DAO for table "CUSTOM_FRESH_AIR".
 */
public class CustomFreshAirDao extends AbstractDao<CustomFreshAir, Long> {

    public static final String TABLENAME = "CUSTOM_FRESH_AIR";

    /**
     * Properties of entity CustomFreshAir.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property RoomName = new Property(3, String.class, "roomName", false, "ROOM_NAME");
        public final static Property Gateway = new Property(4, String.class, "gateway", false, "GATEWAY");
        public final static Property DeviceAddress = new Property(5, String.class, "deviceAddress", false, "DEVICE_ADDRESS");
        public final static Property IsOpen = new Property(6, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property FanSpeed = new Property(7, int.class, "fanSpeed", false, "FAN_SPEED");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
    }

    public CustomFreshAirDao(DaoConfig config) {
        super(config);
    }
    
    public CustomFreshAirDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_FRESH_AIR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"DEVICE_ID\" TEXT ," + // // 1: deviceId
                "\"DEVICE_NAME\" TEXT ," + // // 2: deviceName
                "\"ROOM_NAME\" TEXT ," + // // 3: roomName
                "\"GATEWAY\" TEXT ," + // // 4: gateway
                "\"DEVICE_ADDRESS\" TEXT ," + // // 5: deviceAddress
                "\"IS_OPEN\" INTEGER NOT NULL ," + // // 6: isOpen
                "\"FAN_SPEED\" INTEGER NOT NULL ," + // // 7: fanSpeed
                "\"TYPE\" TEXT );"); // 8: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_FRESH_AIR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomFreshAir entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(4, roomName);
        }

        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(5, gateway);
        }

        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(6, deviceAddress);
        }
        stmt.bindLong(7, entity.getIsOpen() ? 1L: 0L);
        stmt.bindLong(8, entity.getFanSpeed());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomFreshAir entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(4, roomName);
        }

        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(5, gateway);
        }

        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(6, deviceAddress);
        }
        stmt.bindLong(7, entity.getIsOpen() ? 1L: 0L);
        stmt.bindLong(8, entity.getFanSpeed());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CustomFreshAir readEntity(Cursor cursor, int offset) {
        CustomFreshAir entity = new CustomFreshAir( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getShort(offset + 6) != 0,
            cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomFreshAir entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGateway(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsOpen(cursor.getShort(offset + 6) != 0);
        entity.setFanSpeed(cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CustomFreshAir entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomFreshAir entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomFreshAir entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
