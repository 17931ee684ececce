/*
 * The alarm module's copy of music.bean.YZAlarmDao (the alarm screens, YZAlarmManager and the alarm
 * DaoSession use this package).
 *
 * Maps YZAlarm entities to rows of the YZALARM SQLite table for greenDAO. Each Properties entry's
 * ordinal is its column position. createTable declares the columns in that order, both bindValues
 * methods bind column k to parameter k+1, and both read methods take column k from cursor position
 * offset+k, so these places must change together. Booleans are stored as 1/0 integers and String
 * fields as nullable TEXT. SQLite assigns the id on insert, and updateKeyAfterInsert writes it
 * back into the entity, which getKey and hasKey then report.
 */
package com.cyratra.music.module.alarm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZALARM".
*/
public class YZAlarmDao extends AbstractDao<YZAlarm, Long> {

    /**
     * createTable and dropTable spell the table name out in their SQL instead of using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "YZALARM";

    /**
     * Properties of entity YZAlarm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which fixes both the column position and the bind
         * index (ordinal+1). true marks the primary key, and the column is _id, not the field name
         * id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Enabled, IsShutDown and RadioOrTrack are boolean fields kept in INTEGER NOT NULL columns
         * holding 1 or 0.
         */
        public final static Property Enabled = new Property(1, boolean.class, "enabled", false, "ENABLED");
        public final static Property IsShutDown = new Property(2, boolean.class, "isShutDown", false, "IS_SHUT_DOWN");
        public final static Property Hour = new Property(3, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(4, int.class, "minute", false, "MINUTE");
        public final static Property DaysOfWeek = new Property(5, int.class, "daysOfWeek", false, "DAYS_OF_WEEK");
        /**
         * Time is the only long field besides Id, and it is bound and read as a long; reading it
         * with getInt would cut off values above Integer.MAX_VALUE.
         */
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Volume = new Property(7, int.class, "volume", false, "VOLUME");
        public final static Property Audiosrc = new Property(8, int.class, "audiosrc", false, "AUDIOSRC");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Path = new Property(10, String.class, "path", false, "PATH");
        public final static Property RadioOrTrack = new Property(11, boolean.class, "radioOrTrack", false, "RADIO_OR_TRACK");
        public final static Property Album = new Property(12, String.class, "album", false, "ALBUM");
        public final static Property TrackPos = new Property(13, int.class, "trackPos", false, "TRACK_POS");
        public final static Property Radio = new Property(14, String.class, "radio", false, "RADIO");
        public final static Property Song_id = new Property(15, String.class, "song_id", false, "SONG_ID");
        public final static Property Url = new Property(16, String.class, "url", false, "URL");
        public final static Property Page_id = new Property(17, int.class, "page_id", false, "PAGE_ID");
        public final static Property SearchKey = new Property(18, String.class, "searchKey", false, "SEARCH_KEY");
        public final static Property Area = new Property(19, String.class, "area", false, "AREA");
    }


    public YZAlarmDao(DaoConfig config) {
        super(config);
    }
    
