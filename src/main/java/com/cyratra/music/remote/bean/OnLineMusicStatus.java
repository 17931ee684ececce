/*
 * Whether online music is activated, with its start and end time and a message, reported to remote clients.
 */
package com.cyratra.music.remote.bean;

public class OnLineMusicStatus {
    private boolean activation;
    private String startTime;
    private String endTime;
    private String msg;

    public boolean isActivation() {
        return activation;
    }

    public void setActivation(boolean activation) {
        this.activation = activation;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
