/*
 * Declares AddFloorWindow as an empty class with no fields or methods.
 */
package com.cyratra.smartui.dialog;

public class AddFloorWindow {
}
