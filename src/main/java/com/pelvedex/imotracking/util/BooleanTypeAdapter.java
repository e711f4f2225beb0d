package com.pelvedex.imotracking.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads booleans given as true/false, numbers or "1" strings; writes them as 1 or 0.
 */
public final class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override
    public final Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                return in.nextInt() != 0;
            case STRING:
                return in.nextString().equalsIgnoreCase("1");
            case NULL:
                // The null token is consumed before returning, so the reader moves past it.
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }

    @Override
    public final void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Booleans are written as the numbers 1 or 0, not as JSON true/false, so output differs
        // from what came in.
        out.value(value ? 1L : 0L);
    }
}
