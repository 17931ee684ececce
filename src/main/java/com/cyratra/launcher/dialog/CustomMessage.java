/*
 * A message that MessageDialog shows: a title and its text. MessagePool hands out reused instances.
 */
package com.cyratra.launcher.dialog;

public class CustomMessage {
    private String title;
    private String contents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
