/*
 * Source-only marker for play-mode ints on methods and parameters; it has no members and no
 * runtime effect.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER })
public @interface PlayMode {
}
