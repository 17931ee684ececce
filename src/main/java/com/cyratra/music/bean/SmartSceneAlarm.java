/*
 * The timer of a smart scene: hour, minute and the week days (a text of day numbers) on which it runs.
 */
package com.cyratra.music.bean;

public class SmartSceneAlarm {
    private Long id;
    private int hour;
    private int min;
    private String week;

    public SmartSceneAlarm(Long id, int hour, int min, String week) {
        this.id = id;
        this.hour = hour;
        this.min = min;
        this.week = week;
    }

    public SmartSceneAlarm() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
