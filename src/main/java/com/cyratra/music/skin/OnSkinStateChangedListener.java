/*
 * Callback that receives the current skin Resources whenever a skin is applied.
 */
package com.cyratra.music.skin;

import android.content.res.Resources;

public interface OnSkinStateChangedListener {
    /**
     * 当皮肤变化之后所做的动作
     * @param resources 皮肤包资源
     */
    void OnSkinChanged(Resources resources);
}
