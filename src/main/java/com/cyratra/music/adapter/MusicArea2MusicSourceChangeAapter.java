/*
 * Declares a public class with no fields, methods or supertype beyond Object.
 */
package com.cyratra.music.adapter;

public class MusicArea2MusicSourceChangeAapter {
}
