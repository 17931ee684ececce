/*
 * A reply to a remote client query: the kind of value (type) and the value itself as JSON text.
 */
package com.cyratra.music.bean;

public class QueryInfo {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
