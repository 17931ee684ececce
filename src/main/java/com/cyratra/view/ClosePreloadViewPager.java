/*
 * A ViewPager subclass that only forwards both constructors to ViewPager and changes none of its
 * paging or preloading behavior.
 */
package com.cyratra.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ClosePreloadViewPager extends ViewPager {
    public ClosePreloadViewPager(Context context) {
        super(context);
    }

    public ClosePreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
