/*
 * Maps AccessToken objects to rows of the ACCESS_TOKEN table through greenDAO, keyed by the
 * VENDOR_ID string. createTable and dropTable set up or remove the schema. The bindValues
 * overloads write an entity into an insert or update statement, and the readEntity methods and
 * readKey turn cursor rows back into objects. The column order is shared across all of these: each
 * Property ordinal is the table column's position, readers add it to a cursor offset, and writers
 * bind at ordinal plus one. attachEntity then hands each loaded or saved entity the DaoSession.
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
 * DAO for table "ACCESS_TOKEN".
*/
public class AccessTokenDao extends AbstractDao<AccessToken, String> {

    public static final String TABLENAME = "ACCESS_TOKEN";

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * the entity.
     */
    private DaoSession daoSession;


    /** Properties of entity AccessToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal 0 and the flag true make vendorId the primary key. Each ordinal must match
         * its column's position in createTable and in the read and bind methods.
         */
        public final static Property VendorId = new Property(0, String.class, "vendorId", true, "VENDOR_ID");
        public final static Property VendorName = new Property(1, String.class, "vendorName", false, "VENDOR_NAME");
        public final static Property VendorUrl = new Property(2, String.class, "vendorUrl", false, "VENDOR_URL");
        public final static Property VendorPic = new Property(3, String.class, "vendorPic", false, "VENDOR_PIC");
        /**
         * Booleans live in INTEGER NOT NULL columns as 1 or 0. They are read back as nonzero means
         * true.
         */
        public final static Property IsAuth = new Property(4, boolean.class, "isAuth", false, "IS_AUTH");
        public final static Property AccessToken = new Property(5, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property RefreshToken = new Property(6, String.class, "refreshToken", false, "REFRESH_TOKEN");
        /**
         * The long fields are primitives, so their columns are declared NOT NULL and are always
         * bound.
         */
        public final static Property Expires_time = new Property(7, long.class, "expires_time", false, "EXPIRES_TIME");
        public final static Property Create_time = new Property(8, long.class, "create_time", false, "CREATE_TIME");
        public final static Property IsAdded = new Property(9, boolean.class, "isAdded", false, "IS_ADDED");
    }


    public AccessTokenDao(DaoConfig config) {
        super(config);
    }
    
    public AccessTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "ACCESS_TOKEN",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must stay in Properties ordinal order, because readEntity reads them by
        // position from the cursor.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCESS_TOKEN\" (" +
                "\"VENDOR_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: vendorId
                "\"VENDOR_NAME\" TEXT," + // 1: vendorName
                "\"VENDOR_URL\" TEXT," + // 2: vendorUrl
                "\"VENDOR_PIC\" TEXT," + // 3: vendorPic
                "\"IS_AUTH\" INTEGER NOT NULL ," + // 4: isAuth
                "\"ACCESS_TOKEN\" TEXT," + // 5: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 6: refreshToken
                "\"EXPIRES_TIME\" INTEGER NOT NULL ," + // 7: expires_time
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: create_time
                "\"IS_ADDED\" INTEGER NOT NULL );"); // 9: isAdded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, this yields DROP TABLE IF EXISTS "ACCESS_TOKEN". With false,
        // dropping a missing table raises an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCESS_TOKEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccessToken entity) {
        // Statements are reused, so clearing first is what makes a skipped null string bind as SQL
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindString(1, vendorId);
        }
 
        String vendorName = entity.getVendorName();
        if (vendorName != null) {
            stmt.bindString(2, vendorName);
        }
 
        String vendorUrl = entity.getVendorUrl();
        if (vendorUrl != null) {
            stmt.bindString(3, vendorUrl);
        }
 
        String vendorPic = entity.getVendorPic();
        if (vendorPic != null) {
            stmt.bindString(4, vendorPic);
        }
        // Bind indices are 1-based, one above the Property ordinal. For example, isAuth is ordinal
        // 4 and is bound at 5 as 1 or 0.
        stmt.bindLong(5, entity.getIsAuth() ? 1L: 0L);
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(6, accessToken);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        stmt.bindLong(8, entity.getExpires_time());
        stmt.bindLong(9, entity.getCreate_time());
        stmt.bindLong(10, entity.getIsAdded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccessToken entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // overloads must change together, or the two paths would write different rows.
        stmt.clearBindings();
 
        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindString(1, vendorId);
        }
 
        String vendorName = entity.getVendorName();
        if (vendorName != null) {
            stmt.bindString(2, vendorName);
        }
 
        String vendorUrl = entity.getVendorUrl();
        if (vendorUrl != null) {
            stmt.bindString(3, vendorUrl);
        }
 
        String vendorPic = entity.getVendorPic();
        if (vendorPic != null) {
            stmt.bindString(4, vendorPic);
        }
        stmt.bindLong(5, entity.getIsAuth() ? 1L: 0L);
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(6, accessToken);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        stmt.bindLong(8, entity.getExpires_time());
        stmt.bindLong(9, entity.getCreate_time());
        stmt.bindLong(10, entity.getIsAdded() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(AccessToken entity) {
        super.attachEntity(entity);
        // Gives the entity the session so that methods on the entity can reach it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AccessToken readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway into a joined row. For example, with
        // offset 3 vendorId comes from column 3 and isAdded from column 12.
        AccessToken entity = new AccessToken(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // vendorId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vendorName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vendorUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vendorPic
            cursor.getShort(offset + 4) != 0, // isAuth
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accessToken
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // refreshToken
            cursor.getLong(offset + 7), // expires_time
            cursor.getLong(offset + 8), // create_time
            cursor.getShort(offset + 9) != 0 // isAdded
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccessToken entity, int offset) {
        // Refreshes an existing instance in place instead of creating a new one, using the same
        // positions as the constructor form.
        entity.setVendorId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVendorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVendorUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVendorPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAuth(cursor.getShort(offset + 4) != 0);
        entity.setAccessToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefreshToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpires_time(cursor.getLong(offset + 7));
        entity.setCreate_time(cursor.getLong(offset + 8));
        entity.setIsAdded(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(AccessToken entity, long rowId) {
        // The key is the stored vendorId string, so the SQLite rowid returned by the insert is not
        // used.
        return entity.getVendorId();
    }
    
    @Override
    public String getKey(AccessToken entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getVendorId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccessToken entity) {
        // An entity whose vendorId is still null counts as having no key.
        return entity.getVendorId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on existing rows of this table.
        return true;
    }
    
}
