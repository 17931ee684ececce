/*
 * The new-disc album grid of the older Migu screen (MiguActivity): the albums of one new-disc
 * column as view.adapter.MiguNewDiscContentAdapter shows them, with the click listener under the
 * name that screen uses.
 */
package com.cyratra.yz_migumusic.View.adapter;

import android.content.Context;

public class MiguNewDiscContentAdapter extends com.cyratra.yz_migumusic.view.adapter.MiguNewDiscContentAdapter {

    public MiguNewDiscContentAdapter(Context context, DiscListContentListener listener) {
        super(context, listener);
    }

    public interface DiscListContentListener extends com.cyratra.yz_migumusic.view.adapter.MiguNewDiscContentAdapter.SongListContentListener {
    }
}
