/* Stand-in for Cling 2.1 (org.fourthline.cling.model.ValidationException): invalid device or service metadata. */
package org.fourthline.cling.model;

public class ValidationException extends Exception {
    public ValidationException(String s) {
        super(s);
    }

    public ValidationException(String s, Throwable cause) {
        super(s, cause);
    }
}
