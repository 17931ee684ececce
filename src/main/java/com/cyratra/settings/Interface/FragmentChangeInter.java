/*
 * Callback contract for switching to an indexed fragment or going back.
 */
package com.cyratra.settings.Interface;

public interface FragmentChangeInter {
    void showFragment(int index);

    void back();
}
