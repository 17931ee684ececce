/*
 * Builds the upload body (R) from the given data (D); the second form stamps every entry with the
 * given source type.
 */
package com.cyratra.push.Interface;

public interface Factory<R, D> {

    R create(D data);

    R create(D data, int type);
}
