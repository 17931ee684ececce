/*
 * One Migu reply pushed to the remote-control client as JSON: the request type, an error code
 * (100 data, 101 error or empty), an error message and the data itself.
 */
package com.cyratra.yz_migumusic.phone;

public class MiguPushData {
    private String dataType;
    private int errorCode;
    private String errorMsg;
    private String data;

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(String data) {
        this.data = data;
    }
}
