/*
 * One line of the voice assistant conversation: its text and whether the machine (true) or the user said it.
 */
package com.cyratra.music.bean;

public class MessageBean {
    private boolean ismachine;
    private String content;

    public boolean isIsmachine() {
        return ismachine;
    }

    public void setIsmachine(boolean ismachine) {
        this.ismachine = ismachine;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
