/*
 * The curtain console's state: the two panel widths, OPEN/CLOSE and whether it is paused.
 */
package com.cyratra.smartui.bean;

public class CurtainStatus {
    private int leftWidth;
    private int rightWidth;
    private String status;
    private boolean pause;

    public int getLeftWidth() { return leftWidth; }
    public void setLeftWidth(int leftWidth) { this.leftWidth = leftWidth; }
    public int getRightWidth() { return rightWidth; }
    public void setRightWidth(int rightWidth) { this.rightWidth = rightWidth; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public boolean isPause() { return pause; }
    public void setPause(boolean pause) { this.pause = pause; }
}
