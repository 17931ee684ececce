/*
 * The timer of a smart scene: hour, minute and the week days (a text of day numbers) on which it runs.
 */
package com.cyratra.music.bean;

public class SmartSceneAlarm {
    private Long id;
    private int hour;
    private int min;
    private String week;
    /** 下次触发时间 (毫秒), calculateTime 算出, 不存库 */
    private transient long time;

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

    public long getTime() {
        return this.time;
    }

    /**
     * 计算下次时间: week 为逗号分隔的星期 (Calendar.DAY_OF_WEEK, 1=周日 .. 7=周六), 为空则每天
     */
    public void calculateTime() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar next = (java.util.Calendar) now.clone();
        next.set(java.util.Calendar.HOUR_OF_DAY, hour);
        next.set(java.util.Calendar.MINUTE, min);
        next.set(java.util.Calendar.SECOND, 0);
        next.set(java.util.Calendar.MILLISECOND, 0);
        for (int i = 0; i < 8; i++) {
            if (next.after(now) && (week == null || week.isEmpty()
                    || ("," + week + ",").contains("," + next.get(java.util.Calendar.DAY_OF_WEEK) + ","))) {
                break;
            }
            next.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        this.time = next.getTimeInMillis();
    }
}
