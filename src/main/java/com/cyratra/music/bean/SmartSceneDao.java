/*
 * Maps SmartScene objects to rows of the SMART_SCENE table for greenDAO; the link type is stored as text through LinkTypeConvert.
 */
package com.cyratra.music.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyratra.music.bean.convert.LinkTypeConvert;
import com.cyratra.music.bean.convert.SceneApplianceConvert;
import com.cyratra.smartui.LinkType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SMART_SCENE".
 */
public class SmartSceneDao extends AbstractDao<SmartScene, Long> {

    public static final String TABLENAME = "SMART_SCENE";

    /**
     * Properties of entity SmartScene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SId = new Property(0, Long.class, "sId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property VendorId = new Property(5, String.class, "vendorId", false, "VENDOR_ID");
        public final static Property SceneAppliance = new Property(6, String.class, "sceneAppliance", false, "SCENE_APPLIANCE");
        public final static Property AlarmId = new Property(7, Long.class, "alarmId", false, "ALARM_ID");
        public final static Property ControlData = new Property(8, String.class, "controlData", false, "CONTROL_DATA");
        public final static Property VoiceTips = new Property(9, String.class, "voiceTips", false, "VOICE_TIPS");
        public final static Property TipMsg = new Property(10, String.class, "tipMsg", false, "TIP_MSG");
        public final static Property LinkType = new Property(11, String.class, "linkType", false, "LINK_TYPE");
        public final static Property SceneMusic = new Property(12, String.class, "sceneMusic", false, "SCENE_MUSIC");
        public final static Property MusicAction = new Property(13, String.class, "musicAction", false, "MUSIC_ACTION");
        public final static Property Cycle = new Property(14, boolean.class, "cycle", false, "CYCLE");
    }

    private final SceneApplianceConvert sceneApplianceConverter = new SceneApplianceConvert();
    private final LinkTypeConvert linkTypeConverter = new LinkTypeConvert();

    public SmartSceneDao(DaoConfig config) {
        super(config);
    }
    
    public SmartSceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMART_SCENE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: sId
                "\"NAME\" TEXT ," + // // 1: name
                "\"NICK_NAME\" TEXT ," + // // 2: nickName
                "\"PIC\" TEXT ," + // // 3: pic
                "\"ICON\" TEXT ," + // // 4: icon
                "\"VENDOR_ID\" TEXT ," + // // 5: vendorId
                "\"SCENE_APPLIANCE\" TEXT ," + // // 6: sceneAppliance
                "\"ALARM_ID\" INTEGER ," + // // 7: alarmId
                "\"CONTROL_DATA\" TEXT ," + // // 8: controlData
                "\"VOICE_TIPS\" TEXT ," + // // 9: voiceTips
                "\"TIP_MSG\" TEXT ," + // // 10: tipMsg
                "\"LINK_TYPE\" TEXT ," + // 11: linkType
                "\"SCENE_MUSIC\" TEXT ," + // 12: sceneMusic
                "\"MUSIC_ACTION\" TEXT ," + // 13: musicAction
                "\"CYCLE\" INTEGER NOT NULL );"); // 14: cycle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMART_SCENE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmartScene entity) {
        stmt.clearBindings();

        Long sId = entity.getSId();
        if (sId != null) {
            stmt.bindLong(1, sId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindString(6, vendorId);
        }

        java.util.List<Appliance> sceneAppliance = entity.getSceneAppliance();
        if (sceneAppliance != null) {
            stmt.bindString(7, sceneApplianceConverter.convertToDatabaseValue(sceneAppliance));
        }

        Long alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindLong(8, alarmId);
        }

        String controlData = entity.getControlData();
        if (controlData != null) {
            stmt.bindString(9, controlData);
        }

        String voiceTips = entity.getVoiceTips();
        if (voiceTips != null) {
            stmt.bindString(10, voiceTips);
        }

        String tipMsg = entity.getTipMsg();
        if (tipMsg != null) {
            stmt.bindString(11, tipMsg);
        }

        LinkType linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(12, linkTypeConverter.convertToDatabaseValue(linkType));
        }

        String sceneMusic = entity.getSceneMusic();
        if (sceneMusic != null) {
            stmt.bindString(13, sceneMusic);
        }

        String musicAction = entity.getMusicAction();
        if (musicAction != null) {
            stmt.bindString(14, musicAction);
        }
        stmt.bindLong(15, entity.getCycle() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmartScene entity) {
        stmt.clearBindings();

        Long sId = entity.getSId();
        if (sId != null) {
            stmt.bindLong(1, sId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindString(6, vendorId);
        }

        java.util.List<Appliance> sceneAppliance = entity.getSceneAppliance();
        if (sceneAppliance != null) {
            stmt.bindString(7, sceneApplianceConverter.convertToDatabaseValue(sceneAppliance));
        }

        Long alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindLong(8, alarmId);
        }

        String controlData = entity.getControlData();
        if (controlData != null) {
            stmt.bindString(9, controlData);
        }

        String voiceTips = entity.getVoiceTips();
        if (voiceTips != null) {
            stmt.bindString(10, voiceTips);
        }

        String tipMsg = entity.getTipMsg();
        if (tipMsg != null) {
            stmt.bindString(11, tipMsg);
        }

        LinkType linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(12, linkTypeConverter.convertToDatabaseValue(linkType));
        }

        String sceneMusic = entity.getSceneMusic();
        if (sceneMusic != null) {
            stmt.bindString(13, sceneMusic);
        }

        String musicAction = entity.getMusicAction();
        if (musicAction != null) {
            stmt.bindString(14, musicAction);
        }
        stmt.bindLong(15, entity.getCycle() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmartScene readEntity(Cursor cursor, int offset) {
        SmartScene entity = new SmartScene( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : sceneApplianceConverter.convertToEntityProperty(cursor.getString(offset + 6)),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : linkTypeConverter.convertToEntityProperty(cursor.getString(offset + 11)),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.getShort(offset + 14) != 0 //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmartScene entity, int offset) {
        entity.setSId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVendorId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSceneAppliance(cursor.isNull(offset + 6) ? null : sceneApplianceConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setAlarmId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setControlData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVoiceTips(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTipMsg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLinkType(cursor.isNull(offset + 11) ? null : linkTypeConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setSceneMusic(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMusicAction(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCycle(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmartScene entity, long rowId) {
        entity.setSId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmartScene entity) {
        if(entity != null) {
            return entity.getSId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmartScene entity) {
        return entity.getSId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
