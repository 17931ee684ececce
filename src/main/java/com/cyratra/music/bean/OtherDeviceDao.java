/*
 * Maps OtherDevice objects to rows of the OTHER_DEVICE table for greenDAO (custom RS485 devices: name and the six key labels).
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
 * DAO for table "OTHER_DEVICE".
 */
public class OtherDeviceDao extends AbstractDao<OtherDevice, Long> {

    public static final String TABLENAME = "OTHER_DEVICE";

    /**
     * Properties of entity OtherDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property BtnName1 = new Property(3, String.class, "btnName1", false, "BTN_NAME1");
        public final static Property BtnName2 = new Property(4, String.class, "btnName2", false, "BTN_NAME2");
        public final static Property BtnName3 = new Property(5, String.class, "btnName3", false, "BTN_NAME3");
        public final static Property BtnName4 = new Property(6, String.class, "btnName4", false, "BTN_NAME4");
        public final static Property BtnName5 = new Property(7, String.class, "btnName5", false, "BTN_NAME5");
        public final static Property BtnName6 = new Property(8, String.class, "btnName6", false, "BTN_NAME6");
    }

    public OtherDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public OtherDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"DEVICE_ID\" TEXT ," + // // 1: deviceId
                "\"NAME\" TEXT ," + // // 2: name
                "\"BTN_NAME1\" TEXT ," + // // 3: btnName1
                "\"BTN_NAME2\" TEXT ," + // // 4: btnName2
                "\"BTN_NAME3\" TEXT ," + // // 5: btnName3
                "\"BTN_NAME4\" TEXT ," + // // 6: btnName4
                "\"BTN_NAME5\" TEXT ," + // // 7: btnName5
                "\"BTN_NAME6\" TEXT );"); // 8: btnName6
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OtherDevice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String btnName1 = entity.getBtnName1();
        if (btnName1 != null) {
            stmt.bindString(4, btnName1);
        }

        String btnName2 = entity.getBtnName2();
        if (btnName2 != null) {
            stmt.bindString(5, btnName2);
        }

        String btnName3 = entity.getBtnName3();
        if (btnName3 != null) {
            stmt.bindString(6, btnName3);
        }

        String btnName4 = entity.getBtnName4();
        if (btnName4 != null) {
            stmt.bindString(7, btnName4);
        }

        String btnName5 = entity.getBtnName5();
        if (btnName5 != null) {
            stmt.bindString(8, btnName5);
        }

        String btnName6 = entity.getBtnName6();
        if (btnName6 != null) {
            stmt.bindString(9, btnName6);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OtherDevice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String btnName1 = entity.getBtnName1();
        if (btnName1 != null) {
            stmt.bindString(4, btnName1);
        }

        String btnName2 = entity.getBtnName2();
        if (btnName2 != null) {
            stmt.bindString(5, btnName2);
        }

        String btnName3 = entity.getBtnName3();
        if (btnName3 != null) {
            stmt.bindString(6, btnName3);
        }

        String btnName4 = entity.getBtnName4();
        if (btnName4 != null) {
            stmt.bindString(7, btnName4);
        }

        String btnName5 = entity.getBtnName5();
        if (btnName5 != null) {
            stmt.bindString(8, btnName5);
        }

        String btnName6 = entity.getBtnName6();
        if (btnName6 != null) {
            stmt.bindString(9, btnName6);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OtherDevice readEntity(Cursor cursor, int offset) {
        OtherDevice entity = new OtherDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OtherDevice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBtnName1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBtnName2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBtnName3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBtnName4(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBtnName5(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBtnName6(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OtherDevice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OtherDevice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OtherDevice entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
