package com.cyratra.smartui.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 表示整个应用的事件载体
 */
public class SmartMessageEvent {
    public int what;
    private Object data;
    private static SmartMessageEvent OBTAIN_MESSAGE = new SmartMessageEvent();
    public static SmartMessageEvent obtainMessage(){
        OBTAIN_MESSAGE.what = 0;
        OBTAIN_MESSAGE.data = null;
        return OBTAIN_MESSAGE;
    }
    public Object getData() {
        return data;
    }
    public <T> T getData(Class<T> clz) {
      return  clz.cast(data);
    }
    public <T> T getData(Type type){
        TypeToken<T> typeToken = (TypeToken<T>) TypeToken.get(type);
        return (T) typeToken.getRawType().cast(data);
    }
    public void setData(Object data) {
        this.data = data;
    }
}
