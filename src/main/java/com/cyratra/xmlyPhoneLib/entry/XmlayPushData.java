/*
 * The answer sent to the phone app for a catalogue request: the data type, an error code
 * (IPush.DATA_NORMAL / DATA_EMPTY or a request error), the error text and the data as JSON.
 */
package com.cyratra.xmlyPhoneLib.entry;

public class XmlayPushData {

    private int dataType;
    private int errorCode;
    private String errorMsg;
    private String data;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
