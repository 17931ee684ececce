/*
 * Maps scene-music tracks (the music of a music scene, with their source and source type) to rows of the SCENE_MUSIC table for greenDAO; _queryScene_Musics lists the tracks of one scene.
 */
package com.cyratra.music.scenemusic.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.cyratra.music.bean.DaoSession;

import java.util.List;

/**
 * DAO for table "SCENE_MUSIC".
 */
public class SceneMusicDao extends AbstractDao<SceneMusic, Long> {

    public static final String TABLENAME = "SCENE_MUSIC";

    /**
     * Properties of entity SceneMusic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Scene_id = new Property(1, Long.class, "scene_id", false, "SCENE_ID");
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
        public final static Property Url = new Property(12, int.class, "url", false, "URL");
        public final static Property Source = new Property(13, int.class, "source", false, "SOURCE");
        public final static Property SourceType = new Property(14, String.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property Song_id = new Property(15, int.class, "song_id", false, "SONG_ID");
        public final static Property Player_name = new Property(16, String.class, "player_name", false, "PLAYER_NAME");
        public final static Property Singer_name = new Property(17, String.class, "singer_name", false, "SINGER_NAME");
        public final static Property Small_pic_url = new Property(18, String.class, "small_pic_url", false, "SMALL_PIC_URL");
        public final static Property Big_pic_url = new Property(19, String.class, "big_pic_url", false, "BIG_PIC_URL");
        public final static Property LrcUrl = new Property(20, String.class, "lrcUrl", false, "LRC_URL");
        public final static Property Filelink = new Property(21, String.class, "filelink", false, "FILELINK");
        public final static Property Lrclink = new Property(22, String.class, "lrclink", false, "LRCLINK");
        public final static Property Music_type = new Property(23, int.class, "music_type", false, "MUSIC_TYPE");
        public final static Property IsSelected = new Property(24, boolean.class, "isSelected", false, "IS_SELECTED");
    }

    private Query<SceneMusic> scene_MusicsQuery;

    public SceneMusicDao(DaoConfig config) {
        super(config);
    }
    
    public SceneMusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_MUSIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: _id
                "\"SCENE_ID\" INTEGER ," + // // 1: scene_id
                "\"MUSIC_ID\" INTEGER NOT NULL ," + // // 2: music_id
                "\"LIST_ID\" INTEGER NOT NULL ," + // // 3: list_id
                "\"MUSIC_NAME\" TEXT ," + // // 4: music_name
                "\"ARTIST\" TEXT ," + // // 5: artist
                "\"FLAG\" INTEGER NOT NULL ," + // // 6: flag
                "\"FILE_NAME\" TEXT ," + // // 7: file_name
                "\"DURATION\" INTEGER NOT NULL ," + // // 8: duration
                "\"PATH\" TEXT ," + // // 9: path
                "\"ALUM_ID\" INTEGER NOT NULL ," + // // 10: alumId
                "\"ALBUM\" TEXT ," + // // 11: album
                "\"URL\" INTEGER NOT NULL ," + // // 12: url
                "\"SOURCE\" INTEGER NOT NULL ," + // // 13: source
                "\"SOURCE_TYPE\" TEXT ," + // // 14: sourceType
                "\"SONG_ID\" INTEGER NOT NULL ," + // // 15: song_id
                "\"PLAYER_NAME\" TEXT ," + // // 16: player_name
                "\"SINGER_NAME\" TEXT ," + // // 17: singer_name
                "\"SMALL_PIC_URL\" TEXT ," + // // 18: small_pic_url
                "\"BIG_PIC_URL\" TEXT ," + // // 19: big_pic_url
                "\"LRC_URL\" TEXT ," + // // 20: lrcUrl
                "\"FILELINK\" TEXT ," + // // 21: filelink
                "\"LRCLINK\" TEXT ," + // // 22: lrclink
                "\"MUSIC_TYPE\" INTEGER NOT NULL ," + // // 23: music_type
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 24: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneMusic entity) {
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

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(15, sourceType);
        }
        stmt.bindLong(16, entity.getSong_id());

        String player_name = entity.getPlayer_name();
        if (player_name != null) {
            stmt.bindString(17, player_name);
        }

        String singer_name = entity.getSinger_name();
        if (singer_name != null) {
            stmt.bindString(18, singer_name);
        }

        String small_pic_url = entity.getSmall_pic_url();
        if (small_pic_url != null) {
            stmt.bindString(19, small_pic_url);
        }

        String big_pic_url = entity.getBig_pic_url();
        if (big_pic_url != null) {
            stmt.bindString(20, big_pic_url);
        }

        String lrcUrl = entity.getLrcUrl();
        if (lrcUrl != null) {
            stmt.bindString(21, lrcUrl);
        }

        String filelink = entity.getFilelink();
        if (filelink != null) {
            stmt.bindString(22, filelink);
        }

        String lrclink = entity.getLrclink();
        if (lrclink != null) {
            stmt.bindString(23, lrclink);
        }
        stmt.bindLong(24, entity.getMusic_type());
        stmt.bindLong(25, entity.getIsSelected() ? 1L: 0L);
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

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(15, sourceType);
        }
        stmt.bindLong(16, entity.getSong_id());

        String player_name = entity.getPlayer_name();
        if (player_name != null) {
            stmt.bindString(17, player_name);
        }

        String singer_name = entity.getSinger_name();
        if (singer_name != null) {
            stmt.bindString(18, singer_name);
        }

        String small_pic_url = entity.getSmall_pic_url();
        if (small_pic_url != null) {
            stmt.bindString(19, small_pic_url);
        }

        String big_pic_url = entity.getBig_pic_url();
        if (big_pic_url != null) {
            stmt.bindString(20, big_pic_url);
        }

        String lrcUrl = entity.getLrcUrl();
        if (lrcUrl != null) {
            stmt.bindString(21, lrcUrl);
        }

        String filelink = entity.getFilelink();
        if (filelink != null) {
            stmt.bindString(22, filelink);
        }

        String lrclink = entity.getLrclink();
        if (lrclink != null) {
            stmt.bindString(23, lrclink);
        }
        stmt.bindLong(24, entity.getMusic_type());
        stmt.bindLong(25, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SceneMusic readEntity(Cursor cursor, int offset) {
        SceneMusic entity = new SceneMusic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getInt(offset + 12),
            cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.getInt(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
            cursor.getInt(offset + 23),
            cursor.getShort(offset + 24) != 0 //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SceneMusic entity, int offset) {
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
        entity.setSourceType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSong_id(cursor.getInt(offset + 15));
        entity.setPlayer_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSinger_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSmall_pic_url(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBig_pic_url(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLrcUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFilelink(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLrclink(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMusic_type(cursor.getInt(offset + 23));
        entity.setIsSelected(cursor.getShort(offset + 24) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SceneMusic entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SceneMusic entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SceneMusic entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "musics" to-many relationship of Scene. */
    public List<SceneMusic> _queryScene_Musics(Long scene_id) {
        synchronized (this) {
            if (scene_MusicsQuery == null) {
                QueryBuilder<SceneMusic> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Scene_id.eq(null));
                scene_MusicsQuery = queryBuilder.build();
            }
        }
        Query<SceneMusic> query = scene_MusicsQuery.forCurrentThread();
        query.setParameter(0, scene_id);
        return query.list();
    }

}
