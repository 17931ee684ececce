/*
 * Fixed set of search progress states, with Unknown as a catch-all; the enum carries no data.
 */
package com.cyratra.search.bean;

public enum SearchState {
    StartSearch, SearchFinish, Searching, Unknown, SearchFailure
}
