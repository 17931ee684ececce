/*
 * Creates a batch of DeviceItem entries that share floor, zone, name, type and their ids. Each
 * item gets a random id from RandomId and a type id built from a display prefix, a numeric code
 * and the item's loop index. createDeviceItem runs the loop and calls getDeviceType, which returns
 * the prefix and, as a side effect, stores the code in mDeviceId for the same expression to read.
 * Results go into one list owned by the singleton, which is cleared and refilled on every call.
 */
package com.cyratra.iotrs485.factory;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceItemFactory {
    private static final String TAG = DeviceItemFactory.class.getName();
    public static final DeviceItemFactory instance = new DeviceItemFactory();

    /**
     * This list is reused across calls and returned directly, so a list a caller kept from an
     * earlier call changes on the next call.
     */
    private List<DeviceItem> mDeviceItemArray = new ArrayList<>();
    private DeviceItem mDeviceItem = null;
    private String mDeviceType = null;
    /**
     * Set only by getDeviceType, and it keeps its last value when a type is not recognized.
     */
    private String mDeviceId = "";
    private RandomId mRandomId = null;

    private DeviceItemFactory(){
        mRandomId = new RandomId();
    }

    public static final DeviceItemFactory getInstance(){
        return instance;
    }

    public List<DeviceItem> createDeviceItem(int count, String type,String floor,String zone,String name,Long floorid,Long zoneId){
        // A null or empty type skips everything and returns the list as the previous call left it.
        // A count of zero or less returns an empty list.
        if (!TextUtils.isEmpty(type)) {
            mDeviceItemArray.clear();
            for (int i = 0; i < count; i++) {
                mDeviceItem = new DeviceItem();
                mDeviceItem.setFloor(floor);
                mDeviceItem.setZone(zone);
                String id = mRandomId.randomId();
                LogUtil.logd(this,TAG, "生成的id:" + id);
                mDeviceItem.setId(id);
                // getDeviceType runs before mDeviceId is read, because Java evaluates the
                // concatenation left to right. For type LIGHT and i = 2 this gives "Light 10702".
                String typeId = getDeviceType(type) + " "+ mDeviceId + i;
                mDeviceItem.setTypeId(typeId);
                mDeviceItem.setType(type);
                mDeviceItem.setZone(zone);
                mDeviceItem.setName(name);
                mDeviceItem.setFloorId(floorid);
                mDeviceItem.setZoneId(zoneId);
                mDeviceItemArray.add(mDeviceItem);
            }
        }
        return mDeviceItemArray;
    }

    private String getDeviceType(String device){
        // An unrecognized type returns an empty prefix but does not reset mDeviceId, so the code
        // from the previous type, or "" on first use, is reused.
        mDeviceType = "";
        switch (device){
            case "AIR_CONDITION": //空调
                mDeviceType = "AirCondition";
                mDeviceId = "1010";
                break;
            case "AIR_MONITOR":
                mDeviceType = "Air_Monitor";
                mDeviceId = "1030";
                break;
            case "AIR_PURIFIER": //空气净化器
                mDeviceType = "Air_Purifier";
                mDeviceId = "1040";
                break;
            case "FLOOR_WARM":
                mDeviceType = "FloorWarm";
                mDeviceId = "1090";
                break;
            case "AIR_FRESHER": //新风
                mDeviceType = "Fresh_Air";
                mDeviceId = "1020";
                break;
            case "SWITCH":
                mDeviceType = "Switch";
                mDeviceId = "1050";
                break;
            case "FAN":
                mDeviceType = "Fan";
                mDeviceId = "1060";
                break;
            case "LIGHT":
                mDeviceType = "Light";
                mDeviceId = "1070";
                break;
            case "LIGHT_RGB":
                mDeviceType = "Rgb_Led";
                mDeviceId = "1080";
                break;
            case "CURTAIN":
                mDeviceType = "Curtain";
                mDeviceId = "1021";
                break;
            case "SOCKET":
                mDeviceType = "Socket";
                mDeviceId = "1022";
                break;
            case "LIGHT_CT":
                mDeviceType = "Rgb_Cw_Led";
                mDeviceId = "1023";
                break;
            case "TV_SET":
                mDeviceType = "TV";
                mDeviceId = "1024";
                break;
            default:
                break;
        }
        return mDeviceType;
    }
}
