/*
 * Maps MusicFavorite objects to and from rows of the MUSIC_FAVORITE table through greenDAO's
 * AbstractDao. The Properties class, the CREATE TABLE statement, both bindValues methods and both
 * readEntity methods must all list the twelve columns in the same order. Each Property ordinal is
 * the cursor offset for readEntity, and that ordinal plus one is the statement parameter index for
 * bindValues. Inserts leave the _id column for SQLite to generate, and updateKeyAfterInsert copies
 * the generated id back into the entity. createTable must run before any other call can touch the
 * table.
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
 * DAO for table "MUSIC_FAVORITE".
 */
public class MusicFavoriteDao extends AbstractDao<MusicFavorite, Long> {

    public static final String TABLENAME = "MUSIC_FAVORITE";

    /**
     * Properties of entity MusicFavorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the column that readKey, getKey and
         * updateKeyAfterInsert work with; the column name _id is the one the CREATE TABLE
         * statement declares.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MusicName = new Property(1, String.class, "MusicName", false, "MUSIC_NAME");
        public final static Property Artist = new Property(2, String.class, "Artist", false, "ARTIST");
        public final static Property Album = new Property(3, String.class, "Album", false, "ALBUM");
        public final static Property Path = new Property(4, String.class, "Path", false, "PATH");
        /**
         * The int-typed properties (Music_id, MusicType, listId) map to NOT NULL columns, so the
         * read and bind code handles them without null checks.
         */
        public final static Property Music_id = new Property(5, int.class, "Music_id", false, "MUSIC_ID");
        public final static Property FileLink = new Property(6, String.class, "FileLink", false, "FILE_LINK");
        public final static Property LrcLink = new Property(7, String.class, "LrcLink", false, "LRC_LINK");
        public final static Property Pic_Bg_Lik = new Property(8, String.class, "Pic_Bg_Lik", false, "PIC__BG__LIK");
        public final static Property MusicType = new Property(9, int.class, "MusicType", false, "MUSIC_TYPE");
        public final static Property Source = new Property(10, String.class, "Source", false, "SOURCE");
        public final static Property ListId = new Property(11, int.class, "listId", false, "LIST_ID");
    }


    public MusicFavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public MusicFavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite hand out increasing row ids that are not reused after
        // deletes. The NOT NULL columns match the primitive int fields, which are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_FAVORITE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MUSIC_NAME\" TEXT," + // 1: MusicName
                "\"ARTIST\" TEXT," + // 2: Artist
                "\"ALBUM\" TEXT," + // 3: Album
                "\"PATH\" TEXT," + // 4: Path
                "\"MUSIC_ID\" INTEGER NOT NULL ," + // 5: Music_id
                "\"FILE_LINK\" TEXT," + // 6: FileLink
                "\"LRC_LINK\" TEXT," + // 7: LrcLink
                "\"PIC__BG__LIK\" TEXT," + // 8: Pic_Bg_Lik
                "\"MUSIC_TYPE\" INTEGER NOT NULL ," + // 9: MusicType
                "\"SOURCE\" TEXT," + // 10: Source
                "\"LIST_ID\" INTEGER NOT NULL );"); // 11: listId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_FAVORITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicFavorite entity) {
        // The statement may be reused for many entities, and null fields are skipped rather than
        // bound. Clearing first makes every skipped parameter NULL instead of leaving the previous
        // entity's value in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String MusicName = entity.getMusicName();
        if (MusicName != null) {
            stmt.bindString(2, MusicName);
        }
 
        String Artist = entity.getArtist();
        if (Artist != null) {
            stmt.bindString(3, Artist);
        }
 
        String Album = entity.getAlbum();
        if (Album != null) {
            stmt.bindString(4, Album);
        }
 
        String Path = entity.getPath();
        if (Path != null) {
            stmt.bindString(5, Path);
        }
        // Primitive ints are bound without a null check, so a favorite with an unset Music_id is
        // stored as 0.
        stmt.bindLong(6, entity.getMusic_id());
 
        String FileLink = entity.getFileLink();
        if (FileLink != null) {
            stmt.bindString(7, FileLink);
        }
 
        String LrcLink = entity.getLrcLink();
        if (LrcLink != null) {
            stmt.bindString(8, LrcLink);
        }
 
        String Pic_Bg_Lik = entity.getPic_Bg_Lik();
        if (Pic_Bg_Lik != null) {
            stmt.bindString(9, Pic_Bg_Lik);
        }
        stmt.bindLong(10, entity.getMusicType());
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(11, Source);
        }
        stmt.bindLong(12, entity.getListId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicFavorite entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String MusicName = entity.getMusicName();
        if (MusicName != null) {
            stmt.bindString(2, MusicName);
        }
 
        String Artist = entity.getArtist();
        if (Artist != null) {
            stmt.bindString(3, Artist);
        }
 
        String Album = entity.getAlbum();
        if (Album != null) {
            stmt.bindString(4, Album);
        }
 
        String Path = entity.getPath();
        if (Path != null) {
            stmt.bindString(5, Path);
        }
        stmt.bindLong(6, entity.getMusic_id());
 
        String FileLink = entity.getFileLink();
        if (FileLink != null) {
            stmt.bindString(7, FileLink);
        }
 
        String LrcLink = entity.getLrcLink();
        if (LrcLink != null) {
            stmt.bindString(8, LrcLink);
        }
 
        String Pic_Bg_Lik = entity.getPic_Bg_Lik();
        if (Pic_Bg_Lik != null) {
            stmt.bindString(9, Pic_Bg_Lik);
        }
        stmt.bindLong(10, entity.getMusicType());
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(11, Source);
        }
        stmt.bindLong(12, entity.getListId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset + 0, so for a joined query whose favorite columns start at
        // cursor column 5, the key is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MusicFavorite readEntity(Cursor cursor, int offset) {
        // Nullable text and id columns pass through isNull so a SQL NULL becomes a Java null. The
        // int columns are read with getInt, which would give 0 for a NULL, but the NOT NULL schema
        // rules that out.
        MusicFavorite entity = new MusicFavorite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MusicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Artist
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Album
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Path
            cursor.getInt(offset + 5), // Music_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FileLink
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LrcLink
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Pic_Bg_Lik
            cursor.getInt(offset + 9), // MusicType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Source
            cursor.getInt(offset + 11) // listId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MusicFavorite entity, int offset) {
        // Refills an existing entity in place, column for column like the creating overload, so
        // callers can reuse one object across cursor rows.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMusicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMusic_id(cursor.getInt(offset + 5));
        entity.setFileLink(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLrcLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPic_Bg_Lik(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMusicType(cursor.getInt(offset + 9));
        entity.setSource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setListId(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MusicFavorite entity, long rowId) {
        // Called after an insert with the row id SQLite generated. Writing it into the entity lets
        // a later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MusicFavorite entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MusicFavorite entity) {
        // Unlike getKey, this reads the id directly, so the entity must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the update and refresh paths of AbstractDao to write to and reload
        // entities of this table.
        return true;
    }
    
}
