/*
 * The song-list (点歌) tab under the name the older Migu screen and its fragment factory use: the
 * same fragment as MiGuSongListFragment.
 */
package com.cyratra.yz_migumusic.view.fragment;

public class MiguSongListFragment extends MiGuSongListFragment {
}
