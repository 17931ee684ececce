/*
 * Maps a String array to one text column. Writing goes through StrUtil.strArrToStr, while reading
 * splits on commas, and a null column reads back as a null array.
 */
package com.cyratra.music.bean.convert;

import com.cyratra.utils.StrUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StrArrConvert implements PropertyConverter<String[], String> {

    @Override
    public String[] convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : databaseValue.split(",");
    }

    @Override
    public String convertToDatabaseValue(String[] entityProperty) {
        return StrUtil.strArrToStr(entityProperty);
    }
}
