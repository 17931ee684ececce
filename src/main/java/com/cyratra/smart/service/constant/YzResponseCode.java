/*
 * Response name strings held as constants of an annotation that is kept only in source code.
 */
package com.cyratra.smart.service.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YzResponseCode {

    String TurnOnConfirmation = "TurnOnConfirmation";

    String TurnOffConfirmation = "TurnOffConfirmation";
}
