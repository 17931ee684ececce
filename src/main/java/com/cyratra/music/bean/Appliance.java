package com.cyratra.music.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;
import com.cyratra.music.MusicApplication;
import com.cyratra.smartui.LinkType;
import com.cyratra.utils.LogUtil;

import java.util.Arrays;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * The type Appliance.
 * 标准设备实体类
 */
@Entity
public class Appliance {
    @JSONField(serialize = false, deserialize = false)
    private String vendorId;   //设备vendorId
    @JSONField(serialize = false, deserialize = false)
    private boolean checked;   //选中标志位
    @JSONField(serialize = false, deserialize = false)
    private int sortIndex;   //列表中的排序位置
    @Id
    private Long aId;   //数据库唯一aId
    @JSONField(serialize = false, deserialize = false)
    @Expose(serialize = false, deserialize = false)
    private LinkType linkType;   //链接类型
    private String applianceId;  //applianceId 设备唯一id
    private String[] actions;    //可能的操作类型 turnOn/turnOff
    private String[] applianceTypes;  //设备种类
    private String deviceName;        //deviceName 设备原本名字
    private String friendlyName;      //重定义设备名
    private String friendlyDescription;  //重定义设备描述
    private String manufacturerName;    //制造商名
    private String icon;   //图标
    private String model;  //产品型号
    private String modelName;  //产品名称
    private String zone="客厅";
    /*zone字段说明：
    * 1、zone和friendlyName一样是用户自己可以修改的字段，是一种大范围区域的描述，比如客厅，卧室
    * 2、zone默认为“客厅”
    * */
    private String floor="1楼";
    @JSONField(serialize = false, deserialize = false)
    private long zoneId=1L;//客厅zoneId为1
    @JSONField(serialize = false, deserialize = false)
    private long floorId=1L;//1楼floorId为1
    private String version;     //版本号
    @JSONField(serialize = false)
    private boolean isReachable;//设备是否在线
    private JSONObject attributes;//设备的属性状态 比如on/off
    private JSONObject additionalApplianceDetails;//某些品类设备的其他属性

    @ToOne(joinProperty = "floorId")
    @JSONField(serialize = false, deserialize = false)
    private IotFloor floorBean;
    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    @Generated(hash = 1805866131)
    private transient ApplianceDao myDao;
    @Generated(hash = 790770990)
    private transient Long floorBean__resolvedKey;
    @ToOne(joinProperty = "zoneId")
    @JSONField(serialize = false, deserialize = false)
    private IotZone zoneBean;
    @Generated(hash = 1765249687)
    private transient Long zoneBean__resolvedKey;

    @Generated(hash = 1211900279)
    public Appliance(Long aId, LinkType linkType, String applianceId, String[] actions, String[] applianceTypes,
            String deviceName, String friendlyName, String friendlyDescription, String manufacturerName, String icon,
            String model, String modelName, long zoneId, long floorId, String version, boolean isReachable,
            JSONObject attributes, JSONObject additionalApplianceDetails, String vendorId) {
        this.aId = aId;
        this.linkType = linkType;
        this.applianceId = applianceId;
        this.actions = actions;
        this.applianceTypes = applianceTypes;
        this.deviceName = deviceName;
        this.friendlyName = friendlyName;
        this.friendlyDescription = friendlyDescription;
        this.manufacturerName = manufacturerName;
        this.icon = icon;
        this.model = model;
        this.modelName = modelName;
        this.zoneId = zoneId;
        this.floorId = floorId;
        this.version = version;
        this.isReachable = isReachable;
        this.attributes = attributes;
        this.additionalApplianceDetails = additionalApplianceDetails;
        this.vendorId = vendorId;
    }

    @Generated(hash = 269688935)
    public Appliance() {
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isChecked() {
        return checked;
    }

    public Appliance setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public String getApplianceId() {
        return this.applianceId;
    }

    public Appliance setApplianceId(String applianceId) {
        this.applianceId = applianceId;
        return this;
    }

    public String[] getActions() {
        return this.actions;
    }

    public Appliance setActions(String[] actions) {
        this.actions = actions;
        return this;
    }

    public String[] getApplianceTypes() {
        return this.applianceTypes;
    }

    public Appliance setApplianceTypes(String[] applianceTypes) {
        this.applianceTypes = applianceTypes;
        return this;
    }

    public String getDeviceName() {
        return TextUtils.isEmpty(deviceName)?friendlyName:deviceName;
    }

    public Appliance setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getFriendlyName() {
        return TextUtils.isEmpty(friendlyName)?deviceName:friendlyName;
    }

    public Appliance setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
        return this;
    }

    public String getFriendlyDescription() {
        return this.friendlyDescription;
    }

    public Appliance setFriendlyDescription(String friendlyDescription) {
        this.friendlyDescription = friendlyDescription;
        return this;
    }

    public String getManufacturerName() {
        return this.manufacturerName;
    }

