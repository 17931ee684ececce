/*
 * Stand-in for the Migu SDK's SongNewVoiceBox (com.rich.czlylibary; no registry serves the SDK):
 * one song hit of a voice-box search.
 */
package com.rich.czlylibary.bean;

public class SongNewVoiceBox {
    private String id;
    private String name;
    private FullSong[] fullSongs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FullSong[] getFullSongs() {
        return fullSongs;
    }

    public void setFullSongs(FullSong[] fullSongs) {
        this.fullSongs = fullSongs;
    }

    /** One complete recording of the song hit; its id is the music id to look up. */
    public static class FullSong {
        private String id;

        public String getId() {
            return id;
        }
    }
}
