/*
 * Plain data holder for a pushed message: five public fields, each with a getter and setter that
 * read or write it directly, so setting a field or calling its setter has the same effect. No
 * value is checked or converted; ints start at 0 and Strings at null until set.
 */
package com.cyratra.hotelpad.net.socket.entity;

public class PushMessage extends Message{

    public int type;
    public int function;
    public String type_value;
    public int location_type;
    public String location_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public String getType_value() {
        return type_value;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    public int getLocation_type() {
        return location_type;
    }

    public void setLocation_type(int location_type) {
        this.location_type = location_type;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }
}
