/*
 * Stand-in for the Migu SDK's QueryForSDKResult (com.rich.czlylibary; no registry serves the SDK):
 * a device's subscription period as the Migu server holds it.
 */
package com.rich.czlylibary.bean;

public class QueryForSDKResult extends Result {
    private String startTime;
    private String endTime;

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
}
