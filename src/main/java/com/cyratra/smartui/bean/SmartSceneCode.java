/*
 * Holds a trigger code string and a list of control codes, each wrapped in a ControlCode object;
 * plain getters and setters with no checks, so either field may be null.
 */
package com.cyratra.smartui.bean;

import java.util.List;

public class SmartSceneCode {

    private String triggerCode;
    private List<ControlCode> controlCodeList;

    public String getTriggerCode() {
        return triggerCode;
    }

    public void setTriggerCode(String triggerCode) {
        this.triggerCode = triggerCode;
    }

    public List<ControlCode> getControlCodeList() {
        return controlCodeList;
    }

    public void setControlCodeList(List<ControlCode> controlCodeList) {
        this.controlCodeList = controlCodeList;
    }

    /**
     * Wraps a single control code string.
     */
    public static class ControlCode{
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

}
