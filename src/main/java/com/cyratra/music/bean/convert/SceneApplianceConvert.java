/*
 * Stores a list of Appliance objects as their aId values and rebuilds the list on read by loading
 * each id from the ApplianceRepo singleton. The appliances themselves live in that repository, not
 * in this column. An empty or null list is stored as null, and null or empty text reads back as
 * null.
 */
package com.cyratra.music.bean.convert;

import android.text.TextUtils;

import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SceneApplianceConvert implements PropertyConverter<List<Appliance>, String> {

    @Override
    public List<Appliance> convertToEntityProperty(String databaseValue) {
        LogUtil.logd(this, "convertToEntityProperty:" + databaseValue);
        ApplianceRepo r = ApplianceRepo.getInstance();
        if (!TextUtils.isEmpty(databaseValue)) {
            // Example: "3,7" loads ids 3 and 7, while "," splits into an empty array, so the
            // length check returns null. An empty or non-numeric piece such as "3,,7" makes
            // parseLong throw NumberFormatException.
            String[] aIds = databaseValue.split(",");
            if (aIds.length > 0) {
                List<Appliance> result = new ArrayList<>(aIds.length);
                for (String aId : aIds) {
                    result.add(r.load(Long.parseLong(aId)));
                }
                return result;
            }
        }
        return null;
    }


    @Override
    public String convertToDatabaseValue(List<Appliance> entityProperty) {
        if (entityProperty != null && entityProperty.size() > 0) {
            String[] arr = new String[entityProperty.size()];
            for (int i = 0; i < entityProperty.size(); i++) {
                arr[i] = String.valueOf(entityProperty.get(i).getAId());
            }
            return StrUtil.strArrToStr(arr);
        }
        return null;
    }
}
