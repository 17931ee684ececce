/*
 * Process-wide holder of the current routine type and the id of the last clicked sound, reached
 * through getInstance. The getters and setters only read and write these in-memory fields.
 */
package com.cyratra.settings.routine;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.routine.operation.AlarmHelper;

public class RoutineHelper {
    public static final int AUTO_PLAY = 100;
    public static final int CLOCK = 101;
    private static volatile RoutineHelper instance;
    /**
     * Starts at 0, which is neither AUTO_PLAY nor CLOCK. setRoutineType accepts any int without
     * checking it.
     */
    private int currentType = 0;
    private int soundClickedId = 0;
    private AlarmHelper alarmHelper;
    private SPUtil spUtil;


    private RoutineHelper() {
        alarmHelper = AlarmHelper.getInstance();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    /**
     * Lazy creation with a second null check inside the lock, so that concurrent first calls build
     * one instance.
     */
    public static RoutineHelper getInstance() {
        if (instance == null) {
            synchronized (RoutineHelper.class) {
                if (instance == null) {
                    instance = new RoutineHelper();
                }
            }
        }
        return instance;
    }

    public void setRoutineType(int type) {
        currentType = type;
    }

    public int getRoutineType() {
        return currentType;
    }

    public int getSoundClickedId() {
        return soundClickedId;
    }

    public void setSoundClickedId(int soundClickedId) {
        this.soundClickedId = soundClickedId;
    }
}
