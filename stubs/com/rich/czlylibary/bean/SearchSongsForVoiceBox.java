/*
 * Stand-in for the Migu SDK's SearchSongsForVoiceBox (com.rich.czlylibary; no registry serves the
 * SDK): the reply of a voice-box search (searchVoiceBox.data.result holds the hits).
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class SearchSongsForVoiceBox extends Result {
    private SearchVoiceBox searchVoiceBox;

    public SearchVoiceBox getSearchVoiceBox() {
        return searchVoiceBox;
    }

    public void setSearchVoiceBox(SearchVoiceBox searchVoiceBox) {
        this.searchVoiceBox = searchVoiceBox;
    }

    public static class SearchVoiceBox {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private int totalCount;
        private List<SongNewVoiceBox> result;

        public int getTotalCount() {
            return totalCount;
        }

        public List<SongNewVoiceBox> getResult() {
            return result;
        }
    }
}
