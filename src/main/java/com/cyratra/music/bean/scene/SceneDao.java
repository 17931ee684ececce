/*
 * Maps Scene objects to the SCENE table of an SQLite database through greenDAO's AbstractDao. The
 * Properties ordinals, the column order in createTable, the bind positions in bindValues and the
 * cursor offsets in readEntity all follow one sequence. Column n therefore sits at bind index n+1
 * and at cursor offset+n. On insert, bindValues fills a reused statement, the database assigns
 * _id, and updateKeyAfterInsert writes that id back. On load, readKey and readEntity rebuild the
 * object and attachEntity gives it the session. createTable must run before any of this, and
 * dropTable removes the table together with all its rows.
 */
package com.cyratra.music.bean.scene;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keys are Long _id values; a Scene whose _id is null is treated as not yet stored (see hasKey),
 * and the database supplies the key on insert.
 */
public class SceneDao extends AbstractDao<Scene, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those build their
     * SQL from literals rather than from this constant.
     */
    public static final String TABLENAME = "SCENE";

    /**
     * Properties of entity Scene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must agree with readEntity's cursor offsets
         * and with bindValues' positions minus one. For example, scene_dir is ordinal 9, bound at
         * position 10 and read at offset + 9. Only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Scene_name = new Property(1, String.class, "scene_name", false, "SCENE_NAME");
        public final static Property Scene_id = new Property(2, int.class, "scene_id", false, "SCENE_ID");
        public final static Property Scene_key = new Property(3, int.class, "scene_key", false, "SCENE_KEY");
        public final static Property Scene_volume = new Property(4, int.class, "scene_volume", false, "SCENE_VOLUME");
        /**
         * The Java property name is camelCase while the column is PLAY_MODE, so queries built from
         * this Property use the column name given here, not the field name.
         */
        public final static Property PlayMode = new Property(5, int.class, "playMode", false, "PLAY_MODE");
        public final static Property Scene_duration1 = new Property(6, String.class, "scene_duration1", false, "SCENE_DURATION1");
        public final static Property Scene_duration2 = new Property(7, String.class, "scene_duration2", false, "SCENE_DURATION2");
        public final static Property Scene_duration3 = new Property(8, String.class, "scene_duration3", false, "SCENE_DURATION3");
        public final static Property Scene_dir = new Property(9, String.class, "scene_dir", false, "SCENE_DIR");
        public final static Property Scene_source = new Property(10, int.class, "scene_source", false, "SCENE_SOURCE");
        public final static Property Scene_key_word = new Property(11, String.class, "scene_key_word", false, "SCENE_KEY_WORD");
        public final static Property Scene_state = new Property(12, int.class, "scene_state", false, "SCENE_STATE");
        public final static Property Scene_type = new Property(13, int.class, "scene_type", false, "SCENE_TYPE");
        public final static Property Net_scene_pos = new Property(14, int.class, "net_scene_pos", false, "NET_SCENE_POS");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes that
     * null to every loaded Scene.
     */
    private DaoSession daoSession;


    /**
     * Creates a DAO without a session, so entities attached by it receive a null session.
     */
    public SceneDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is kept here as well as in the superclass so that attachEntity can hand it to
     * each Scene.
     */
    public SceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive int fields map to INTEGER NOT NULL columns and String fields to nullable TEXT
        // columns. SCENE_NAME is UNIQUE, so inserting a second scene with the same non-null name
        // fails with a constraint error; SQLite still allows several NULL names.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SCENE_NAME\" TEXT UNIQUE ," + // 1: scene_name
                "\"SCENE_ID\" INTEGER NOT NULL ," + // 2: scene_id
                "\"SCENE_KEY\" INTEGER NOT NULL ," + // 3: scene_key
                "\"SCENE_VOLUME\" INTEGER NOT NULL ," + // 4: scene_volume
                "\"PLAY_MODE\" INTEGER NOT NULL ," + // 5: playMode
                "\"SCENE_DURATION1\" TEXT," + // 6: scene_duration1
                "\"SCENE_DURATION2\" TEXT," + // 7: scene_duration2
                "\"SCENE_DURATION3\" TEXT," + // 8: scene_duration3
                "\"SCENE_DIR\" TEXT," + // 9: scene_dir
                "\"SCENE_SOURCE\" INTEGER NOT NULL ," + // 10: scene_source
                "\"SCENE_KEY_WORD\" TEXT," + // 11: scene_key_word
                "\"SCENE_STATE\" INTEGER NOT NULL ," + // 12: scene_state
                "\"SCENE_TYPE\" INTEGER NOT NULL ," + // 13: scene_type
                "\"NET_SCENE_POS\" INTEGER NOT NULL );"); // 14: net_scene_pos

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Scene entity) {
        // Statements are reused between rows, so clearing first makes every String column skipped
        // below bind as NULL rather than keep the previous row's value.
        stmt.clearBindings();

        // A null _id is left unbound (NULL), which lets the AUTOINCREMENT key be generated on
        // insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String scene_name = entity.getScene_name();
        if (scene_name != null) {
            stmt.bindString(2, scene_name);
        }
        // The int fields are always bound, matching their NOT NULL columns; an unset field is
        // stored as 0.
        stmt.bindLong(3, entity.getScene_id());
        stmt.bindLong(4, entity.getScene_key());
        stmt.bindLong(5, entity.getScene_volume());
        stmt.bindLong(6, entity.getPlayMode());

        String scene_duration1 = entity.getScene_duration1();
        if (scene_duration1 != null) {
            stmt.bindString(7, scene_duration1);
        }

        String scene_duration2 = entity.getScene_duration2();
        if (scene_duration2 != null) {
            stmt.bindString(8, scene_duration2);
        }

        String scene_duration3 = entity.getScene_duration3();
        if (scene_duration3 != null) {
            stmt.bindString(9, scene_duration3);
        }

        String scene_dir = entity.getScene_dir();
        if (scene_dir != null) {
            stmt.bindString(10, scene_dir);
        }
        stmt.bindLong(11, entity.getScene_source());

        String scene_key_word = entity.getScene_key_word();
        if (scene_key_word != null) {
            stmt.bindString(12, scene_key_word);
        }
        stmt.bindLong(13, entity.getScene_state());
        stmt.bindLong(14, entity.getScene_type());
        stmt.bindLong(15, entity.getNet_scene_pos());
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; both must
     * change together or the two database paths would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Scene entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String scene_name = entity.getScene_name();
        if (scene_name != null) {
            stmt.bindString(2, scene_name);
        }
        stmt.bindLong(3, entity.getScene_id());
        stmt.bindLong(4, entity.getScene_key());
        stmt.bindLong(5, entity.getScene_volume());
        stmt.bindLong(6, entity.getPlayMode());

        String scene_duration1 = entity.getScene_duration1();
        if (scene_duration1 != null) {
            stmt.bindString(7, scene_duration1);
        }

        String scene_duration2 = entity.getScene_duration2();
        if (scene_duration2 != null) {
            stmt.bindString(8, scene_duration2);
        }

        String scene_duration3 = entity.getScene_duration3();
        if (scene_duration3 != null) {
            stmt.bindString(9, scene_duration3);
        }

        String scene_dir = entity.getScene_dir();
        if (scene_dir != null) {
            stmt.bindString(10, scene_dir);
        }
        stmt.bindLong(11, entity.getScene_source());

        String scene_key_word = entity.getScene_key_word();
        if (scene_key_word != null) {
            stmt.bindString(12, scene_key_word);
        }
        stmt.bindLong(13, entity.getScene_state());
        stmt.bindLong(14, entity.getScene_type());
        stmt.bindLong(15, entity.getNet_scene_pos());
    }

    @Override
    protected final void attachEntity(Scene entity) {
        // The superclass attach runs first, and then the entity receives the session shared by all
        // entities of this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; offset is non-zero when the Scene columns follow
        // other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Scene readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match Scene's constructor
        // parameters exactly. Nullable TEXT columns go through isNull so they come back as null
        // instead of a value read from a NULL cell.
        Scene entity = new Scene( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scene_name
                cursor.getInt(offset + 2), // scene_id
                cursor.getInt(offset + 3), // scene_key
                cursor.getInt(offset + 4), // scene_volume
                cursor.getInt(offset + 5), // playMode
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scene_duration1
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scene_duration2
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scene_duration3
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scene_dir
                cursor.getInt(offset + 10), // scene_source
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scene_key_word
                cursor.getInt(offset + 12), // scene_state
                cursor.getInt(offset + 13), // scene_type
                cursor.getInt(offset + 14) // net_scene_pos
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Scene entity, int offset) {
        // Refills an existing instance in place with the same column order as the constructor
        // path, overwriting every field including _id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScene_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScene_id(cursor.getInt(offset + 2));
        entity.setScene_key(cursor.getInt(offset + 3));
        entity.setScene_volume(cursor.getInt(offset + 4));
        entity.setPlayMode(cursor.getInt(offset + 5));
        entity.setScene_duration1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScene_duration2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScene_duration3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScene_dir(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScene_source(cursor.getInt(offset + 10));
        entity.setScene_key_word(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScene_state(cursor.getInt(offset + 12));
        entity.setScene_type(cursor.getInt(offset + 13));
        entity.setNet_scene_pos(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Scene entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so later updates and deletes can find
        // the row by _id.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Scene entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Scene entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows Scene rows to be updated through this DAO, not only inserted and
        // deleted.
        return true;
    }
    
}
