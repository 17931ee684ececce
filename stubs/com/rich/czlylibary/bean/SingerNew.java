/*
 * Stand-in for the Migu SDK's SingerNew bean (com.rich.czlylibary; no registry serves the SDK).
 */
package com.rich.czlylibary.bean;

public class SingerNew {
    private String singerId;
    private String singerName;

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }
}
