/*
 * A delete-songs command from a remote client (JSON): the list of songs to delete, each by name
 * and file path.
 */
package com.cyratra.delete.entry;

import java.util.List;

public class DeleteMusic {
    public List<DeleteMusicItem> deleteList;

    public List<DeleteMusicItem> getDeleteList() {
        return deleteList;
    }

    public static class DeleteMusicItem {
        public String name;
        public String path;
    }
}