    public Appliance setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
        return this;
    }

    public String getIcon() {
        return this.icon;
    }

    public Appliance setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getModel() {
        return this.model;
    }

    public Appliance setModel(String model) {
        this.model = model;
        return this;
    }

    public String getModelName() {
        return this.modelName;
    }

    public Appliance setModelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    public String getVersion() {
        return this.version;
    }

    public Appliance setVersion(String version) {
        this.version = version;
        return this;
    }

    public boolean isReachable() {
        return isReachable;
    }

    public Appliance setReachable(boolean reachable) {
        isReachable = reachable;
        return this;
    }

    public JSONObject getAttributes() {
        if (attributes == null) {
            attributes = new JSONObject();
        }
        return this.attributes;
    }

    public Appliance setAttributes(JSONObject attributes) {
        this.attributes = attributes;
        return this;
    }

    public JSONObject getAdditionalApplianceDetails() {
        return this.additionalApplianceDetails;
    }

    public Appliance setAdditionalApplianceDetails(JSONObject additionalApplianceDetails) {
        this.additionalApplianceDetails = additionalApplianceDetails;
        return this;
    }

    public String getVendorId() {
        return vendorId;
    }

    public Appliance setVendorId(String vendorId) {
        this.vendorId = vendorId;
        return this;
    }

    public LinkType getLinkType() {
        return this.linkType;
    }

    public Appliance setLinkType(LinkType linkType) {
        this.linkType = linkType;
        return this;
    }

    public Long getAId() {
        return this.aId;
    }

    public boolean getIsReachable() {
        return this.isReachable;
    }

    public Appliance setIsReachable(boolean isReachable) {
        this.isReachable = isReachable;
        return this;
    }

    public Appliance setAId(Long aId) {
        this.aId = aId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;//基本判断
        if (o == null || getClass() != o.getClass()) return false;
        Appliance appliance = (Appliance) o;
        if (aId != null || appliance.getAId() != null) {
            LogUtil.loge(this, "equals", "equals:aId");
            return aId != null && aId.equals(appliance.getAId());
        } else if (appliance.getApplianceId() != null) {
            LogUtil.loge(this, "equals", "equals:applianceId");
            return appliance.getApplianceId().equals(applianceId);
        } else {
            LogUtil.loge(this, "equals", "equals:false");
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (aId != null) return aId.hashCode();
        return applianceId != null ? applianceId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Appliance{" +
                "aId=" + aId +
                ", linkType=" + linkType +
                ", applianceId='" + applianceId + '\'' +
                ", actions=" + Arrays.toString(actions) +
                ", applianceTypes=" + Arrays.toString(applianceTypes) +
                ", deviceName='" + deviceName + '\'' +
                ", friendlyName='" + friendlyName + '\'' +
                ", friendlyDescription='" + friendlyDescription + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", icon='" + icon + '\'' +
                ", model='" + model + '\'' +
                ", modelName='" + modelName + '\'' +
                ", zone='" + zone + '\'' +
                ", version='" + version + '\'' +
                ", isReachable=" + isReachable +
                ", attributes='" + attributes + '\'' +
                ", additionalApplianceDetails=" + additionalApplianceDetails +
                ", vendorId='" + vendorId + '\'' +
                '}';
    }

    public String getAttrString(String key) {
        if (attributes != null && attributes.containsKey(key)) {
            return attributes.containsKey(key) ? attributes.getString(key) : null;
        }
        return null;
    }

    public <T> T getAttr(String key, Class<T> t) {
        if (attributes != null && attributes.containsKey(key)) {
            return attributes.containsKey(key) ? attributes.getObject(key, t) : null;
        }
        return null;  
    }

    /**
     * Add attr appliance.
     *
     * @param key   the key
     * @param value the value
     * @return the appliance
     */
    public Appliance addAttr(String key, Object value) {
        getAttributes().put(key, value);
        return this;
    }

    public Appliance addAttr(int strKey, Object value) {
        getAttributes().put(MusicApplication.getInstance().getString(strKey), value);
        return this;
    }

    public long getZoneId() {
        return this.zoneId;
    }

    public String getZone() {
        return this.zone;
    }

    public Appliance setZone(String zone) {
        this.zone = zone;
        return this;
    }

    public Appliance setZoneId(long zoneId) {
        this.zoneId = zoneId;
        return this;
    }

    public long getFloorId() {
        return this.floorId;
    }

    public Appliance setFloorId(Long floorId) {
        this.floorId = floorId;
        return this;
    }

    public String getFloor() {
        return this.floor;
    }

    public Appliance setFloor(String floor) {
        this.floor = floor;
        return this;
    }

    public Appliance setFloorId(long floorId) {
        this.floorId = floorId;
        return this;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1959071585)
    public IotFloor getFloorBean() {
        long __key = this.floorId;
        if (floorBean__resolvedKey == null
                || !floorBean__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            IotFloorDao targetDao = daoSession.getIotFloorDao();
            IotFloor floorBeanNew = targetDao.load(__key);
            synchronized (this) {
                floorBean = floorBeanNew;
                floorBean__resolvedKey = __key;
            }
        }
        return floorBean;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1231136123)
    public void setFloorBean(@NotNull IotFloor floorBean) {
        if (floorBean == null) {
            throw new DaoException(
                    "To-one property 'floorId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.floorBean = floorBean;
            floorId = floorBean.getFloorId();
            floorBean__resolvedKey = floorId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1986408432)
    public IotZone getZoneBean() {
        long __key = this.zoneId;
        if (zoneBean__resolvedKey == null
                || !zoneBean__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            IotZoneDao targetDao = daoSession.getIotZoneDao();
            IotZone zoneBeanNew = targetDao.load(__key);
            synchronized (this) {
                zoneBean = zoneBeanNew;
                zoneBean__resolvedKey = __key;
            }
        }
        return zoneBean;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1294925551)
    public void setZoneBean(@NotNull IotZone zoneBean) {
        if (zoneBean == null) {
            throw new DaoException(
                    "To-one property 'zoneId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.zoneBean = zoneBean;
            zoneId = zoneBean.getZoneId();
            zoneBean__resolvedKey = zoneId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 54230394)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getApplianceDao() : null;
    }
}
