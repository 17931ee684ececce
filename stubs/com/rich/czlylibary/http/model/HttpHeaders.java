/*
 * Stand-in for the Migu SDK's bundled OkGo HttpHeaders (com.rich.czlylibary.http; no registry
 * serves the SDK): the headers a PostRequest sends, in insertion order.
 */
package com.rich.czlylibary.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
