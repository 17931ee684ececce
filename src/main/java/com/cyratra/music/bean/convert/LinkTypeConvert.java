/*
 * Stores a LinkType as its constant name and restores it with valueOf. A stored name that no
 * longer matches a constant makes valueOf throw IllegalArgumentException.
 */
package com.cyratra.music.bean.convert;

import com.cyratra.smartui.LinkType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LinkTypeConvert implements PropertyConverter<LinkType, String> {

    @Override
    public LinkType convertToEntityProperty(String databaseValue) {
        return LinkType.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(LinkType entityProperty) {
        return entityProperty.name();
    }
}
