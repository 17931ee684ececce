/*
 * Maps SceneMusic entities to rows of the SCENE_MUSIC table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into a
 * prepared statement, and the readEntity overloads rebuild or refresh an entity from a cursor row.
 * After an insert, updateKeyAfterInsert copies the generated row id back into the entity. One
 * positional layout is shared by four places: the Properties ordinals, the CREATE TABLE column
 * list, the bind slots and the cursor offsets. Changing any one of them means changing the other
 * three the same way.
 */
package com.cyratra.music.bean.scene;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SCENE_MUSIC".
*/
public class SceneMusicDao extends AbstractDao<SceneMusic, Long> {

    /**
     * createTable and dropTable write the table name out literally instead of using this constant,
     * so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "SCENE_MUSIC";

    /**
     * Properties of entity SceneMusic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. Ordinal n is read at cursor offset +
         * n and bound at statement slot n + 1. _id is the only column flagged as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Scene_id = new Property(1, Long.class, "scene_id", false, "SCENE_ID");
        /**
         * Properties typed with primitive classes (int, boolean) map to INTEGER NOT NULL columns
         * and are always bound. Long and String properties map to nullable columns and are bound
         * only when non-null.
         */
        public final static Property Music_id = new Property(2, int.class, "music_id", false, "MUSIC_ID");
        public final static Property List_id = new Property(3, int.class, "list_id", false, "LIST_ID");
        public final static Property Music_name = new Property(4, String.class, "music_name", false, "MUSIC_NAME");
        public final static Property Artist = new Property(5, String.class, "artist", false, "ARTIST");
        public final static Property Flag = new Property(6, int.class, "flag", false, "FLAG");
        public final static Property File_name = new Property(7, String.class, "file_name", false, "FILE_NAME");
        public final static Property Duration = new Property(8, int.class, "duration", false, "DURATION");
        public final static Property Path = new Property(9, String.class, "path", false, "PATH");
        public final static Property AlumId = new Property(10, int.class, "alumId", false, "ALUM_ID");
        public final static Property Album = new Property(11, String.class, "album", false, "ALBUM");
        /**
         * Url is an int property, so it is stored in an INTEGER NOT NULL column, unlike the TEXT
         * columns for the picture and lyric links.
         */
        public final static Property Url = new Property(12, int.class, "url", false, "URL");
        public final static Property Source = new Property(13, int.class, "source", false, "SOURCE");
        public final static Property Song_id = new Property(14, int.class, "song_id", false, "SONG_ID");
        public final static Property Player_name = new Property(15, String.class, "player_name", false, "PLAYER_NAME");
        public final static Property Singer_name = new Property(16, String.class, "singer_name", false, "SINGER_NAME");
        public final static Property Small_pic_url = new Property(17, String.class, "small_pic_url", false, "SMALL_PIC_URL");
        public final static Property Big_pic_url = new Property(18, String.class, "big_pic_url", false, "BIG_PIC_URL");
        public final static Property LrcUrl = new Property(19, String.class, "lrcUrl", false, "LRC_URL");
        public final static Property Filelink = new Property(20, String.class, "filelink", false, "FILELINK");
        public final static Property Lrclink = new Property(21, String.class, "Lrclink", false, "LRCLINK");
        public final static Property Music_type = new Property(22, int.class, "music_type", false, "MUSIC_TYPE");
        /**
         * The boolean is stored as INTEGER 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property IsSelected = new Property(23, boolean.class, "isSelected", false, "IS_SELECTED");
    }

    /**
     * Cached query for _queryScene_Musics. It stays null until the first call and is built once
     * under the DAO's monitor.
     */
    private Query<SceneMusic> scene_MusicsQuery;

