package com.cyratra.netData;

/**
 * 一次网络请求的结果：解析后的对象、原始响应文本和请求类型（由 MusicDataPool 复用）。
 */
public class MusicData<T> {
    private T data;
    private String response;
    private int type;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
