/*
 * Stand-in for the Migu SDK's Result bean (com.rich.czlylibary; no registry serves the SDK): the
 * result code and message every Migu server reply carries ("000000" is success).
 */
package com.rich.czlylibary.bean;

public class Result {
    private String resCode;
    private String resMsg;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
}
