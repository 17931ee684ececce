/*
 * A track from a file on the device's storage (internal, TF card or USB): the file path, the file
 * name, and the album name and id read from the media store, on top of the Music fields.
 */
package com.cyratra.music.bean.music;

public class LocalMusic extends Music {
    protected String path;
    protected String file_name;
    protected String alum;
    protected int alumId;

    public LocalMusic() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getAlum() {
        return alum;
    }

    public void setAlum(String alum) {
        this.alum = alum;
    }

    public int getAlumId() {
        return alumId;
    }

    public void setAlumId(int alumId) {
        this.alumId = alumId;
    }
}
