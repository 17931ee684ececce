/*
 * Stand-in for the Migu SDK's MiguAppContentItem (com.rich.czlylibary; no registry serves the SDK):
 * one entry (a song id) of a play list.
 */
package com.rich.czlylibary.bean;

public class MiguAppContentItem {
    private String contentId;
    private String contentType;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
