/*
 * State of one curtain panel ("窗帘" or "窗纱"): its status ("OPEN"/"CLOSE"), whether it is paused, and the widths of its two halves.
 */
package com.cyratra.music.stg.bean;

public class CurtainStatus {
    private String status = "CLOSE";
    private boolean pause;
    private int leftWidth;
    private int rightWidth;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public int getLeftWidth() {
        return leftWidth;
    }

    public void setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
    }

    public int getRightWidth() {
        return rightWidth;
    }

    public void setRightWidth(int rightWidth) {
        this.rightWidth = rightWidth;
    }
}
