/*
 * Maps Appliance objects to rows of the APPLIANCE SQLite table and back, supplying the hooks that
 * greenDAO's AbstractDao calls during insert, update, load and query. Writing goes through
 * bindValues, which puts each field at statement index ordinal + 1 and turns LinkType, string
 * arrays and JSONObject values into text with per-column converters. Reading goes through
 * readEntity, which reads cursor column offset + ordinal and runs the same converters the other
 * way. Properties, createTable, bindValues and readEntity must all keep the same 19-column order.
 * The deep methods run one SELECT joined to IOT_FLOOR and IOT_ZONE and split each row into an
 * Appliance plus its floor and zone objects, using the DaoSession from the second constructor.
 */
package com.cyratra.music.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.bean.convert.JsonConvert;
import com.cyratra.music.bean.convert.LinkTypeConvert;
import com.cyratra.music.bean.convert.StrArrConvert;
import com.cyratra.smartui.LinkType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "APPLIANCE".
*/
public class ApplianceDao extends AbstractDao<Appliance, Long> {

    /**
     * Table name used in the SQL below; the deep SELECT and the DDL spell it out literally too, so
     * a rename has to touch every copy.
     */
    public static final String TABLENAME = "APPLIANCE";

    /**
     * Properties of entity Appliance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal. It is the cursor offset in
         * readEntity and one less than the bind index in bindValues, so inserting a property means
         * renumbering all of them. Only this property is the primary key, stored in column _id.
         */
        public final static Property AId = new Property(0, Long.class, "aId", true, "_id");
        /**
         * Declared as String because the column holds the text form that linkTypeConverter
         * produces from the entity's LinkType.
         */
        public final static Property LinkType = new Property(1, String.class, "linkType", false, "LINK_TYPE");
        public final static Property ApplianceId = new Property(2, String.class, "applianceId", false, "APPLIANCE_ID");
        /**
         * Text column holding a String[] that actionsConverter encodes; applianceTypes at ordinal
         * 4 is stored the same way.
         */
        public final static Property Actions = new Property(3, String.class, "actions", false, "ACTIONS");
        public final static Property ApplianceTypes = new Property(4, String.class, "applianceTypes", false, "APPLIANCE_TYPES");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property FriendlyName = new Property(6, String.class, "friendlyName", false, "FRIENDLY_NAME");
        public final static Property FriendlyDescription = new Property(7, String.class, "friendlyDescription", false, "FRIENDLY_DESCRIPTION");
        public final static Property ManufacturerName = new Property(8, String.class, "manufacturerName", false, "MANUFACTURER_NAME");
        public final static Property Icon = new Property(9, String.class, "icon", false, "ICON");
        public final static Property Model = new Property(10, String.class, "model", false, "MODEL");
        public final static Property ModelName = new Property(11, String.class, "modelName", false, "MODEL_NAME");
        /**
         * ZoneId, FloorId and IsReachable use primitive types, matching NOT NULL columns that are
         * always bound and never null-checked when read.
         */
        public final static Property ZoneId = new Property(12, long.class, "zoneId", false, "ZONE_ID");
        public final static Property FloorId = new Property(13, long.class, "floorId", false, "FLOOR_ID");
        public final static Property Version = new Property(14, String.class, "version", false, "VERSION");
        public final static Property IsReachable = new Property(15, boolean.class, "isReachable", false, "IS_REACHABLE");
        /**
         * Holds a JSONObject as text via attributesConverter; ordinal 17 is stored the same way
         * with its own converter.
         */
        public final static Property Attributes = new Property(16, String.class, "attributes", false, "ATTRIBUTES");
        public final static Property AdditionalApplianceDetails = new Property(17, String.class, "additionalApplianceDetails", false, "ADDITIONAL_APPLIANCE_DETAILS");
        /**
         * VendorId is also the column that _queryAccessToken_Appliances filters on.
         */
        public final static Property VendorId = new Property(18, String.class, "vendorId", false, "VENDOR_ID");
    }

    /**
     * Each converted column has its own converter instance, even where two share a class, and each
     * is used both when binding and when reading.
     */
    private final LinkTypeConvert linkTypeConverter = new LinkTypeConvert();
    private final StrArrConvert actionsConverter = new StrArrConvert();
    private final StrArrConvert applianceTypesConverter = new StrArrConvert();
    private final JsonConvert attributesConverter = new JsonConvert();
    private final JsonConvert additionalApplianceDetailsConverter = new JsonConvert();

    /**
     * Stays null with the one-argument constructor; attachEntity hands it to entities, and the
     * deep-query methods call its getIotFloorDao and getIotZoneDao.
     */
    private DaoSession daoSession;

    /**
     * Built once, under a lock on this DAO, the first time _queryAccessToken_Appliances runs, then
     * reused for all later calls.
     */
    private Query<Appliance> accessToken_AppliancesQuery;

    public ApplianceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the superclass and in this class, because the deep loading code
     * and attachEntity read the local field.
     */
    public ApplianceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is a no-op when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns here sets the cursor positions that readEntity reads. For example,
        // ZONE_ID is the 13th column, which is read at offset + 12.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLIANCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: aId
                "\"LINK_TYPE\" TEXT," + // 1: linkType
                "\"APPLIANCE_ID\" TEXT," + // 2: applianceId
                "\"ACTIONS\" TEXT," + // 3: actions
                "\"APPLIANCE_TYPES\" TEXT," + // 4: applianceTypes
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"FRIENDLY_NAME\" TEXT," + // 6: friendlyName
                "\"FRIENDLY_DESCRIPTION\" TEXT," + // 7: friendlyDescription
                "\"MANUFACTURER_NAME\" TEXT," + // 8: manufacturerName
                "\"ICON\" TEXT," + // 9: icon
                "\"MODEL\" TEXT," + // 10: model
                "\"MODEL_NAME\" TEXT," + // 11: modelName
                "\"ZONE_ID\" INTEGER NOT NULL ," + // 12: zoneId
                "\"FLOOR_ID\" INTEGER NOT NULL ," + // 13: floorId
                "\"VERSION\" TEXT," + // 14: version
                "\"IS_REACHABLE\" INTEGER NOT NULL ," + // 15: isReachable
                "\"ATTRIBUTES\" TEXT," + // 16: attributes
                "\"ADDITIONAL_APPLIANCE_DETAILS\" TEXT," + // 17: additionalApplianceDetails
                "\"VENDOR_ID\" TEXT);"); // 18: vendorId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLIANCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Appliance entity) {
        // Clears values left from the last use of a reused statement, so a field skipped below
        // because it is null is bound as SQL NULL rather than keeping an old value.
        stmt.clearBindings();
 
        // A null aId leaves index 1 unbound (NULL), so the AUTOINCREMENT column picks the id on
        // insert.
        Long aId = entity.getAId();
        if (aId != null) {
            stmt.bindLong(1, aId);
        }
 
        // Indexes are ordinal + 1 because statement parameters start at 1. For example, linkType
        // has ordinal 1 and is bound at index 2.
        LinkType linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(2, linkTypeConverter.convertToDatabaseValue(linkType));
        }
 
        String applianceId = entity.getApplianceId();
        if (applianceId != null) {
            stmt.bindString(3, applianceId);
        }
 
        // Converted columns are only run through their converter when the value is non-null, so
        // the converter never receives null from here.
        String[] actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(4, actionsConverter.convertToDatabaseValue(actions));
        }
 
        String[] applianceTypes = entity.getApplianceTypes();
        if (applianceTypes != null) {
            stmt.bindString(5, applianceTypesConverter.convertToDatabaseValue(applianceTypes));
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String friendlyName = entity.getFriendlyName();
        if (friendlyName != null) {
            stmt.bindString(7, friendlyName);
        }
 
        String friendlyDescription = entity.getFriendlyDescription();
        if (friendlyDescription != null) {
            stmt.bindString(8, friendlyDescription);
        }
 
        String manufacturerName = entity.getManufacturerName();
        if (manufacturerName != null) {
            stmt.bindString(9, manufacturerName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(12, modelName);
        }
        // Primitive fields are bound without a null check, which keeps the NOT NULL ZONE_ID and
        // FLOOR_ID columns filled.
        stmt.bindLong(13, entity.getZoneId());
        stmt.bindLong(14, entity.getFloorId());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(15, version);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity treats any non-zero
        // value as true.
        stmt.bindLong(16, entity.getIsReachable() ? 1L: 0L);
 
        // The JSONObject is stored as the text that attributesConverter returns for it.
        JSONObject attributes = entity.getAttributes();
        if (attributes != null) {
            stmt.bindString(17, attributesConverter.convertToDatabaseValue(attributes));
        }
 
        JSONObject additionalApplianceDetails = entity.getAdditionalApplianceDetails();
        if (additionalApplianceDetails != null) {
            stmt.bindString(18, additionalApplianceDetailsConverter.convertToDatabaseValue(additionalApplianceDetails));
        }
 
        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindString(19, vendorId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written for Android's SQLiteStatement. The
     * two must stay in step, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Appliance entity) {
        stmt.clearBindings();
 
        Long aId = entity.getAId();
        if (aId != null) {
            stmt.bindLong(1, aId);
        }
 
        LinkType linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(2, linkTypeConverter.convertToDatabaseValue(linkType));
        }
 
        String applianceId = entity.getApplianceId();
        if (applianceId != null) {
            stmt.bindString(3, applianceId);
        }
 
        String[] actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(4, actionsConverter.convertToDatabaseValue(actions));
        }
 
        String[] applianceTypes = entity.getApplianceTypes();
        if (applianceTypes != null) {
            stmt.bindString(5, applianceTypesConverter.convertToDatabaseValue(applianceTypes));
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String friendlyName = entity.getFriendlyName();
        if (friendlyName != null) {
            stmt.bindString(7, friendlyName);
        }
 
        String friendlyDescription = entity.getFriendlyDescription();
        if (friendlyDescription != null) {
            stmt.bindString(8, friendlyDescription);
        }
 
        String manufacturerName = entity.getManufacturerName();
        if (manufacturerName != null) {
            stmt.bindString(9, manufacturerName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(12, modelName);
        }
        stmt.bindLong(13, entity.getZoneId());
        stmt.bindLong(14, entity.getFloorId());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(15, version);
        }
        stmt.bindLong(16, entity.getIsReachable() ? 1L: 0L);
 
        JSONObject attributes = entity.getAttributes();
        if (attributes != null) {
            stmt.bindString(17, attributesConverter.convertToDatabaseValue(attributes));
        }
 
        JSONObject additionalApplianceDetails = entity.getAdditionalApplianceDetails();
        if (additionalApplianceDetails != null) {
            stmt.bindString(18, additionalApplianceDetailsConverter.convertToDatabaseValue(additionalApplianceDetails));
        }
 
        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindString(19, vendorId);
        }
    }

    @Override
    protected final void attachEntity(Appliance entity) {
        super.attachEntity(entity);
        // Called after the superclass attaches the entity, so each loaded or inserted Appliance
        // gets this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null for a NULL key instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Appliance readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which is also the column order. A NULL column
        // gives null, with no converter call, for object fields. The primitive columns at offsets
        // 12, 13 and 15 are read directly.
        Appliance entity = new Appliance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // aId
            cursor.isNull(offset + 1) ? null : linkTypeConverter.convertToEntityProperty(cursor.getString(offset + 1)), // linkType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // applianceId
            cursor.isNull(offset + 3) ? null : actionsConverter.convertToEntityProperty(cursor.getString(offset + 3)), // actions
            cursor.isNull(offset + 4) ? null : applianceTypesConverter.convertToEntityProperty(cursor.getString(offset + 4)), // applianceTypes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // friendlyName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // friendlyDescription
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // manufacturerName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // icon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // model
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // modelName
            cursor.getLong(offset + 12), // zoneId
            cursor.getLong(offset + 13), // floorId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // version
            cursor.getShort(offset + 15) != 0, // isReachable
            cursor.isNull(offset + 16) ? null : attributesConverter.convertToEntityProperty(cursor.getString(offset + 16)), // attributes
            cursor.isNull(offset + 17) ? null : additionalApplianceDetailsConverter.convertToEntityProperty(cursor.getString(offset + 17)), // additionalApplianceDetails
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // vendorId
        );
        // A new object is built on each call; the overload below fills an existing entity in place
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Appliance entity, int offset) {
        // Overwrites every field of the given entity, setting each nullable one to null when its
        // column is NULL, so nothing survives from its earlier state.
        entity.setAId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLinkType(cursor.isNull(offset + 1) ? null : linkTypeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setApplianceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActions(cursor.isNull(offset + 3) ? null : actionsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setApplianceTypes(cursor.isNull(offset + 4) ? null : applianceTypesConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFriendlyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFriendlyDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setManufacturerName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModelName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setZoneId(cursor.getLong(offset + 12));
        entity.setFloorId(cursor.getLong(offset + 13));
        entity.setVersion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // getShort reads the 0/1 value written by bindValues; any non-zero value counts as
        // reachable.
        entity.setIsReachable(cursor.getShort(offset + 15) != 0);
        entity.setAttributes(cursor.isNull(offset + 16) ? null : attributesConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setAdditionalApplianceDetails(cursor.isNull(offset + 17) ? null : additionalApplianceDetailsConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setVendorId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Appliance entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so a later update or delete of
        // the same object finds its row.
        entity.setAId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Appliance entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getAId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Appliance entity) {
        // True once the entity has an id, which is either assigned before insert or written back
        // by updateKeyAfterInsert.
        return entity.getAId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the superclass that loaded entities may be changed and written back with update.
        return true;
    }
    
    /** Internal query to resolve the "appliances" to-many relationship of AccessToken. */
    public List<Appliance> _queryAccessToken_Appliances(String vendorId) {
        // Only building the shared query is synchronized; each call then works on its own
        // per-thread copy, so calls on different threads do not share parameter values.
        synchronized (this) {
            if (accessToken_AppliancesQuery == null) {
                QueryBuilder<Appliance> queryBuilder = queryBuilder();
                // The condition is built once with parameter 0 on VENDOR_ID; each call below fills
                // that parameter with its own vendorId.
                queryBuilder.where(Properties.VendorId.eq(null));
                accessToken_AppliancesQuery = queryBuilder.build();
            }
        }
        Query<Appliance> query = accessToken_AppliancesQuery.forCurrentThread();
        // Sets the VENDOR_ID match for this call, so the result is the appliances whose VENDOR_ID
        // equals vendorId.
        query.setParameter(0, vendorId);
        return query.list();
    }

    /**
     * Cached text of the joined SELECT, built once on first use by getSelectDeep.
     */
    private String selectDeep;

    /**
     * Builds SELECT <APPLIANCE columns as T>, <IOT_FLOOR columns as T0>, <IOT_ZONE columns as T1>
     * FROM APPLIANCE T with two LEFT JOINs, and caches it. The column groups must come in this
     * order, because loadCurrentDeep reads them back by position.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getIotFloorDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getIotZoneDao().getAllColumns());
            builder.append(" FROM APPLIANCE T");
            // LEFT JOIN keeps appliances whose FLOOR_ID or ZONE_ID matches no row; the joined
            // columns are then NULL and loadCurrentOther gives no object.
            builder.append(" LEFT JOIN IOT_FLOOR T0 ON T.\"FLOOR_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN IOT_ZONE T1 ON T.\"ZONE_ID\"=T1.\"_id\"");
            // The trailing space lets callers append a clause such as "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Appliance loadCurrentDeep(Cursor cursor, boolean lock) {
        // The appliance columns come first in the joined row, so it is read at offset 0. lock
        // tells loadCurrent whether to lock the identity scope itself.
        Appliance entity = loadCurrent(cursor, 0, lock);
        // The floor columns start right after the 19 appliance columns, at offset 19.
        int offset = getAllColumns().length;

        // A null result, for example when the LEFT JOIN found no floor, leaves the entity's
        // floorBean as it was.
        IotFloor floorBean = loadCurrentOther(daoSession.getIotFloorDao(), cursor, offset);
         if(floorBean != null) {
            entity.setFloorBean(floorBean);
        }
        // Moves past the floor columns. For example, with f floor columns the zone columns start
        // at offset 19 + f.
        offset += daoSession.getIotFloorDao().getAllColumns().length;

        IotZone zoneBean = loadCurrentOther(daoSession.getIotZoneDao(), cursor, offset);
         if(zoneBean != null) {
            entity.setZoneBean(zoneBean);
        }

        return entity;    
    }

    /**
     * Loads one appliance by primary key together with its floor and zone, or returns null when
     * key is null or no row matches.
     */
    public Appliance loadDeep(Long key) {
        // Requires a single-column primary key, since exactly one value is bound in the WHERE
        // clause below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test for each primary-key column of alias T, so the clause compares
        // T."_id" with the single bound argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so the key is passed as its decimal text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty cursor means no appliance has this key, so null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // Reached when more than one joined row comes back for one key; the count is in
                // the message.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // true lets loadCurrentDeep lock the identity scope itself, because no caller holds it
            // here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Appliance objects. */
    public List<Appliance> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list and is passed to reserveRoom before any row is read.
        int count = cursor.getCount();
        List<Appliance> list = new ArrayList<Appliance>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop instead of once per row, which
            // is why loadCurrentDeep gets false below.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                // moveToFirst has already succeeded, so the do-while reads the first row before
                // moving on. An empty cursor skips the loop and returns an empty list.
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock runs even if reading a row throws, so the identity scope is never
                // left locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, this closes the cursor, even when reading fails.
     */
    protected List<Appliance> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Appliance> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the trailing space of the deep SELECT, so it must start
        // with its own keyword, such as "WHERE T.\"VENDOR_ID\"=?". Columns should be qualified
        // with the aliases T, T0 or T1.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
