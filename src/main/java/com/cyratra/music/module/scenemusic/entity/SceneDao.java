package com.cyratra.music.module.scenemusic.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyratra.music.module.alarm.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p/>
 * 场景dao
 * <p/>
 */
public class SceneDao extends AbstractDao<Scene, Long> {

    /**
     * The same table name is also written literally into the SQL of createTable and dropTable, so
     * all three must agree.
     */
    public static final String TABLENAME = "SCENE";
    /**
     * Handed to each entity in attachEntity. It stays null when the single-argument constructor is
     * used, so entities attached by such an instance receive a null session.
     */
    private DaoSession daoSession;


    public SceneDao(DaoConfig config) {
        super(config);
    }

    public SceneDao(DaoConfig config, DaoSession dSession) {
        super(config, dSession);
        this.daoSession = dSession;
    }

    /**
     * Creates the table
     *
     * @param ifNotExists 是否支持不存在就创建
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SCENE" (...), so
        // a repeated call does nothing; with false, a second call fails because the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order is the contract for the binders, which are 1-based (_id is parameter
        // 1, NET_SCENE_POS is 15), and for the readers, which are 0-based from the offset.
        // SCENE_NAME is UNIQUE, so inserting a second scene with the same non-null name fails with
        // a constraint error, while several rows may hold NULL names. INTEGER PRIMARY KEY
        // AUTOINCREMENT lets SQLite pick _id when none is bound.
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

    /** Drops the table*/
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored scene. With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Scene entity) {
        // clearBindings resets every parameter to NULL first. Nullable fields below are skipped
        // when null, so they are stored as NULL rather than keeping a value from the previous
        // entity bound to this reused statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 NULL, so an insert lets AUTOINCREMENT assign the next
            // id.
            stmt.bindLong(1, _id);
        }

        String scene_name = entity.getScene_name();
        if (scene_name != null) {
            stmt.bindString(2, scene_name);
        }
        // Int fields are always bound, matching the NOT NULL columns; an int field that was never
        // set is stored as 0.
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
        // Parameter 15 is the last one, which matches the fifteen columns created in createTable.
        stmt.bindLong(15, entity.getNet_scene_pos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Scene entity) {
        // Performs the same binding as the DatabaseStatement overload, for the Android
        // SQLiteStatement path. The two must change together or the two paths would write
        // different rows.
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
        super.attachEntity(entity);
        // After the base class attaches the entity, the stored session is passed to
        // __setDaoSession; a null session is passed on unchanged.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id. A NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Scene readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor: 0 for a plain query, and
        // larger when other columns come first. Each column i is read at offset + i. NULL text
        // columns become null, while integer columns are read directly with getInt.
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
        // Refills an existing instance field by field, in the same column order as the
        // constructor-based reader. Every field is overwritten, so a reused object keeps no values
        // from its previous row.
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
        // The rowId from SQLite is copied into the entity, so get_id() returns the assigned key
        // after insert; for example, the first row inserted into an empty table gets 1.
        entity.set_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Scene entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Scene entity) {
        // Only _id decides this: a scene whose _id is null counts as not yet stored.
        return entity.get_id() != null;
    }

    /**
     * 是否支持编辑
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on SCENE rows.
        return true;
    }

    /**
     * Column descriptors for building queries. The arguments are the ordinal, which matches the
     * cursor offset, then the Java type, the field name, the primary-key flag and the column name.
     * Only _id is marked as the primary key.
     */
    public static class Properties {

        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Scene_name = new Property(1, String.class, "scene_name", false, "SCENE_NAME");
        public final static Property Scene_id = new Property(2, int.class, "scene_id", false, "SCENE_ID");
        public final static Property Scene_key = new Property(3, int.class, "scene_key", false, "SCENE_KEY");
        public final static Property Scene_volume = new Property(4, int.class, "scene_volume", false, "SCENE_VOLUME");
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

}
