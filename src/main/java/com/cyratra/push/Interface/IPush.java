/*
 * Sends an upload body to the push server.
 */
package com.cyratra.push.Interface;

public interface IPush<T> {

    void push(T data);

    void push(String url, T data);
}
