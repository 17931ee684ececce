/*
 * EventBus event of a track picked to bind to a hotel-pad mode: which picker sent it ("100" local
 * music, "200" the music selector), the track's name, its data (path or URL) and its music id.
 */
package com.cyratra.hotelpad.entry;

public class BindMusicEvent {
    private String code;
    private String name;
    private String data;
    private String playMusicId;

    public BindMusicEvent(String code, String name, String data, String playMusicId) {
        this.code = code;
        this.name = name;
        this.data = data;
        this.playMusicId = playMusicId;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
    public String getData() { return data; }
    public String getPlayMusicId() { return playMusicId; }
}
