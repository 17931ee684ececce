/*
 * Lets a custom view reapply its own skin when skins are applied.
 */
package com.cyratra.skincore;

public interface SkinViewSupport {
    //换肤
    void applySkin();
}