    public YZAlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling this on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get INTEGER NOT NULL columns and String fields get nullable TEXT.
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"YZALARM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENABLED\" INTEGER NOT NULL ," + // 1: enabled
                "\"IS_SHUT_DOWN\" INTEGER NOT NULL ," + // 2: isShutDown
                "\"HOUR\" INTEGER NOT NULL ," + // 3: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 4: minute
                "\"DAYS_OF_WEEK\" INTEGER NOT NULL ," + // 5: daysOfWeek
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"VOLUME\" INTEGER NOT NULL ," + // 7: volume
                "\"AUDIOSRC\" INTEGER NOT NULL ," + // 8: audiosrc
                "\"NAME\" TEXT," + // 9: name
                "\"PATH\" TEXT," + // 10: path
                "\"RADIO_OR_TRACK\" INTEGER NOT NULL ," + // 11: radioOrTrack
                "\"ALBUM\" TEXT," + // 12: album
                "\"TRACK_POS\" INTEGER NOT NULL ," + // 13: trackPos
                "\"RADIO\" TEXT," + // 14: radio
                "\"SONG_ID\" TEXT," + // 15: song_id
                "\"URL\" TEXT," + // 16: url
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 17: page_id
                "\"SEARCH_KEY\" TEXT," + // 18: searchKey
                "\"AREA\" TEXT);"); // 19: area
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZALARM\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity, where parameter n holds the column with
     * ordinal n-1. This must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZAlarm entity) {
        // A statement can run for several entities in turn, and bindings stay until cleared.
        // Without this, a null field would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so _id is inserted as NULL and SQLite picks the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: enabled true is stored as 1 and false as 0; readEntity maps any nonzero value
        // back to true.
        stmt.bindLong(2, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsShutDown() ? 1L: 0L);
        stmt.bindLong(4, entity.getHour());
        stmt.bindLong(5, entity.getMinute());
        stmt.bindLong(6, entity.getDaysOfWeek());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getVolume());
        stmt.bindLong(9, entity.getAudiosrc());
 
        String name = entity.getName();
        // Skipping the bind leaves the parameter NULL after clearBindings, which the nullable TEXT
        // column accepts; every String field below follows the same pattern.
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
        stmt.bindLong(12, entity.getRadioOrTrack() ? 1L: 0L);
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(13, album);
        }
        stmt.bindLong(14, entity.getTrackPos());
 
        String radio = entity.getRadio();
        if (radio != null) {
            stmt.bindString(15, radio);
        }
 
        String song_id = entity.getSong_id();
        if (song_id != null) {
            stmt.bindString(16, song_id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(17, url);
        }
        stmt.bindLong(18, entity.getPage_id());
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(19, searchKey);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(20, area);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement version does, for the platform SQLiteStatement, so
     * any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZAlarm entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsShutDown() ? 1L: 0L);
        stmt.bindLong(4, entity.getHour());
        stmt.bindLong(5, entity.getMinute());
        stmt.bindLong(6, entity.getDaysOfWeek());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getVolume());
        stmt.bindLong(9, entity.getAudiosrc());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
        stmt.bindLong(12, entity.getRadioOrTrack() ? 1L: 0L);
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(13, album);
        }
        stmt.bindLong(14, entity.getTrackPos());
 
        String radio = entity.getRadio();
        if (radio != null) {
            stmt.bindString(15, radio);
        }
 
        String song_id = entity.getSong_id();
        if (song_id != null) {
            stmt.bindString(16, song_id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(17, url);
        }
        stmt.bindLong(18, entity.getPage_id());
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(19, searchKey);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(20, area);
        }
    }

    /**
     * Reads only the _id column, at offset, the cursor position where this entity's first column
     * starts. A NULL _id gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the current row, passing the columns in constructor order. With
     * offset 0, HOUR is cursor column 3 and AREA is column 19.
     */
    @Override
    public YZAlarm readEntity(Cursor cursor, int offset) {
        // The id and the nullable TEXT columns are checked with isNull so that NULL stays null.
        // NOT NULL columns are read directly, and getShort(...) != 0 turns the stored 1/0 back
        // into a boolean.
        YZAlarm entity = new YZAlarm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // enabled
            cursor.getShort(offset + 2) != 0, // isShutDown
            cursor.getInt(offset + 3), // hour
            cursor.getInt(offset + 4), // minute
            cursor.getInt(offset + 5), // daysOfWeek
            cursor.getLong(offset + 6), // time
            cursor.getInt(offset + 7), // volume
            cursor.getInt(offset + 8), // audiosrc
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // path
            cursor.getShort(offset + 11) != 0, // radioOrTrack
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // album
            cursor.getInt(offset + 13), // trackPos
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // radio
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // song_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // url
            cursor.getInt(offset + 17), // page_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // searchKey
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // area
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of creating a new one,
     * using the same column positions as the constructor version above.
     */
    @Override
    public void readEntity(Cursor cursor, YZAlarm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnabled(cursor.getShort(offset + 1) != 0);
        entity.setIsShutDown(cursor.getShort(offset + 2) != 0);
        entity.setHour(cursor.getInt(offset + 3));
        entity.setMinute(cursor.getInt(offset + 4));
        entity.setDaysOfWeek(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setVolume(cursor.getInt(offset + 7));
        entity.setAudiosrc(cursor.getInt(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRadioOrTrack(cursor.getShort(offset + 11) != 0);
        entity.setAlbum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTrackPos(cursor.getInt(offset + 13));
        entity.setRadio(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSong_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPage_id(cursor.getInt(offset + 17));
        entity.setSearchKey(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setArea(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * Receives the row id SQLite assigned on insert and stores it in the entity, so a later update
     * or delete of the same object finds its row; for example, rowId 42 makes getId() return 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(YZAlarm entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(YZAlarm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity with a null id counts as not yet stored. Unlike getKey, this dereferences entity,
     * so the argument must not be null.
     */
    @Override
    public boolean hasKey(YZAlarm entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
