/*
 * What moved a calendar to its date: the first layout, a tap on a day, a page turn, or a call.
 */
package com.cyratra.yzcalendar.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, API
}
