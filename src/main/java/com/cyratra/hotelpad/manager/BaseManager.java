/*
 * Returns the method name found at depth three of the current thread's stack trace.
 */
package com.cyratra.hotelpad.manager;

public class BaseManager {

    public String getMethodName() {
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        return methodName;
    }

}
