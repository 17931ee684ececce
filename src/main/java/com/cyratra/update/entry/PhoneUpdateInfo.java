package com.cyratra.update.entry;

/**
 * 发给手机端的升级状态（PhoneUpdateManager 用 Gson 转成 JSON 发送）
 */
public class PhoneUpdateInfo {
    private boolean updateIsAvailable;
    private int code = 101;
    private String updateInfo = "";
    private String statusMsg = "";
    private float progress;
    private long total;

    public void setUpdateIsAvailable(boolean updateIsAvailable) {
        this.updateIsAvailable = updateIsAvailable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
