/*
 * Empty Serializable base, so every entry class that extends it can be serialized.
 */
package com.cyratra.hotelpad.entry;

import java.io.Serializable;

public class BaseEntry implements Serializable {
}
