/*
 * A type annotation with an optional string value. It has source retention, so it leaves nothing
 * in compiled classes.
 */
package com.cyratra.music.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value= RetentionPolicy.SOURCE)
@Target(value= ElementType.TYPE)
public @interface SmartDeviceDataSave {
    String value() default "";
}
