/*
 * The header of a smart-home cloud request or reply: its namespace and its name (a HeaderName).
 */
package com.cyratra.smartserver.model;

import com.cyratra.smartserver.constatnt.HeaderName;

public class Header {
    private String namespace;
    private String name;

    public Header() {
    }

    public Header(String namespace) {
        this.namespace = namespace;
    }

    public Header(String namespace, HeaderName name) {
        this.namespace = namespace;
        this.name = name.name();
    }

    public String getNamespace() { return namespace; }
    public void setNamespace(String namespace) { this.namespace = namespace; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String toString() {
        return "Header{namespace='" + namespace + "', name='" + name + "'}";
    }
}
