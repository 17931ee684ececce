/*
 * Generic envelope holding a vendor id, a header and a typed payload; each setter returns the
 * instance so calls chain. create hands out a new instance for the requested type.
 */
package com.cyratra.smartserver.model;

public class CloudRequest<T> {
    protected String           vendorId;
    protected Header           header;
    protected T                payload;

    public String getVendorId() {
        return vendorId;
    }

    public CloudRequest<T> setVendorId(String vendorId) {
        this.vendorId = vendorId;
        return this;
    }

    public Header getHeader() {
        return header;
    }

    public CloudRequest<T> setHeader(Header header) {
        this.header = header;
        return this;
    }

    public T getPayload() {
        return payload;
    }

    public CloudRequest<T> setPayload(T payload) {
        this.payload = payload;
        return this;
    }

    // 返回新实例,与 tClass 无关
    public static <T> CloudRequest<T> create(Class<T> tClass) {
        return new CloudRequest<T>();
    };


    /**
     * Shared and mutable, so values set on it are seen by every user of this field.
     */
    public static CloudRequest cloudRequest = new CloudRequest();

    @Override
    public String toString() {
        // header and payload are dereferenced here, so both must be set before calling.
        return "Request{" + "vendorId='" + vendorId + '\'' + ", header="
                + header.toString() + ", payload=" + payload.toString() + '}';
    }
}
