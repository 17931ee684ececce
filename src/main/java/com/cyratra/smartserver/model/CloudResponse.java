/*
 * A reply of the smart-home cloud: its header and its payload.
 */
package com.cyratra.smartserver.model;

public class CloudResponse<T> {
    private Header header;
    private T payload;

    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    public T getPayload() { return payload; }
    public void setPayload(T payload) { this.payload = payload; }
}
