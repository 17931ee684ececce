/*
 * The cloud player's cover: the picture clipped to a circle with the play progress as an arc
 * around it, dragged along the ring to seek. It draws and reports like the old home screen's
 * HomeCircleProgressView (same listener, (max, progress) on each step and at the end of a drag).
 */
package com.cyratra.music.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleProgressView extends HomeCircleProgressView {

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
