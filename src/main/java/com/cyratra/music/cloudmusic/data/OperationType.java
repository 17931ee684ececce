/*
 * Holds page-mode constants -1, 10 and 11, and PageType, a memberless source-only annotation for
 * fields and parameters that links to no values.
 */
package com.cyratra.music.cloudmusic.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class OperationType {

    public static final int SHOW_PAGE_NORMAL = -1;

    public static final int SHOW_PAGE_CLOUD_MUSIC_PLAY = 10;

    public static final int SHOW_PAGE_SCENE_ADD_MUSIC = 11;


    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

}
