/*
 * The playlist grid of the older Migu screen (MiguActivity): the playlists of one album column as
 * view.adapter.MiguSongListContentAdapter shows them.
 */
package com.cyratra.yz_migumusic.View.adapter;

import android.content.Context;

public class MiguSongListContentAdapter extends com.cyratra.yz_migumusic.view.adapter.MiguSongListContentAdapter {

    public MiguSongListContentAdapter(Context context, SongListContentListener listener) {
        super(context, listener);
    }

    public interface SongListContentListener extends com.cyratra.yz_migumusic.view.adapter.MiguSongListContentAdapter.SongListContentListener {
    }
}