    public SceneMusicDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-aware constructor passes the DaoSession on to AbstractDao. The single-argument
     * constructor leaves it out.
     */
    public SceneMusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so the CREATE statement fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and readEntity's offsets.
        // AUTOINCREMENT makes SQLite hand out the _id when slot 1 is left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_MUSIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SCENE_ID\" INTEGER," + // 1: scene_id
                "\"MUSIC_ID\" INTEGER NOT NULL ," + // 2: music_id
                "\"LIST_ID\" INTEGER NOT NULL ," + // 3: list_id
                "\"MUSIC_NAME\" TEXT," + // 4: music_name
                "\"ARTIST\" TEXT," + // 5: artist
                "\"FLAG\" INTEGER NOT NULL ," + // 6: flag
                "\"FILE_NAME\" TEXT," + // 7: file_name
                "\"DURATION\" INTEGER NOT NULL ," + // 8: duration
                "\"PATH\" TEXT," + // 9: path
                "\"ALUM_ID\" INTEGER NOT NULL ," + // 10: alumId
                "\"ALBUM\" TEXT," + // 11: album
                "\"URL\" INTEGER NOT NULL ," + // 12: url
                "\"SOURCE\" INTEGER NOT NULL ," + // 13: source
                "\"SONG_ID\" INTEGER NOT NULL ," + // 14: song_id
                "\"PLAYER_NAME\" TEXT," + // 15: player_name
                "\"SINGER_NAME\" TEXT," + // 16: singer_name
                "\"SMALL_PIC_URL\" TEXT," + // 17: small_pic_url
                "\"BIG_PIC_URL\" TEXT," + // 18: big_pic_url
                "\"LRC_URL\" TEXT," + // 19: lrcUrl
                "\"FILELINK\" TEXT," + // 20: filelink
                "\"LRCLINK\" TEXT," + // 21: Lrclink
                "\"MUSIC_TYPE\" INTEGER NOT NULL ," + // 22: music_type
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 23: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneMusic entity) {
        // Statements are reused across entities. Without this clear, a value bound for the
        // previous entity would stay in any slot that this entity leaves null, and would be
        // written in place of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves slot 1 NULL, so an insert gets a fresh AUTOINCREMENT key that
        // updateKeyAfterInsert then stores in the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long scene_id = entity.getScene_id();
        if (scene_id != null) {
            stmt.bindLong(2, scene_id);
        }
        stmt.bindLong(3, entity.getMusic_id());
        stmt.bindLong(4, entity.getList_id());
 
        String music_name = entity.getMusic_name();
        if (music_name != null) {
            stmt.bindString(5, music_name);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(6, artist);
        }
        stmt.bindLong(7, entity.getFlag());
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(8, file_name);
        }
        stmt.bindLong(9, entity.getDuration());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
        stmt.bindLong(11, entity.getAlumId());
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(12, album);
        }
        stmt.bindLong(13, entity.getUrl());
        stmt.bindLong(14, entity.getSource());
        stmt.bindLong(15, entity.getSong_id());
 
        String player_name = entity.getPlayer_name();
        if (player_name != null) {
            stmt.bindString(16, player_name);
        }
 
        String singer_name = entity.getSinger_name();
        if (singer_name != null) {
            stmt.bindString(17, singer_name);
        }
 
        String small_pic_url = entity.getSmall_pic_url();
        if (small_pic_url != null) {
            stmt.bindString(18, small_pic_url);
        }
 
        String big_pic_url = entity.getBig_pic_url();
        if (big_pic_url != null) {
            stmt.bindString(19, big_pic_url);
        }
 
        String lrcUrl = entity.getLrcUrl();
        if (lrcUrl != null) {
            stmt.bindString(20, lrcUrl);
        }
 
        String filelink = entity.getFilelink();
        if (filelink != null) {
            stmt.bindString(21, filelink);
        }
 
        String lrclink = entity.getLrclink();
        if (lrclink != null) {
            stmt.bindString(22, lrclink);
        }
        stmt.bindLong(23, entity.getMusic_type());
        // The boolean is written as 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(24, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneMusic entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long scene_id = entity.getScene_id();
        if (scene_id != null) {
            stmt.bindLong(2, scene_id);
        }
        stmt.bindLong(3, entity.getMusic_id());
        stmt.bindLong(4, entity.getList_id());
 
        String music_name = entity.getMusic_name();
        if (music_name != null) {
            stmt.bindString(5, music_name);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(6, artist);
        }
        stmt.bindLong(7, entity.getFlag());
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(8, file_name);
        }
        stmt.bindLong(9, entity.getDuration());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
        stmt.bindLong(11, entity.getAlumId());
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(12, album);
        }
        stmt.bindLong(13, entity.getUrl());
        stmt.bindLong(14, entity.getSource());
        stmt.bindLong(15, entity.getSong_id());
 
        String player_name = entity.getPlayer_name();
        if (player_name != null) {
            stmt.bindString(16, player_name);
        }
 
        String singer_name = entity.getSinger_name();
        if (singer_name != null) {
            stmt.bindString(17, singer_name);
        }
 
        String small_pic_url = entity.getSmall_pic_url();
        if (small_pic_url != null) {
            stmt.bindString(18, small_pic_url);
        }
 
        String big_pic_url = entity.getBig_pic_url();
        if (big_pic_url != null) {
            stmt.bindString(19, big_pic_url);
        }
 
        String lrcUrl = entity.getLrcUrl();
        if (lrcUrl != null) {
            stmt.bindString(20, lrcUrl);
        }
 
        String filelink = entity.getFilelink();
        if (filelink != null) {
            stmt.bindString(21, filelink);
        }
 
        String lrclink = entity.getLrclink();
        if (lrclink != null) {
            stmt.bindString(22, lrclink);
        }
        stmt.bindLong(23, entity.getMusic_type());
        stmt.bindLong(24, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because _id has ordinal 0. A NULL key is returned as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SceneMusic readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset. Constructor arguments follow the
        // column order, nullable columns are turned into null through isNull, and IS_SELECTED
        // becomes true when its stored value is non-zero.
        SceneMusic entity = new SceneMusic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scene_id
            cursor.getInt(offset + 2), // music_id
            cursor.getInt(offset + 3), // list_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // music_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // artist
            cursor.getInt(offset + 6), // flag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // file_name
            cursor.getInt(offset + 8), // duration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // path
            cursor.getInt(offset + 10), // alumId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // album
            cursor.getInt(offset + 12), // url
            cursor.getInt(offset + 13), // source
            cursor.getInt(offset + 14), // song_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // player_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // singer_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // small_pic_url
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // big_pic_url
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lrcUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // filelink
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lrclink
            cursor.getInt(offset + 22), // music_type
            cursor.getShort(offset + 23) != 0 // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SceneMusic entity, int offset) {
        // Refreshes an existing entity in place with the same offset mapping as the constructing
        // overload, overwriting every field including _id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScene_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMusic_id(cursor.getInt(offset + 2));
        entity.setList_id(cursor.getInt(offset + 3));
        entity.setMusic_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArtist(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFlag(cursor.getInt(offset + 6));
        entity.setFile_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.getInt(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlumId(cursor.getInt(offset + 10));
        entity.setAlbum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.getInt(offset + 12));
        entity.setSource(cursor.getInt(offset + 13));
        entity.setSong_id(cursor.getInt(offset + 14));
        entity.setPlayer_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSinger_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSmall_pic_url(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBig_pic_url(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLrcUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFilelink(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLrclink(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMusic_type(cursor.getInt(offset + 22));
        entity.setIsSelected(cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SceneMusic entity, long rowId) {
        // SQLite's rowid equals an INTEGER PRIMARY KEY column, so the returned row id is the new
        // _id. Storing it makes later updates and deletes of this object target the inserted row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SceneMusic entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(SceneMusic entity) {
        // True once an _id has been set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity.
        return true;
    }
    
    /** Queries all scene musics belonging to the given scene id. */
    public List<SceneMusic> _queryScene_Musics(Long scene_id) {
        // The lock makes sure only one thread builds and caches the query. Building happens once,
        // and later calls reuse it.
        synchronized (this) {
            if (scene_MusicsQuery == null) {
                QueryBuilder<SceneMusic> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause. The real scene id is
                // filled in per call by setParameter.
                queryBuilder.where(Properties.Scene_id.eq(null));
                scene_MusicsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // does not race with other threads using the shared cached query.
        Query<SceneMusic> query = scene_MusicsQuery.forCurrentThread();
        // Replaces parameter 0, for example a scene_id of 7 yields rows whose SCENE_ID is 7.
        query.setParameter(0, scene_id);
        return query.list();
    }

}
