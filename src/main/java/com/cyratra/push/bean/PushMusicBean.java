/*
 * The JSON body of the musicUpload service: service name, channel and stream ids, and the
 * parameter holding the list of tracks (artist, song, songKey, deviceImei, source).
 */
package com.cyratra.push.bean;

import java.util.List;

public class PushMusicBean {

    private String serviceName;
    private String channelId;
    private String streamId;
    private ParameterBean parameter;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public ParameterBean getParameter() {
        return parameter;
    }

    public void setParameter(ParameterBean parameter) {
        this.parameter = parameter;
    }

    public static class ParameterBean {

        private List<MusicListBean> musicList;

        public List<MusicListBean> getMusicList() {
            return musicList;
        }

        public void setMusicList(List<MusicListBean> musicList) {
            this.musicList = musicList;
        }

        public static class MusicListBean {

            private String artist;
            private String song;
            private String songKey;
            private String deviceImei;
            private int source;

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getSong() {
                return song;
            }

            public void setSong(String song) {
                this.song = song;
            }

            public String getSongKey() {
                return songKey;
            }

            public void setSongKey(String songKey) {
                this.songKey = songKey;
            }

            public String getDeviceImei() {
                return deviceImei;
            }

            public void setDeviceImei(String deviceImei) {
                this.deviceImei = deviceImei;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }
        }
    }
}
