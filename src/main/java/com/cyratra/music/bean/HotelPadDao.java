/*
 * Maps HotelPad rooms (area, group, mode and bound music) to rows of the HOTEL_PAD table for greenDAO.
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
 * DAO for table "HOTEL_PAD".
 */
public class HotelPadDao extends AbstractDao<HotelPad, Long> {

    public static final String TABLENAME = "HOTEL_PAD";

    /**
     * Properties of entity HotelPad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AId = new Property(0, Long.class, "aId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AreaId = new Property(2, String.class, "areaId", false, "AREA_ID");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupModeId = new Property(4, String.class, "groupModeId", false, "GROUP_MODE_ID");
        public final static Property MusicSource = new Property(5, String.class, "musicSource", false, "MUSIC_SOURCE");
        public final static Property MusicData = new Property(6, String.class, "musicData", false, "MUSIC_DATA");
        public final static Property MusicName = new Property(7, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property PlayMusicId = new Property(8, String.class, "playMusicId", false, "PLAY_MUSIC_ID");
        public final static Property Icon = new Property(9, String.class, "icon", false, "ICON");
    }

    public HotelPadDao(DaoConfig config) {
        super(config);
    }
    
    public HotelPadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOTEL_PAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: aId
                "\"NAME\" TEXT ," + // // 1: name
                "\"AREA_ID\" TEXT ," + // // 2: areaId
                "\"GROUP_ID\" TEXT ," + // // 3: groupId
                "\"GROUP_MODE_ID\" TEXT ," + // // 4: groupModeId
                "\"MUSIC_SOURCE\" TEXT ," + // // 5: musicSource
                "\"MUSIC_DATA\" TEXT ," + // // 6: musicData
                "\"MUSIC_NAME\" TEXT ," + // // 7: musicName
                "\"PLAY_MUSIC_ID\" TEXT ," + // // 8: playMusicId
                "\"ICON\" TEXT );"); // 9: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOTEL_PAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotelPad entity) {
        stmt.clearBindings();

        Long aId = entity.getAId();
        if (aId != null) {
            stmt.bindLong(1, aId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(3, areaId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }

        String groupModeId = entity.getGroupModeId();
        if (groupModeId != null) {
            stmt.bindString(5, groupModeId);
        }

        String musicSource = entity.getMusicSource();
        if (musicSource != null) {
            stmt.bindString(6, musicSource);
        }

        String musicData = entity.getMusicData();
        if (musicData != null) {
            stmt.bindString(7, musicData);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(8, musicName);
        }

        String playMusicId = entity.getPlayMusicId();
        if (playMusicId != null) {
            stmt.bindString(9, playMusicId);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotelPad entity) {
        stmt.clearBindings();

        Long aId = entity.getAId();
        if (aId != null) {
            stmt.bindLong(1, aId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(3, areaId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }

        String groupModeId = entity.getGroupModeId();
        if (groupModeId != null) {
            stmt.bindString(5, groupModeId);
        }

        String musicSource = entity.getMusicSource();
        if (musicSource != null) {
            stmt.bindString(6, musicSource);
        }

        String musicData = entity.getMusicData();
        if (musicData != null) {
            stmt.bindString(7, musicData);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(8, musicName);
        }

        String playMusicId = entity.getPlayMusicId();
        if (playMusicId != null) {
            stmt.bindString(9, playMusicId);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HotelPad readEntity(Cursor cursor, int offset) {
        HotelPad entity = new HotelPad( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotelPad entity, int offset) {
        entity.setAId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupModeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMusicSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMusicData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMusicName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlayMusicId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HotelPad entity, long rowId) {
        entity.setAId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HotelPad entity) {
        if(entity != null) {
            return entity.getAId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HotelPad entity) {
        return entity.getAId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
