/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.cyratra.music.localMusic.adapter;

public class ShowLocalFolderMusicAdapter {
}
