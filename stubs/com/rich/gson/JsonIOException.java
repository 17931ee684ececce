/*
 * Stand-in for com.rich.gson.JsonIOException, from the Gson copy inside the Migu SDK (no registry
 * serves the SDK): a JSON read or write failure.
 */
package com.rich.gson;

public class JsonIOException extends RuntimeException {
    public JsonIOException(String msg) {
        super(msg);
    }
}
