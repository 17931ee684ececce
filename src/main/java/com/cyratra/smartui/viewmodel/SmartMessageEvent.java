/*
 * Carries an int code in what and an untyped payload, with typed getters that cast the payload on
 * read.
 */
package com.cyratra.smartui.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 表示整个应用的事件载体
 */
public class SmartMessageEvent {
    public int what;
    private Object data;
    public static SmartMessageEvent obtainMessage(){
        return new SmartMessageEvent();
    }
    public Object getData() {
        return data;
    }
    public <T> T getData(Class<T> clz) {
      return  clz.cast(data);
    }
    /**
     * Casts only to the raw class of the type, so for List<String> the elements are not checked; a
     * wrong outer class throws ClassCastException.
     */
    public <T> T getData(Type type){
        TypeToken<T> typeToken = (TypeToken<T>) TypeToken.get(type);
        return (T) typeToken.getRawType().cast(data);
    }
    public void setData(Object data) {
        this.data = data;
    }
}
