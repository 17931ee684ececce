/*
 * Stand-in for com.rich.gson.reflect.TypeToken, from the Gson copy inside the Migu SDK (no registry
 * serves the SDK): captures the generic type of an anonymous subclass, as Gson's TypeToken does.
 */
package com.rich.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter.");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public final Type getType() {
        return type;
    }
}
