/*
 * Maps SmartSceneDevice objects to rows of the SMART_SCENE_DEVICE table for greenDAO; the link type is stored as text through LinkTypeConvert.
 */
package com.cyratra.music.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyratra.music.bean.convert.LinkTypeConvert;
import com.cyratra.smartui.LinkType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SMART_SCENE_DEVICE".
 */
public class SmartSceneDeviceDao extends AbstractDao<SmartSceneDevice, Long> {

    public static final String TABLENAME = "SMART_SCENE_DEVICE";

    /**
     * Properties of entity SmartSceneDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SceneId = new Property(1, String.class, "sceneId", false, "SCENE_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property LinkType = new Property(5, String.class, "linkType", false, "LINK_TYPE");
    }

    private final LinkTypeConvert linkTypeConverter = new LinkTypeConvert();

    public SmartSceneDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public SmartSceneDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMART_SCENE_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"SCENE_ID\" TEXT ," + // // 1: sceneId
                "\"DEVICE_ID\" TEXT ," + // // 2: deviceId
                "\"NAME\" TEXT ," + // // 3: name
                "\"TYPE\" TEXT ," + // // 4: type
                "\"LINK_TYPE\" TEXT );"); // 5: linkType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMART_SCENE_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmartSceneDevice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(2, sceneId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        LinkType linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(6, linkTypeConverter.convertToDatabaseValue(linkType));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmartSceneDevice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(2, sceneId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        LinkType linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(6, linkTypeConverter.convertToDatabaseValue(linkType));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmartSceneDevice readEntity(Cursor cursor, int offset) {
        SmartSceneDevice entity = new SmartSceneDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : linkTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmartSceneDevice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSceneId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkType(cursor.isNull(offset + 5) ? null : linkTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmartSceneDevice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmartSceneDevice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmartSceneDevice entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
