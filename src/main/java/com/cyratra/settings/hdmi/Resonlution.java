/*
 * Marker for resolution parameters, kept only in source and allowed only on parameters.
 */
package com.cyratra.settings.hdmi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface Resonlution {
}
