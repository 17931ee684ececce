/*
 * Stand-in for the Migu SDK's bundled OkGo CacheMode (com.rich.czlylibary.http; no registry serves
 * the SDK). The stand-in OkGo keeps no cache, so NO_CACHE is what it does in any mode.
 */
package com.rich.czlylibary.http.cache;

public enum CacheMode {
    NO_CACHE, DEFAULT, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
