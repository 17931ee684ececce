/*
 * Defines the string code that marks a successful control result.
 */
package com.cyratra.smart.service.sdk;

public interface SdkResponseCode {
    String CONTROL_SUCCESS = "ControlSuccess";
}
