/*
 * Maps CustomHeating objects to rows of the CUSTOM_HEATING table for greenDAO (floor-heating units: room, gateway, bus address, temperatures and frost guard).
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
 * DAO for table "CUSTOM_HEATING".
 */
public class CustomHeatingDao extends AbstractDao<CustomHeating, Long> {

    public static final String TABLENAME = "CUSTOM_HEATING";

    /**
     * Properties of entity CustomHeating.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property RoomName = new Property(3, String.class, "roomName", false, "ROOM_NAME");
        public final static Property Gateway = new Property(4, String.class, "gateway", false, "GATEWAY");
        public final static Property DeviceAddress = new Property(5, String.class, "deviceAddress", false, "DEVICE_ADDRESS");
        public final static Property RoomTemp = new Property(6, int.class, "roomTemp", false, "ROOM_TEMP");
        public final static Property Temp = new Property(7, int.class, "temp", false, "TEMP");
        public final static Property IsOpenColdProtect = new Property(8, boolean.class, "isOpenColdProtect", false, "IS_OPEN_COLD_PROTECT");
        public final static Property IsOpen = new Property(9, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
    }

    public CustomHeatingDao(DaoConfig config) {
        super(config);
    }
    
    public CustomHeatingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_HEATING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"DEVICE_ID\" TEXT ," + // // 1: deviceId
                "\"DEVICE_NAME\" TEXT ," + // // 2: deviceName
                "\"ROOM_NAME\" TEXT ," + // // 3: roomName
                "\"GATEWAY\" TEXT ," + // // 4: gateway
                "\"DEVICE_ADDRESS\" TEXT ," + // // 5: deviceAddress
                "\"ROOM_TEMP\" INTEGER NOT NULL ," + // // 6: roomTemp
                "\"TEMP\" INTEGER NOT NULL ," + // // 7: temp
                "\"IS_OPEN_COLD_PROTECT\" INTEGER NOT NULL ," + // // 8: isOpenColdProtect
                "\"IS_OPEN\" INTEGER NOT NULL ," + // // 9: isOpen
                "\"TYPE\" TEXT );"); // 10: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_HEATING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomHeating entity) {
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
        stmt.bindLong(7, entity.getRoomTemp());
        stmt.bindLong(8, entity.getTemp());
        stmt.bindLong(9, entity.getIsOpenColdProtect() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsOpen() ? 1L: 0L);

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomHeating entity) {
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
        stmt.bindLong(7, entity.getRoomTemp());
        stmt.bindLong(8, entity.getTemp());
        stmt.bindLong(9, entity.getIsOpenColdProtect() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsOpen() ? 1L: 0L);

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CustomHeating readEntity(Cursor cursor, int offset) {
        CustomHeating entity = new CustomHeating( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getShort(offset + 8) != 0,
            cursor.getShort(offset + 9) != 0,
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomHeating entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGateway(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomTemp(cursor.getInt(offset + 6));
        entity.setTemp(cursor.getInt(offset + 7));
        entity.setIsOpenColdProtect(cursor.getShort(offset + 8) != 0);
        entity.setIsOpen(cursor.getShort(offset + 9) != 0);
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CustomHeating entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomHeating entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomHeating entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
