/*
 * Converts a JSONObject property to stored text and back through GsonUtil: toJson when the column
 * is written, and fromJson into a JSONObject when it is read.
 */
package com.cyratra.music.bean.convert;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.utils.GsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class JsonConvert implements PropertyConverter<JSONObject, String> {
    @Override
    public JSONObject convertToEntityProperty(String databaseValue) {
        return GsonUtil.fromJson(databaseValue, JSONObject.class);
    }

    @Override
    public String convertToDatabaseValue(JSONObject entityProperty) {
        return GsonUtil.toJson(entityProperty);
    }
}
