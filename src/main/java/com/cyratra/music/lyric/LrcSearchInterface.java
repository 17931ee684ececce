/*
 * Common entry point for lyric sources; search() reports whether lyrics were saved.
 */
package com.cyratra.music.lyric;

public interface LrcSearchInterface {
	public boolean search();
}
