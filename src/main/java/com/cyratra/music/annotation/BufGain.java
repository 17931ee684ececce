/*
 * A source-retained marker for types with an optional string value. It is dropped at compilation,
 * but @Documented lists it in generated Javadoc.
 */
package com.cyratra.music.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value= RetentionPolicy.SOURCE)
@Target(value= ElementType.TYPE)
public @interface BufGain {
    String value() default "";
}
